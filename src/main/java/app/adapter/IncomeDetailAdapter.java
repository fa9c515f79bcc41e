/*
 * Renders income-detail rows from OrderItem values, with a status column whose visibility depends
 * on two filter values held by the adapter. Callers set them through setFilter and convert reads
 * them on every bind, so rows must be rebound after the filter changes for the column to update.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.mall.bean.OrderItem;
import app.util.StringUtils;

public class IncomeDetailAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

	/**
	 * Null until setFilter is called; null leaves the status column visible.
	 */
	public String groupType;
	public String winStatus;

	public IncomeDetailAdapter() {
		super(R.layout.adapter_income_detail_listitem);
	}

	@Override
	public void convert(BaseViewHolder helper, OrderItem item) {
		helper.setText(R.id.tv_order_no, StringUtils.orDefault(item.orderNo, "--"));
		helper.setText(R.id.tv_pay_amount, AmountFormatter.formatWithScale(item.payAmount, 2));
		helper.setText(R.id.tv_income_amount, AmountFormatter.formatWithScale(item.incomeAmount, 2));
		// The status is hidden only for GROUP together with ALL or NOT_WINNING_CNY. Calling equals
		// on the constant keeps null filters from throwing. Both branches set visibility because
		// recycled rows keep their last state.
		if ("GROUP".equals(this.groupType) && ("ALL".equals(this.winStatus)
				|| "NOT_WINNING_CNY".equals(this.winStatus))) {
			helper.setGone(R.id.tv_order_status, true);
		} else {
			helper.setGone(R.id.tv_order_status, false);
			helper.setText(R.id.tv_order_status, item.getOrderStatusName());
		}
		helper.setText(R.id.tv_create_time, StringUtils.orDefault(item.createTime, "--"));
	}

	public void setFilter(String groupType, String winStatus) {
		this.groupType = groupType;
		this.winStatus = winStatus;
	}
}
