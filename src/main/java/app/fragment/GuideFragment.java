/*
 * One page of the first-run guide whose layout comes from the resource id passed to newInstance.
 * If the layout has a skip or login view, tapping either records the guide as shown and asks the
 * hosting GuideActivity to go to login.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import com.alletec.mall.ui.activity.GuideActivity;
import com.alletec.tzall.R;

import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.login.AppPrefs;

/**
 * 引导页
 */
public class GuideFragment extends BaseSmartFragment {

    public static GuideFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutId);
        GuideFragment fragment = new GuideFragment();
        fragment.forceInflate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return getArguments().getInt("layoutResId");
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        View skipView = view.findViewById(R.id.v_skip);
        // A page layout may lack either view, so a listener is set only on the views found.
        if (ObjectUtils.isNotNull(skipView)) {
            skipView.setOnClickListener(this::onClickView);
        }

        View loginView = view.findViewById(R.id.v_login);
        if (ObjectUtils.isNotNull(loginView)) {
            loginView.setOnClickListener(this::onClickView);
        }

    }

    public void onClickView(View view) {
        ClickFilter.filter(view);

        if (view.getId() == R.id.v_skip || view.getId() == R.id.v_login) {
            // The guide is recorded as shown before leaving, and the host must be a GuideActivity
            // or the cast fails.
            AppPrefs.saveGuideShown();
            ((GuideActivity) getActivity()).goToLogin();
        }

    }

}
