/*
 * Per-level agent rules held as plain fields. They cover what an identity at a level needs to
 * reach nextLevel, weekly ordering limits and direct or team thresholds. The commission rates are
 * kept as strings.
 */
package app.mall.bean;

public class AgentLevelConfig {
    public String userIdentity;            //用户身份
    public String level;                   //身份分级
    public String nextLevel;               //满足数才能升级到的等级
    public int orderConfig;                 //每周订货次数【直销才需要】
    public int orderNum;                    //每周订货限制手机尾号个数【直销才需要】
    public String directPushRate;          //分销获取代理佣金抽取比例
    public int directPushNum;               //直接邀请升级达标的数量【分销才需要】
    public int directPushConfig;            //直推条件
    public boolean applyFlag;							//后面是否仍可申请
    public int teamNum;               //直接邀请升级达标的数量【分销才需要】
    public int teamConfig;           //直推条件
    public String teamRate;
}
