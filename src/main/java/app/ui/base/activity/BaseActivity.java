package app.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alletec.tzall.R;
import com.duxl.baselib.widget.XSmartRefreshLayout;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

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
 * The page of every screen, top to bottom: a status bar spacer, the action bar and, inside a
 * refresh layout, the layout of {@link #getLayoutId()} with the status view laid over it.
 * <p>
 * onCreate reads the intent ({@link #onInitIntent(Intent)}), builds the page, binds the views
 * (ButterKnife finds the screen's {@code _ViewBinding}) and then calls
 * {@link #onContentViewCreated(View)}. As an RxAppCompatActivity it is the LifecycleProvider that
 * requests bind to.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements RefreshHost, ContentHost, HostActivity {

    /**
     * The view inflated from {@link #getLayoutId()}.
     */
    public View contentView;

    private View statusBarView;
    private ActionBarView actionBarView;
    private XSmartRefreshLayout refreshLayout;
    private StatusView statusView;
    private Unbinder unbinder;
    private boolean loadMoreFlag;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before getLayoutId is called below, so the layout ID may depend on data read
        // from the intent.
        onInitIntent(getIntent());

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // No height until the page is laid out under the status bar (setFullScreenLayout).
        statusBarView = new View(this);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.base_bar_background));
        rootLayout.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, 0);

        actionBarView = new ActionBarView(this);
        // The back arrow calls onBackPressedView, which by default finishes the page directly
        // rather than going through onBackPressed.
        actionBarView.getIvBack().setOnClickListener(this::onBackPressedView);
        actionBarView.getTvRight().setOnClickListener(this::onClickActionBarRight);
        rootLayout.addView(actionBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Refresh and load-more stay off until a load listener is set.
        refreshLayout = new XSmartRefreshLayout(this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        FrameLayout contentFrame = new FrameLayout(this);
        // Inflating with the frame as parent but not attached keeps the layout parameters of the
        // XML root.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), contentFrame, false);
        contentFrame.addView(contentView);
        // The status view is added after the content, so it draws on top of it.
        statusView = createStatusView();
        if (statusView != null) {
            contentFrame.addView(statusView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Content and status view form one refresh child, so a pull moves both together.
        refreshLayout.setRefreshContent(contentFrame);
        // A height of 0 with weight 1 makes the refresh layout fill whatever height the two bars
        // leave.
        rootLayout.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(rootLayout);
        // Views are bound after setContentView and before onContentViewCreated, so subclasses
        // already see bound fields there.
        unbinder = ButterKnife.bind(this, contentView);
        onContentViewCreated(contentView);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // unbinder is set to null so a repeated onDestroy does nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the intent; called first in onCreate, before the page exists.
     */
    public void onInitIntent(Intent intent) {
    }

    /**
     * The page is built and its views are bound.
     */
    public void onContentViewCreated(View contentView) {
    }

    /**
     * The status view laid over the content; null for none.
     */
    public StatusView createStatusView() {
        // Override this and return null for a page with no status view.
        return new DefaultStatusView(this);
    }

    /**
     * The action bar's back arrow was clicked.
     */
    public void onBackPressedView(View view) {
        finish();
    }

    /**
     * The action bar's right text was clicked.
     */
    public void onClickActionBarRight(View view) {
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // setTitle may be called before onCreate builds the action bar. Only the window title is
        // set then.
        if (actionBarView != null) {
            actionBarView.setTitle(title);
        }
    }

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public void hideStatusBar() {
        statusBarView.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBarView.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        actionBarView.setVisibility(View.GONE);
    }

    public void showActionBar() {
        actionBarView.setVisibility(View.VISIBLE);
    }

    /**
     * A light status bar with dark icons; the page starts below it.
     */
    public void setLightStatusBar() {
        Window window = getWindow();
        // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.base_bar_background));
            // setSystemUiVisibility replaces all flags, so this also drops the fullscreen-layout
            // flags set by setFullScreenLayout.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Dark icons need API 23; below it the bar stays dark under light icons.
            window.setStatusBarColor(Color.BLACK);
            window.getDecorView().setSystemUiVisibility(0);
        }
        // The window no longer lays out under the status bar, so the spacer collapses.
        setStatusBarHeight(0);
    }

    /**
     * The page is laid out under a transparent status bar with light icons; the status bar
     * spacer, unless hidden, keeps the action bar below the status bar.
     */
    public void setFullScreenLayout() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // There is no light-status-bar flag, so the icons stay light. LAYOUT_FULLSCREEN draws the
        // page under the status bar.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // getIdentifier returns 0 when the dimen is not found. The spacer then stays at 0 and the
        // action bar sits under the status bar.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setStatusBarHeight(resId > 0 ? getResources().getDimensionPixelSize(resId) : 0);
    }

    private void setStatusBarHeight(int height) {
        // The params exist only after onCreate added the spacer, so calling this earlier throws.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = height;
        statusBarView.setLayoutParams(params);
    }

    @Override
    public XSmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    /**
     * Whether the page's refresh layout loads more while a load listener is set.
     */
    public void setLoadMoreFlag(boolean enable) {
        // The flag is kept so that a listener set later still applies it, in either order.
        loadMoreFlag = enable;
        // Load-more is on only when both the flag is set and a listener exists.
        refreshLayout.setEnableLoadMore(enable && refreshLayout.getOnLoadListener() != null);
    }

    /**
     * Pull-to-refresh (and load-more, per {@link #setLoadMoreFlag(boolean)}) of the page and the
     * status view's clicks go to the listener; null turns them off.
     */
    public void setLoadListener(OnLoadListener listener) {
        // For example, setLoadMoreFlag(true) then setLoadListener(l) turns refresh and load-more
        // on. A later setLoadListener(null) turns both off, but the flag is kept.
        refreshLayout.setOnLoadListener(listener);
        refreshLayout.setEnableRefresh(listener != null);
        refreshLayout.setEnableLoadMore(listener != null && loadMoreFlag);
    }

    @Override
    public StatusView getStatusView() {
        return statusView;
    }
}
