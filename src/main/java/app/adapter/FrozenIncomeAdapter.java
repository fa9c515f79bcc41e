/*
 * Shows one frozen-income record per row. Order number and creation time fall back to "--" when
 * missing, and the reward amount is formatted to two decimals. convert runs once for each bound
 * row.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.mall.bean.OrderItem;
import app.util.StringUtils;

public class FrozenIncomeAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public FrozenIncomeAdapter() {
        super(R.layout.adapter_income_frozen_detail_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_order_no, StringUtils.orDefault(item.orderNo, "--"));
        helper.setText(R.id.tv_amount, AmountFormatter.formatWithScale(item.rewardAmount, 2));
        helper.setText(R.id.tv_time, StringUtils.orDefault(item.createTime, "--"));
    }
}
