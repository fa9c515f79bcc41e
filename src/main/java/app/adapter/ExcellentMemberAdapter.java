/*
 * Fills one member row from a TeamMember: a rounded avatar, then userName, joinDesc,
 * identityAndLevel and introduce copied as they are into text views, and income formatted to two
 * decimals. BaseQuickAdapter calls convert for each bound row.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.login.AmountFormatter;
import app.login.image.ImageLoader;
import app.mall.bean.TeamMember;

public class ExcellentMemberAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

    public ExcellentMemberAdapter() {
        super(R.layout.adapter_excellent_member_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, TeamMember item) {
        ImageLoader.loadRoundedImage(helper.itemView.getContext(), 0, item.headSrc, helper.getView(R.id.iv_head), 10);
        helper.setText(R.id.tv_phone, item.userName);
        helper.setText(R.id.tv_join_days, item.joinDesc);
        helper.setText(R.id.tv_identity, item.identityAndLevel);
        helper.setText(R.id.tv_intro, item.introduce);
        helper.setText(R.id.tv_income, AmountFormatter.formatWithScale(item.income, 2));
    }
}
