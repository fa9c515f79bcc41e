/*
 * Binds each resale goods entry to one list row: a rounded goods image, the title and subtitle,
 * the stock, sales and attention counts, the labelled member price and the resale price, with both
 * prices formatted to two decimals.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.image.ImageLoader;
import app.mall.bean.ResellGoods;
import app.util.StringUtils;

public class ResaleListAdapter extends BaseQuickAdapter<ResellGoods, BaseViewHolder> {
    public ResaleListAdapter(){
        super(R.layout.adpater_resale_listitem);
    }
    @Override
    public void convert(BaseViewHolder holder, ResellGoods item) {
        ImageLoader.loadRoundedImage(holder.itemView.getContext(),0, item.imageUrl, (ImageView) holder.getView(R.id.iv_goods_img), 10);
        // The title and subtitle are set as they are, with no "--" fallback, unlike the counts
        // below.
        holder.setText(R.id.tv_goods_title, item.title);
        holder.setText(R.id.tv_goods_subtitle, item.subtitle);

        holder.setText(R.id.tv_stock, StringUtils.orDefault(item.stock, "--"));

        holder.setText(R.id.tv_sales_volume, StringUtils.orDefault(item.sale, "--"));

        holder.setText(R.id.tv_notability, StringUtils.orDefault(item.attention, "--"));

        TextView tv_member_price = (TextView) holder.getView(R.id.tv_member_price);
        tv_member_price.setText(R.string.member_price);
        // The member price line is the label string, a space, then internalPrice at scale 2.
        tv_member_price.append(" " + AmountFormatter.formatWithScale(
                item.internalPrice, 2));


        // The resale price is shown on its own, with no label prefix.
        holder.setText(R.id.tv_resall_price, AmountFormatter.formatWithScale(
                item.resellPrice, 2));
    }

}
