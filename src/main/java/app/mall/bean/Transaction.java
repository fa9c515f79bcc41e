package app.mall.bean;

/**
 * direction and bizType are code and message pairs, not enums.
 */
public class Transaction {
    public Money amount;//交易金额
    public Money balance;//账户后续余额
    public ResultStatus direction;//交易方向
    public ResultStatus bizType;//交易类型
    public String createTime;//创建时间


}
