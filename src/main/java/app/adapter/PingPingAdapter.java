/*
 * Binds each group-buy goods entry to one list row. The row shows the sponsor's avatar and phone,
 * a countdown, the goods image, text and counts, a struck-through market price, the member and
 * group prices, a quantity line and a stack of joiner avatars. The countdown is written once
 * during binding and again on each heartbeat of the row's HeartbeatTextView, both times through
 * updateCountdown. Each bind installs a listener that captures the item bound at that moment. Text
 * fields that are missing fall back to "--".
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.mall.widget.HeartbeatTextView;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.AppUtils;
import app.login.LoginViewHelper;
import app.login.image.ImageLoader;
import app.mall.bean.GroupGoods;
import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.util.StringUtils;

import java.util.concurrent.TimeUnit;

public class PingPingAdapter extends BaseQuickAdapter<GroupGoods, BaseViewHolder> {
    public PingPingAdapter() {
        super(R.layout.adapter_ping_ping);

    }


    @Override
    public void convert(BaseViewHolder holder, GroupGoods item) {

        ImageLoader.loadImage(holder.itemView.getContext(), 0, item.getSponsorHead(), (ImageView) holder.getView(R.id.iv_user_head));
        // The creator line's format string gets the sponsor phone, or "--" when there is none.
        holder.setText(R.id.tv_who_create_pp, holder.itemView.getContext().getString(R.string.who_create_pp_format,
                StringUtils.orDefault(item.sponsorPhone, "--")));

        HeartbeatTextView tv_surplus_time = holder.getView(R.id.tv_surplus_time);
        // The heartbeat runs on a one-minute interval, so between ticks the text can be up to a
        // minute behind real time.
        tv_surplus_time.setInterval(1, TimeUnit.MINUTES);
        // The text is written now so the row does not sit empty until the first tick.
        updateCountdown(tv_surplus_time, item);
        tv_surplus_time.setOnHeartbeatListener(textView -> {
            onHeartbeatTick(item, textView);
        });

        ImageLoader.loadRoundedImage(holder.itemView.getContext(), 0, item.imageUrl, (ImageView) holder.getView(R.id.iv_goods_img), 10);
        holder.setText(R.id.tv_goods_title, StringUtils.orDefault(item.title, "--"));
        holder.setText(R.id.tv_goods_subtitle, StringUtils.orDefault(item.subtitle, "--"));
        holder.setText(R.id.tv_stock, StringUtils.orDefault(item.stock, "--"));
        holder.setText(R.id.tv_sales_volume, StringUtils.orDefault(item.sale, "--"));
        holder.setText(R.id.tv_notability, StringUtils.orDefault(item.attention, "--"));
        TextView tv_market_price = (TextView) holder.getView(R.id.tv_market_price);
        // The strike-through goes on before the text is set; the label string and the two-decimal
        // price are joined with a space.
        LoginViewHelper.strikeThrough(tv_market_price);
        tv_market_price.setText(R.string.market_price);
        tv_market_price.append(" " + AmountFormatter.formatWithScale(
                item.marketPrice, 2));

        TextView tv_member_price = (TextView) holder.getView(R.id.tv_member_price);
        tv_member_price.setText(R.string.member_price);
        tv_member_price.append(" " + AmountFormatter.formatWithScale(item.groupInternalPrice, 2));
        ((TextView) holder.getView(R.id.tv_groupPrice)).setText(AmountFormatter.formatWithScale(item.groupPrice, 2));

        // Builds groupQuantity, then the zhong string, then winningQuantity, each defaulting to
        // "--"; for example 10 and 3 give "10" + zhong + "3".
        String prize_quantity = StringUtils.orDefault(item.groupQuantity, "--").toString() + holder.itemView.getContext().getString(R.string.zhong);
        holder.setText(R.id.tv_prize_quantity, prize_quantity + StringUtils.orDefault(item.winningQuantity, "--")
        );
        ImageView iv_heads = (ImageView) holder.getView(R.id.iv_heads);
        String[] array = item.joinHeadSrcList;
        // When there is at least one joiner avatar URL, the avatars are drawn stacked into one
        // ImageView with the default head as fallback; otherwise only the default head is shown.
        if (ObjectUtils.isNotEmpty(array)) AppUtils.loadStackedImages(holder.itemView.getContext(), AppConfigManager.asList(array), R.mipmap.head_default, iv_heads);
        else iv_heads.setImageResource(R.mipmap.head_default);

    }

    /**
     * Heartbeat callback that only recomputes the countdown for the captured item.
     */
    private void onHeartbeatTick(GroupGoods item, HeartbeatTextView textView) {
        updateCountdown(textView, item);
    }

    /**
     * For example, with endTimeMS at 3,600,000 and creation 1,200,000 ms ago, 2,400,000 ms remain
     * and AppUtils formats them. Once the remainder is zero or negative, the fixed text "00:00" is
     * shown instead.
     */
    public final void updateCountdown(TextView view, GroupGoods item) {

        // remaining time: end offset minus the time elapsed since the item was created
        long countdown = item.endTimeMS - (System.currentTimeMillis() -
                item.newInstanceTime);
        view.setText(
                countdown > 0 ? AppUtils.formatCountdown(view.getContext(), countdown) :
                        "00:00");
    }

}
