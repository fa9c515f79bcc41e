/*
 * Shows each message's time and title parsed as HTML, so markup in either field is rendered as
 * styled text rather than shown literally. convert runs once for each bound row.
 */
package app.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.mall.bean.MessageInfo;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.adapter_message_listitem);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.tv_time, Html.fromHtml(item.createTime));
        helper.setText(R.id.tv_msg, Html.fromHtml(item.messageTitle));
    }

}
