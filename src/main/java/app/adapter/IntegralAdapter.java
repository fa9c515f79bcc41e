/*
 * Lists each Assets entry as its total amount formatted to four decimals, next to the message text
 * of its asset type.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.mall.bean.Assets;
import app.util.ObjectUtils;
import app.util.StringUtils;

public class IntegralAdapter extends BaseQuickAdapter<Assets, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.adapter_integral_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, Assets item) {
        helper.setText(R.id.tv_balance, AmountFormatter.formatWithScale(item.totalAmount, 4));
        // A null assetsType shows an empty label, and a null message inside it becomes empty
        // through emptyIfNull.
        helper.setText(R.id.tv_assets_type, ObjectUtils.isNotNull(item.assetsType) ? StringUtils.emptyIfNull(item.assetsType.message) : "");
    }

}
