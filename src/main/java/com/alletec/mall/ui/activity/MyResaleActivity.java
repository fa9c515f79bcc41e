/*
 * Shows two resale record lists, ResaleRecordsFragment instances created with 0 and 1, in a
 * ViewPager under two custom tabs. A swipe, through the page change listener, and a tap, through
 * onClickView, both end in notifyTabSelected. That method recolours the tabs and moves the pager,
 * so the tab styling and the shown page agree. onContentViewCreated sets the title and then builds
 * the pager.
 */
package com.alletec.mall.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

import app.base.core.ui.adapter.FragmentListAdapter;
import app.util.ClickFilter;
import app.ui.base.BaseActivity;
import app.fragment.ResaleRecordsFragment;
import app.widget.round.RoundViewDelegate;

public class MyResaleActivity extends BaseActivity {
    @BindView(R.id.v_tab_left)
    public RoundTextView mTvTabLeft;
    @BindView(R.id.v_tab_right)
    public RoundTextView mTvTabRight;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public final void setupPager() {
        Fragment[] fragments = new Fragment[]{
                ResaleRecordsFragment.newInstance(0),
                ResaleRecordsFragment.newInstance(1)};
        FragmentListAdapter adapter = new FragmentListAdapter<>(
                getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For a swipe, notifyTabSelected sets the pager to the page already shown. That
                // does not fire onPageSelected again, so the two calls do not loop.
                notifyTabSelected(position);
            }
        });
    }

    @OnClick({R.id.v_tab_left, R.id.v_tab_right})
    public void onClickView(View view) {
        ClickFilter.filter(view);

        // The left tab maps to page 0 and the right tab to page 1; any other id returns without a
        // change.
        int position;
        if (view.getId() == R.id.v_tab_left) {
            position = 0;
        } else if (view.getId() == R.id.v_tab_right) {
            position = 1;
        } else {
            return;
        }
        notifyTabSelected(position);
    }

    /**
     * The selected tab gets the accent fill with white text, and the other gets a transparent fill
     * with accent text. Any position other than 0 styles the right tab as selected.
     */
    public final void notifyTabSelected(int position) {
        RoundViewDelegate leftDelegate = mTvTabLeft.getDelegate();
        RoundViewDelegate rightDelegate = mTvTabRight.getDelegate();
        if (position == 0) {
            leftDelegate.setBackgroundColor(Color.parseColor("#FF9900"));
            mTvTabLeft.setTextColor(Color.WHITE);
            rightDelegate.setBackgroundColor(Color.TRANSPARENT);
            mTvTabRight.setTextColor(Color.parseColor("#FF9900"));
        } else {
            leftDelegate.setBackgroundColor(Color.TRANSPARENT);
            mTvTabLeft.setTextColor(Color.parseColor("#FF9900"));
            rightDelegate.setBackgroundColor(Color.parseColor("#FF9900"));
            mTvTabRight.setTextColor(Color.WHITE);
        }

        // Scrolls smoothly. After a tap, the resulting onPageSelected calls back into this method,
        // which repeats the same styling for the same page.
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_resale;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.my_resale);
        setupPager();
    }
}
