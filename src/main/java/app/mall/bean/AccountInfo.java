/*
 * Serializable account record linking an account name and real name to a user ID.
 */
package app.mall.bean;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    public String id;
    public String accountName;
    public String userId;
    public String realName;

}
