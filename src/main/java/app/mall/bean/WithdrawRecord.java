package app.mall.bean;

public class WithdrawRecord {
    public String fullName;//真实姓名
    public String userPhone;//手机号码
    public String userIdentity;//用户身份
    public String userId;//用户id
    public String withdrawNo;//提现单号
    public String rejectReason;//驳回原因
    public Amount withdrawAmount;//账户提现金额
    /**
     * Amount that reaches the account, after the service charge is taken.
     */
    public Amount accountAmount;//账户提现金额
    public Amount serviceChargeAmount;//手续费金额
    /**
     * The audit status and the payout status are separate ResultStatus values and change
     * independently.
     */
    public ResultStatus checkStatus;//审核状态
    public ResultStatus withdrawStatus;//打款提现状态
    public String serviceChargeRate;//系统提现手续费
    public String accountName;//到账微信的昵称
    public String applyTime;//申请时间
    public String checkTime;//审核时间
    public String successTime;//打款时间
    public String realName;
    public String withdrawOrderId;

}
