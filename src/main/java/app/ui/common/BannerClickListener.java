/*
 * Adapts XBanner item clicks to a position lookup: onItemClick hands the clicked page number to
 * the abstract getPage and discards the MenuItem it returns.
 */
package app.ui.common;

import android.view.View;

import com.stx.xhb.androidx.XBanner;

import app.mall.bean.MenuItem;
import app.ui.base.activity.BaseActivity;

public abstract class BannerClickListener implements XBanner.OnItemClickListener {

    public BannerClickListener(BaseActivity activity) {
    }

    public abstract MenuItem getPage(int position);

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int pageNum) {
        getPage(pageNum);
    }
}
