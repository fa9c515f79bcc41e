/*
 * Binds each team member summary to a row: an avatar with a default head placeholder, a masked
 * phone, a role name, a level badge coloured by level code, and a joined-days line whose day count
 * is highlighted.
 */
package app.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

import app.login.LevelUtils;
import app.login.image.ImageLoader;
import app.mall.bean.MemberSummary;
import app.util.PhoneUtils;
import app.util.StringUtils;

public class TeamListAdapter extends BaseQuickAdapter<MemberSummary, BaseViewHolder> {

    public TeamListAdapter() {
        super(R.layout.adapter_team_listitem);
    }

    @Override
    public void convert(BaseViewHolder holder, MemberSummary item) {
        ImageLoader.loadImage(getContext(), R.mipmap.head_default, item.headSrc,
                (ImageView) holder.getView(R.id.iv_head));


        // The user name is masked with "*" by PhoneUtils, and the row falls back to "--" when that
        // gives nothing.
        holder.setText(R.id.tv_phone,
                StringUtils.orDefault(PhoneUtils.maskPhone(item.userName, "*"),
                        "--"));
        holder.setText(R.id.tv_role, LevelUtils.getMemberTypeName(item.userIdentity));
        holder.setText(R.id.tv_level, LevelUtils.getLevelName(LevelUtils.parseLevelCode(item.level)));
        // The level badge is visible only when userIdentity is exactly "0"; for other identities
        // its text and colours are still set but it stays hidden.
        holder.setVisible(R.id.tv_level, "0".equals(item.userIdentity));

        RoundTextView tv_level = (RoundTextView) holder.getView(R.id.tv_level);
        // The level string is parsed again here, once for the badge colours as well as once for
        // the name above.
        LevelUtils.setLevelColors(
                tv_level.getDelegate(), LevelUtils.parseLevelCode(item.level));

        String day = StringUtils.orDefault(item.days, "--");
        // The day count is wrapped in an orange font tag and the formatted string is rendered as
        // HTML, so only the number is coloured.
        String dayRightTag = "<font color='#FF9900'>" + day + "</font>";

        holder.setText(R.id.tv_day, Html.fromHtml(holder.itemView.getContext().getString(R.string.join_days_format, dayRightTag)));


    }


}
