/*
 * Binds the items the user currently has listed for resale: image, title, subtitle, stock, sales
 * and attention with "--" fallbacks, market and member prices built by setPriceText, and the
 * resale price. The constructor registers the cancel view for child clicks, so cancelling is
 * handled by whatever child-click listener the owning screen sets on this adapter, not inside
 * convert.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.LoginViewHelper;
import app.login.image.ImageLoader;
import app.mall.bean.ResellOrder;
import app.util.StringUtils;

public class MyResellingAdapter extends BaseQuickAdapter<ResellOrder, BaseViewHolder> {

    public MyResellingAdapter() {
        super(R.layout.adpater_my_resaleing_listitem);
        // Registered in the constructor, so the cancel view is wired before any row is bound.
        addChildClickViewIds(R.id.v_cancel_resale);
    }

    @Override
    public void convert(BaseViewHolder helper, final ResellOrder item) {
        ImageLoader.loadRoundedImage(helper.itemView.getContext(), 0, item.imageUrl, helper.getView(R.id.iv_goods_img), 10);
        helper.setText(R.id.tv_goods_title, StringUtils.orDefault(item.title, "--"));
        helper.setText(R.id.tv_goods_subtitle, StringUtils.orDefault(item.subtitle, "--"));
        helper.setText(R.id.tv_stock, StringUtils.orDefault(item.stock, "--"));
        helper.setText(R.id.tv_sales_volume, StringUtils.orDefault(item.sale, "--"));
        helper.setText(R.id.tv_notability, StringUtils.orDefault(item.attention, "--"));
        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        LoginViewHelper.strikeThrough(tv_market_price);
        // The market price is struck through and reads: resource label, a space, ¥, a space, then
        // the two-decimal value.
        setPriceText(tv_market_price, helper.itemView.getContext().getString(R.string.market_price), AmountFormatter.formatWithScale( item.marketPrice, 2));
        // The member price is built from internalPrice, in the same format as the market price but
        // without the strike-through.
        setPriceText( helper.getView(R.id.tv_member_price), helper.itemView.getContext().getString(R.string.member_price), AmountFormatter.formatWithScale(item.internalPrice, 2));
        helper.setText(R.id.tv_resall_price,  AmountFormatter.formatWithScale( item.resellPrice, 2));
    }

    /**
     * setText replaces the earlier content before the appends, so rebinding a recycled row does
     * not pile up text. The result is prefix + " ¥ " + value.
     */
    public final void setPriceText(TextView textView, String prefix, String value) {
        textView.setText(prefix);
        textView.append(" ");
        textView.append("¥");
        textView.append(" ");
        textView.append(value);
    }
}
