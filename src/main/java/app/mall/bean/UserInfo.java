/*
 * Serializable user profile with token, identity, level, balance and invitation code.
 */
package app.mall.bean;

import app.login.LevelUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String token;
    public String userIdentity;
    public String level;
    public String userId;
    public String headSrc;
    public String userName;
    public Money balance;
    public String invitationCode;

    /**
     * Returns LevelUtils' value for the identity and raw level together, rather than the stored
     * level field.
     */
    public String getLevel() {
        return LevelUtils.getLevelValue(userIdentity,level);
    }
}
