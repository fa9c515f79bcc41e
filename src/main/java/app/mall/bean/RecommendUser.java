/*
 * Serializable summary of a recommended user and of the recommender: avatar, name, identity and
 * level. The recommender's phone number is shown abbreviated.
 */
package app.mall.bean;

import java.io.Serializable;

public class RecommendUser implements Serializable {
    public String headSrc;          //头像
    public String userName;        //用户名
    public String userIdentity;    //用户身份
    public String level;           //间推身份等级
    public String recommendUserIdentity;  //推荐人身份
    public String recommendPhone;         //推荐人手机号（缩写)
    public String recommendHeadSrc;       //推荐人头像
}
