/*
 * Base for the app's lazily loaded fragments: it supplies empty content and visibility hooks, a
 * HeaderLayout as the status view, and helpers to start activities. Every helper goes through
 * startActivityInternal, which picks startIntent or startIntentForResult, and both pass the intent
 * to AppUtils.resolveWebIntent before the parent class launches it.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duxl.baselib.widget.SmartRecyclerView;

import app.base.lib.ui.fragment.LazyFragment;
import app.ui.host.StatusView;
import app.util.DensityUtils;
import app.login.AppUtils;
import app.ui.common.HeaderLayout;

/**
 * Fragment基类
 */
public abstract class BaseSmartFragment extends LazyFragment {

    @Override
    public void startIntent(Intent intent) {
        // resolveWebIntent sees the intent before the parent class starts it, for plain starts and
        // result starts alike.
        AppUtils.resolveWebIntent(getContext(), intent);
        super.startIntent(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        AppUtils.resolveWebIntent(getContext(), intent);
        super.startIntentForResult(intent, requestCode);
    }

    @Override
    public void onContentViewCreated(View view) {

    }

    @Override
    public void onVisibilityChanged(boolean realVisible, boolean firstVisible) {

    }

    @Override
    public StatusView createStatusView() {
        return new HeaderLayout(this, this);
    }

    public int dpToPx(int dp) {
        // Uses the fragment's context, which is null while detached, so call this only while
        // attached.
        return DensityUtils.dpToPx(getContext(), dp);
    }

    public void startActivity(Class activityClass) {
        startActivityInternal(activityClass, null, Integer.MIN_VALUE);
    }

    public void startActivityWithBundle(Class activityClass, Bundle params) {
        startActivityInternal(activityClass, params, Integer.MIN_VALUE);
    }

    /**
     * requestCode 为 Integer.MIN_VALUE 时不等待返回结果
     */
    public void startActivityInternal(Class activityClass, Bundle params, int requestCode) {
        Intent intent = new Intent(getContext(), activityClass);
        // Extras are added only when a bundle is given; with null the class is started with no
        // extras.
        if (params != null) {
            intent.putExtras(params);
        }
        if (requestCode == Integer.MIN_VALUE) {
            startIntent(intent);
        } else {
            startIntentForResult(intent, requestCode);
        }
    }

    /**
     * Unlike createStatusView, this builds the header for the given recycler view and registers it
     * there; subclasses can override it to adjust the returned layout.
     */
    public HeaderLayout initStatusView(SmartRecyclerView view) {
        HeaderLayout statusView = new HeaderLayout(this, view);
        view.setStatusView(statusView);
        return statusView;
    }

}
