/*
 * Renders one points transaction per row: business type, balance, a signed and colored amount, and
 * the creation time split over two lines. convert reads item.bizType and item.direction without
 * null checks, so every Transaction bound here must have both set.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.mall.bean.Transaction;
import app.util.DateUtil;

public class IntegralRecordAdapter extends BaseQuickAdapter<Transaction, BaseViewHolder> {

    public IntegralRecordAdapter() {
        super(R.layout.adapter_integral_record_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, Transaction item) {
        helper.setText(R.id.tv_biz_type, item.bizType.message);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        ((TextView) helper.getView(R.id.tv_balance)).setText(AmountFormatter.format(item.balance));
        String textColor ;
        //direction：IN:收入,其余:支出
        if ("IN".equals(item.direction.code)) {
            tvAmount.setText("+" + AmountFormatter.format(item.amount));
            textColor = "#FF9900";
        } else {
            tvAmount.setText("-" + AmountFormatter.format(item.amount));
            textColor = "#FF4242";
        }
        tvAmount.setTextColor(Color.parseColor(textColor));

        // The raw createTime is kept as the fallback, so if reformatting throws, the original
        // string is displayed. On success the date and time move onto separate lines.
        CharSequence time = item.createTime;
        try{
            time = DateUtil.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd\nHH:mm:ss", item.createTime);
        }catch (Exception e){
            e.getMessage();
        }
        helper.setText(R.id.tv_time, time);
    }
}
