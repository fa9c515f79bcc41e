/*
 * Serializable login result: user ID, auth token and whether the user has an inviter.
 */
package app.mall.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    public String userId;
    public boolean hasInviter;//上级是否是邀请用户
    public String token;
}
