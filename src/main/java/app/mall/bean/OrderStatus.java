/*
 * Maps each numeric order status code to a display string resource. The codes run from 10 to 100
 * in declaration order, and no two values share a code. That matters because OrderItem's lookup
 * returns the first match. Callers store and compare the integer code and resolve the text only
 * for display.
 */
package app.mall.bean;

import com.alletec.tzall.R;

public enum OrderStatus {
    /**
     * 状态：等待付款
     */
    WAIT_PAY(10, R.string.order_status_not_pay),

    /**
     * 状态 已付款
     */
    PAY_SUCCESS(15, R.string.order_status_payed),

    /**
     * 开奖
     */
    WINNING(18, R.string.order_status_win_prize),

    /**
     * 未发货
     */
    SHIPPING(20, R.string.order_status_not_send),

    /**
     * 已发货
     */
    SHIPPED(30, R.string.order_status_send_yet),

    /**
     * 交易成功
     */
    TRADE_SUCCESS(50, R.string.order_status_complete),

    /**
     * 申请退货
     */
    APPLY_RETURN_GOODS(60, R.string.order_status_apply_return_m),

    /**
     * 退货中
     */
    WAIT_RETURN_GOODS(70, R.string.order_status_wait_goods_send_back),

    /**
     * 退货完成
     */
    REFUND_SUCCESS(80, R.string.order_status_return_goods_success),

    /**
     * Two refund states with no doc comment: 82 pairs with the not-won refund text and 85 with the
     * won refund text.
     */
    REFUND_NOT_WIN(82, R.string.order_status_not_win_prize_return_m),

    REFUND_WIN(85, R.string.order_status_win_prize_return_m),
    /**
     * 未成团退款状态
     */
    REFUND_NOT_GROUP(86, R.string.order_status_not_group_return_m),

    /**
     * 交易取消
     */
    TRADE_CANCEL(90, R.string.order_status_contract_cancel),

    /**
     * 订单关闭
     */
    CLOSED(100, R.string.order_status_closed);

    /**
     * CODE
     */
    private int statusCode;
    /**
     * 值
     */
    private int statusValueResId;

    /**
     * Stores the code and a compile-time string resource ID; neither can change after the constant
     * is created.
     */
    OrderStatus(int orderStatus, int orderValueResId) {
        this.statusCode = orderStatus;
        this.statusValueResId = orderValueResId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * This is a resource ID, not text; it must be resolved with a Context, as OrderItem does.
     */
    public int getStatusValueResId() {
        return statusValueResId;
    }
}
