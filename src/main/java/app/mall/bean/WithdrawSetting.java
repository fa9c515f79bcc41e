package app.mall.bean;

public class WithdrawSetting {
    public boolean canWithdraw;//是否付款方式，或已经申请过提现
    public boolean addWithdrawInfo;//是否付款方式，或已经申请过提现
    public Money availableAmount;//可提现的金额
    public String leastWithdrawAmount;//最小提现金额
    /**
     * A plain percentage number: "10" means 10%.
     */
    public String serviceChargeRate;////(比如10,表示10%)
    public String serviceChargeRateStr;//提现的手续费百分比
    public String withdrawDay;//只能在每月几号提现
    public String realName;//真实姓名
    public String accountName;//账户姓名(后台存储的姓名)
}
