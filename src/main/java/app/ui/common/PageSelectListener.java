/*
 * Reduces ViewPager page-change callbacks to one abstract lookup. onPageSelected passes the new
 * page index to getPage and ignores its result, and the scroll callbacks do nothing.
 */
package app.ui.common;

import androidx.viewpager.widget.ViewPager;

import app.mall.bean.MenuItem;
import app.ui.base.activity.BaseActivity;

public abstract class PageSelectListener implements ViewPager.OnPageChangeListener {

    public PageSelectListener(BaseActivity activity) {
    }


    public abstract MenuItem getPage(int pageNum);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageNum) {
        getPage(pageNum);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
