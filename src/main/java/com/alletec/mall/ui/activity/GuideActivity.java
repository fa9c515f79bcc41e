/*
 * Onboarding pager with four GuideFragment pages, each built from its own layout, and the action
 * bar hidden. goToLogin hands off to LoginActivity.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alletec.tzall.R;

import app.fragment.GuideFragment;

import app.ui.base.BaseActivity;

import app.base.core.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Copies the launching intent's data URI onto the login intent so the link that opened the app
     * survives the hand-off. It then finishes, so pressing back does not return to the guide.
     */
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        hideActionBar(); //隐藏标题栏

        List<Fragment> fragment = new ArrayList<>();
        fragment.add(GuideFragment.newInstance(R.layout.guide_01_layout));
        fragment.add(GuideFragment.newInstance(R.layout.guide_02_layout));
        fragment.add(GuideFragment.newInstance(R.layout.guide_03_layout));
        fragment.add(GuideFragment.newInstance(R.layout.guide_04_layout));

        mViewPager.setAdapter(new FragmentListAdapter<>(getSupportFragmentManager(), fragment));
        // The limit equals the page count, 4, so every page stays created while the user swipes.
        mViewPager.setOffscreenPageLimit(fragment.size());
    }
}
