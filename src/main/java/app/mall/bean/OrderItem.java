/*
 * One order row with a numeric status code and payment, income and reward amounts.
 */
package app.mall.bean;

import app.util.AppConfigManager;

public class OrderItem {
    public String orderNo;//订单号
    public String createTime;//创建时间
    public int orderStatus;//订单状态，见 OrderStatus
    public Money payAmount;//支付金额
    public Money incomeAmount;//收益金额
    public Money rewardAmount;//付款获得宝石

    /**
     * 获取订单状态名字
     * 例如: 未支付，已出货，已申请提货
     * @return 状态名字
     */
    public String getOrderStatusName() {
        // Scans OrderStatus for a matching code and resolves its string resource through the app
        // context. An unknown code, such as 0 from an unset field, yields "--".
        for (OrderStatus item : OrderStatus.values()) {
            if (item.getStatusCode() == orderStatus) {
                return AppConfigManager.getContext().getString(item.getStatusValueResId());
            }
        }
        return "--";
    }
}
