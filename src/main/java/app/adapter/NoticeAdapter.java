/*
 * Shows each notice's title and its creation time reduced to a dotted date.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alletec.tzall.R;

import app.mall.bean.Notice;
import app.util.DateUtil;

public class NoticeAdapter extends BaseQuickAdapter<Notice,BaseViewHolder> {

	public NoticeAdapter() {
		super(R.layout.adapter_notice_listitem);
	}
	@Override
	public void convert(BaseViewHolder helper, Notice item) {
		helper.setText(R.id.tv_title,item.title);
		// Turns yyyy-MM-dd HH:mm:ss into yyyy.MM.dd and drops the time. There is no catch here, so
		// any exception from reformat leaves convert.
		helper.setText(R.id.tv_time, DateUtil.reformat("yyyy-MM-dd HH:mm:ss","yyyy.MM.dd",item.createTime));

	}
}
