/*
 * Serializable withdrawal quote: requested amount, amount received, fee, and the fee formula as
 * text.
 */
package app.mall.bean;

import java.io.Serializable;

//提现信息
public class WithdrawInfo implements Serializable {

    public Amount withdrawAmount;//提现金额
    public Amount accountAmount;//到账金额
    public Amount serviceChargeAmount;//手续费
    public String serviceChargeRateStr;//手续费公式
}
