/*
 * Binds each Goods item into one row of the direct-buy list. The row gets a rounded image, text
 * fields that fall back to "--", a struck-through market price, and four point or commission
 * labels that are hidden when their formatted value counts as zero. BaseQuickAdapter inflates the
 * layout passed to the constructor and calls convert for each bound row. Every view is set on each
 * call, because a recycled row keeps whatever the previous item left in it.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.LoginViewHelper;
import app.login.image.ImageLoader;
import app.mall.bean.Goods;
import app.util.StringUtils;

public class DirectBuyAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public DirectBuyAdapter() {
        super(R.layout.adapter_direct_buy);
    }

    @Override
    public void convert(BaseViewHolder helper, Goods item) {
        ImageLoader.loadRoundedImage(helper.itemView.getContext(), 0, item.imageUrl, helper.getView(R.id.iv_goods), 10);
        helper.setText(R.id.tv_goods_name, item.title);
        helper.setText(R.id.tv_subtitle, item.subtitle);
        // The tag shows only when recommendTag equals 1; any other value hides it.
        helper.setGone(R.id.tv_tag, item.recommendTag != 1);
        helper.setText(R.id.tv_stock, StringUtils.orDefault(item.stock, "--"));
        helper.setText(R.id.tv_sales_volume, StringUtils.orDefault(item.sale, "--"));
        helper.setText(R.id.tv_notability, StringUtils.orDefault(item.attention, "--"));
        //内部价格，跟会员价格同一个
        helper.setText(R.id.tv_member_price, AmountFormatter.formatWithScale( item.internalPrice, 2));
        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        LoginViewHelper.strikeThrough(tv_market_price);
        // setText clears the text left by an earlier bind before the price is appended, so the
        // label and a space are followed by the two-decimal price and nothing piles up.
        tv_market_price.setText(R.string.market_price);
        tv_market_price.append(" "+AmountFormatter.formatWithScale( item.marketPrice, 2));

        // Visibility is decided on the four-place formatted string, not on the raw number, so the
        // label and its hidden state always match what would be displayed.
        String tpStr = AmountFormatter.formatWithScale(item.tpPointsNum, 4);
        helper.setText(R.id.tv_tp_score, "TP"+ tpStr);
        helper.setGone(R.id.tv_tp_score, AmountFormatter.isZeroAmount(tpStr));

        String partnerPointsStr = AmountFormatter.formatWithScale(item.partnerPointsNum, 4);
        helper.setText(R.id.tv_partnerPointsNum, "AUGI"+ partnerPointsStr);
        helper.setGone(R.id.tv_partnerPointsNum, AmountFormatter.isZeroAmount(partnerPointsStr));

        String commissionNumStr = AmountFormatter.formatWithScale(item.commissionNum, 2);
        // The commission uses two places and a prefix read from string resources, unlike the
        // literal TP, AUGI and PRO prefixes.
        helper.setText(R.id.tv_commissionNum, getContext().getString(R.string.yong)+ commissionNumStr);
        helper.setGone(R.id.tv_commissionNum, AmountFormatter.isZeroAmount(commissionNumStr));

        String proStr = AmountFormatter.formatWithScale(item.proPointsNum, 4);
        helper.setText(R.id.tv_pro_score, "PRO"+ proStr);
		helper.setGone(R.id.tv_pro_score, AmountFormatter.isZeroAmount(proStr));
    }

}
