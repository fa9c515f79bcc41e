package app.mall.bean;

/**
 * 获取返佣信息
 */
public class RewardInfo {
    /**
     * 返佣金额
     */
    public Money rewardAmount;
    /**
     * 订单类型//FREE-免费,PPRICE-内购,WAY-日常
     */
    public String orderType;
    /**
     * 手机号码（点击复制给用户，方便转发给别人）
     */
    public String phone;
}
