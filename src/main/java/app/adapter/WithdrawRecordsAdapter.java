/*
 * Binds each withdrawal record to a row: one info line built from the apply time and the withdrawn
 * and account amounts, a status message, and a reject reason shown only when one is present.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.mall.bean.WithdrawRecord;
import app.util.ObjectUtils;
import app.util.StringUtils;

public class WithdrawRecordsAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
    public WithdrawRecordsAdapter() {
        super(R.layout.adapter_withdraw_records_listitem);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawRecord item) {

        String applyTime = item.applyTime;
        // Both amounts are formatted with precision 2 before they are passed as format arguments.
        String withdrawAmount = AmountFormatter.formatWithPrecision(item.withdrawAmount, 2);
        String accountAmount = AmountFormatter.formatWithPrecision(item.accountAmount, 2);


        holder.setText(R.id.tv_info, (holder.itemView.getContext().getString(R.string.withdraw_record_item_format,
                applyTime,
                withdrawAmount,
                accountAmount)));
        // A null status object shows "--", and so does a status whose message falls back.
        holder.setText(R.id.tv_status, ObjectUtils.isNotNull(item.withdrawStatus) ? StringUtils.orDefault(item.withdrawStatus.message, "--") : "--");
        holder.setText(R.id.tv_reason, item.rejectReason);
        // When the reason is empty the view is gone, so rows without a rejection collapse that
        // line.
        holder.setGone(R.id.tv_reason, ObjectUtils.isEmpty(item.rejectReason));
    }
}
