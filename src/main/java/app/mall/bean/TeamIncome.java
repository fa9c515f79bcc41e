/*
 * Team income figures, all as Money values. An overall total is split into available and frozen
 * amounts. After that come per-source families: group, resale, direct, not-winning, incubate and
 * manager each have an all-time total plus today, week and month fields. The frozen family has
 * only today, week and month. Each field is read independently; nothing in the class links or sums
 * them.
 */
package app.mall.bean;

public class TeamIncome {
    public Money totalAmount;                 //总收益
    public Money totalAmountAvailable;        //可提现金额
    public Money totalAmountFrozen;           //不可提现金额
    /**
     * This family has only today, week and month fields, with no all-time field of the same
     * prefix.
     */
    public Money frozenTotalAmountToday;          //邀请大使，直接邀请用户所获得的佣金（创始人，特约股东，总监），
    public Money frozenTotalAmountWeek;          //邀请大使，直接邀请用户所获得的佣金（创始人，特约股东，总监），
    public Money frozenTotalAmountMonth;          //邀请大使，直接邀请用户所获得的佣金（创始人，特约股东，总监），
    public Money groupTotalAmount;            //享有现金提现权益,人民币收益（直接上级升级时的基础+消费佣金）
    public Money groupTotalAmountToday;            //享有现金提现权益,人民币收益（直接上级升级时的基础+消费佣金）
    public Money groupTotalAmountWeek;            //享有现金提现权益,人民币收益（直接上级升级时的基础+消费佣金）
    public Money groupTotalAmountMonth;            //享有现金提现权益,人民币收益（直接上级升级时的基础+消费佣金）
    public Money resaleTotalAmount;           //转售收益
    public Money resaleTotalAmountToday;           //转售收益
    public Money resaleTotalAmountWeek;           //转售收益
    public Money resaleTotalAmountMonth;           //转售收益
    public Money directTotalAmount;           //直销收益
    public Money directTotalAmountToday;
    public Money directTotalAmountWeek;
    public Money directTotalAmountMonth;
    public Money notWinningTotalAmount;       //交易取消礼金（不中奖）
    public Money notWinningTotalAmountToday;       //交易取消礼金（不中奖）
    public Money notWinningTotalAmountWeek;       //交易取消礼金（不中奖）
    public Money notWinningTotalAmountMonth;       //交易取消礼金（不中奖）
    public Money incubateTotalAmount;         //激励金收益（孵化基金收入）
    public Money incubateTotalAmountToday;         //激励金收益（孵化基金收入）
    public Money incubateTotalAmountWeek;         //激励金收益（孵化基金收入）
    public Money incubateTotalAmountMonth;         //激励金收益（孵化基金收入）
    /**
     * The manager family has no comments but follows the same total, today, week and month pattern
     * as the families above.
     */
    public Money managerTotalAmount;
    public Money managerTotalAmountToday;
    public Money managerTotalAmountWeek;
    public Money managerTotalAmountMonth;

}
