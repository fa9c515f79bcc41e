/*
 * Resale goods plus order fields: quantity, order number and pay time.
 */
package app.mall.bean;

public class ResellOrder extends ResellGoods {

    /**
     * 购买数量
     */
    public String quantity;
    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 购买时间
     */
    public String payTime;
}
