/*
 * One team member row: avatar, display name, identity or level, join text, introduce count, and
 * the income this member brought.
 */
package app.mall.bean;

public class TeamMember {
    public String headSrc;	    //用户头像
    public String userName;    //用户昵称（如用户为提供昵称，则显示手机号缩写，前3位+星号+后4位)
    public String identityAndLevel;  //身份或等级（1,2,3
    public String joinDesc;    //加入描述-
    public String introduce;     //直销为直推数量，分销为直销数量
    public Money income;        //该会员为您带来的收益
}
