/*
 * Profile header data for a member: avatar, name, identity, level and validity days, all as
 * strings.
 */
package app.mall.bean;

public class MemberSummary {
    public String headSrc;
    public String userName;
    public String userIdentity;               //用户身份
    public String level;                      //用户分级
    public String days;                       //用户身份有效期
}
