package app.base.lib.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.alletec.tzall.R;

import com.duxl.baselib.widget.XSmartRefreshLayout;
import com.trello.rxlifecycle4.components.support.RxFragment;

import app.base.widget.OnLoadListener;
import app.ui.base.ActionBarView;
import app.ui.host.ContentHost;
import app.ui.host.HostActivity;
import app.ui.host.RefreshHost;
import app.ui.host.StatusView;
import app.ui.status.DefaultStatusView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: a page made of the status bar view and the action bar view (both hidden until
 * shown) above a refresh layout that holds the content of {@link #getLayoutId()} with the status
 * view over it. The content is inflated the first time the fragment becomes visible (its tab or
 * pager page is resumed and not hidden), or at once after {@link #forceInflate()}. Visibility
 * changes are reported through {@link #onVisibilityChanged(boolean, boolean)}.
 */
public abstract class LazyFragment extends RxFragment implements RefreshHost, ContentHost, HostActivity {

    protected ActionBarView actionBarView;
    private View statusBarView;
    private LinearLayout barContainer;
    private XSmartRefreshLayout refreshLayout;
    private FrameLayout contentFrame;
    private StatusView statusView;
    private Unbinder unbinder;

    private boolean forceInflate;
    /**
     * inflated means the content is in the current view. It is reset in onDestroyView, so a
     * rebuilt view inflates again.
     */
    private boolean inflated;
    private boolean resumed;
    /**
     * Child LazyFragments read this when they work out their own visibility.
     */
    private boolean visible;
    /**
     * Decides the first flag of onVisibilityChanged. It is reset with the view, so a rebuilt page
     * reports first again.
     */
    private boolean shownSinceInflate;

    public abstract int getLayoutId();

    /**
     * Called with the content view once it is inflated and bound; the action bar listeners are
     * set before.
     */
    public void onContentViewCreated(View contentView) {
    }

    /**
     * Called with visible true each time the fragment is shown and false each time it is hidden;
     * first is true for the first show after the content was inflated.
     */
    public abstract void onVisibilityChanged(boolean visible, boolean first);

    /**
     * Called in onCreate with the fragment's arguments.
     */
    public void onFragmentCreated(Bundle args) {
    }

    /**
     * Sets the action bar's listeners: by default the back arrow closes the activity.
     */
    public void setActionBarListeners() {
        // getActivity is null once the fragment is detached, for instance when a click arrives
        // after removal.
        actionBarView.getIvBack().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /**
     * The status view laid over the content; null for none.
     */
    public StatusView createStatusView() {
        return new DefaultStatusView(this);
    }

    /**
     * The content is inflated with the page instead of when the fragment first becomes visible,
     * e.g. for pager pages seen while swiping.
     */
    public LazyFragment forceInflate() {
        forceInflate = true;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so subclasses read their arguments here for later use in
        // onContentViewCreated.
        onFragmentCreated(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout page = new RelativeLayout(inflater.getContext());

        contentFrame = new FrameLayout(inflater.getContext());
        refreshLayout = new XSmartRefreshLayout(inflater.getContext());
        refreshLayout.setRefreshContent(contentFrame);
        // Pulling stays off until setLoadListener or setLoadMoreFlag turns it on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The status view is added before the content. The content is later inserted at index 0,
        // which keeps the status view on top.
        statusView = createStatusView();
        if (statusView != null) {
            contentFrame.addView(statusView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        barContainer = new LinearLayout(inflater.getContext());
        // The refresh layout is placed BELOW this id, so the container needs one.
        barContainer.setId(View.generateViewId());
        barContainer.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(inflater.getContext());
        statusBarView.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.base_bar_background));
        statusBarView.setVisibility(View.GONE);
        // The height stays 0 until the insets listener sets it.
        barContainer.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        actionBarView = new ActionBarView(inflater.getContext());
        actionBarView.setVisibility(View.GONE);
        barContainer.addView(actionBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The bars are added last so that they are drawn over the content when the refresh layout
        // reaches above them.
        page.addView(refreshLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(barContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This needs both views in place and the refresh layout's RelativeLayout params, which
        // addView has just set.
        setRefreshAboveBar(false);
        // The status bar view is as high as the part of the status bar the page lies under: all of
        // it when the activity lays its page under the status bar, none otherwise.
        ViewCompat.setOnApplyWindowInsetsListener(page, (v, insets) -> {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            // Only the top inset is used. The insets are returned unconsumed, so the children
            // still receive them.
            params.height = insets.getSystemWindowInsetTop();
            statusBarView.setLayoutParams(params);
            return insets;
        });

        // Otherwise the content waits for updateVisibility, which can inflate it now that
        // contentFrame exists.
        if (forceInflate) {
            inflateContent(inflater);
        }
        return page;
    }

    private void inflateContent(LayoutInflater inflater) {
        // Passing contentFrame as the parent keeps the layout params of the layout's root. false
        // leaves the adding to the next line.
        View contentView = inflater.inflate(getLayoutId(), contentFrame, false);
        // Index 0, so the status view stays over the content.
        contentFrame.addView(contentView, 0);
        inflated = true;
        // Bound before the hooks, so subclasses see their bound fields in setActionBarListeners
        // and onContentViewCreated.
        unbinder = ButterKnife.bind(this, contentView);
        setActionBarListeners();
        onContentViewCreated(contentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        // The fragment is reported hidden before super.onPause, while its views are still live.
        resumed = false;
        updateVisibility();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The view is gone, so the next view inflates its content again and reports first true.
        inflated = false;
        shownSinceInflate = false;
        super.onDestroyView();
    }

    /**
     * Visible while resumed, not hidden and, inside a parent LazyFragment, while the parent is
     * visible; a change is passed on to the child fragments.
     */
    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean nowVisible = resumed && !isHidden()
                && (!(parent instanceof LazyFragment) || ((LazyFragment) parent).visible);
        // Before onCreateView there is no frame to inflate into. visible is left unchanged then,
        // so a later call reports the change.
        if (nowVisible == visible || contentFrame == null) {
            return;
        }
        visible = nowVisible;
        if (visible && !inflated) {
            // The content is inflated before the callback, so the subclass already has its views.
            inflateContent(getLayoutInflater());
        }
        // For one view, show, hide, show gives (true, true), (false, false), (true, false).
        boolean first = visible && !shownSinceInflate;
        if (visible) {
            shownSinceInflate = true;
        }
        onVisibilityChanged(visible, first);
        // visible is already updated, so children read the new value. Hiding a parent hides its
        // children, and showing it shows those that are resumed and not hidden.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof LazyFragment) {
                ((LazyFragment) child).updateVisibility();
            }
        }
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    /**
     * This and the bar setters below work only after onCreateView, which creates the bars.
     */
    public void showStatusBar() {
        statusBarView.setVisibility(View.VISIBLE);
    }

    public void showActionBar() {
        actionBarView.setVisibility(View.VISIBLE);
    }

    public void setActionBarBackgroundColor(int color) {
        actionBarView.setBarBackgroundColor(color);
    }

    public void setTitleRes(int resId) {
        actionBarView.getTvTitle().setText(resId);
    }

    /**
     * True lays the refresh layout from the top of the page, under the bars, which are drawn over
     * it; false (the default) places it below the bars.
     */
    public void setRefreshAboveBar(boolean above) {
        // The params are RelativeLayout ones only once onCreateView has added the refresh layout
        // to the page.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (above) {
            params.removeRule(RelativeLayout.BELOW);
        } else {
            params.addRule(RelativeLayout.BELOW, barContainer.getId());
        }
        refreshLayout.setLayoutParams(params);
    }

    @Override
    public XSmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Whether the page may be pulled to reload.
     */
    public void setLoadMoreFlag(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * The listener gets the page's pull-to-refresh, which a listener enables.
     */
    public void setLoadListener(OnLoadListener listener) {
        refreshLayout.setOnLoadListener(listener);
        // A null listener also turns pull-to-refresh off.
        refreshLayout.setEnableRefresh(listener != null);
    }

    /**
     * Ends the load-more and the refresh spinner.
     */
    public void finishLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public StatusView getStatusView() {
        return statusView;
    }
}
