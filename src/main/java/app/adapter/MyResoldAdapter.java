/*
 * Binds rows for goods the user has already resold: pay time, image, title, subtitle, quantity,
 * attributes and resale price. Missing text shows "--" and missing attributes show nothing.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.image.ImageLoader;
import app.mall.bean.ResellOrder;
import app.util.StringUtils;

public class MyResoldAdapter extends BaseQuickAdapter<ResellOrder, BaseViewHolder> {

    public MyResoldAdapter() {
        super(R.layout.adpater_my_resaled_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, final ResellOrder item) {
        helper.setText(R.id.tv_time, StringUtils.orDefault(item.payTime, "--"));
        ImageLoader.loadRoundedImage(helper.itemView.getContext(), 0, item.imageUrl, helper.getView(R.id.iv_goods_img), 10);
        helper.setText(R.id.tv_goods_title, StringUtils.orDefault(item.title, "--"));
        helper.setText(R.id.tv_goods_subtitle, StringUtils.orDefault(item.subtitle, "--"));
        // Quantity gets an x prefix, and a null quantity shows x0 rather than x--.
        helper.setText(R.id.tv_count, "x" + StringUtils.orDefault(item.quantity, "0"));
        helper.setText(R.id.tv_attr, StringUtils.emptyIfNull(item.goodsAttr));
        helper.setText(R.id.tv_resall_price, AmountFormatter.formatWithScale(item.resellPrice, 2));
    }
}
