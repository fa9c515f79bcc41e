/*
 * Common base for the app's screens. It installs HeaderLayout as the status view, resets resource
 * configuration to defaults, and sets a light status bar once content exists. Every Intent it
 * starts passes through AppUtils.resolveWebIntent first. The open helpers all build an explicit
 * Intent in launchActivity, where Integer.MIN_VALUE means no result is wanted.
 */
package app.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.duxl.baselib.widget.SmartRecyclerView;

import app.login.AppUtils;
import app.ui.common.HeaderLayout;
import app.ui.host.StatusView;
import app.util.DensityUtils;

public abstract class BaseActivity extends app.ui.base.activity.BaseActivity {

    /**
     * Attaches a HeaderLayout bound to the given list as that list's status view and returns it
     * for further setup.
     */
    public HeaderLayout initStatusView(SmartRecyclerView recyclerView) {
        final HeaderLayout statusView = new HeaderLayout(this, recyclerView);
        recyclerView.setStatusView(statusView);
        return statusView;
    }

    @Override
    public Resources getResources() {
        // Each call applies a default Configuration to the shared Resources, so values such as
        // font scale go back to their defaults (font scale 1) before any resource is read.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public StatusView createStatusView() {
        return new HeaderLayout(this, this);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setLightStatusBar();
    }

    @Override
    public void startActivity(Intent intent) {
        // Both start paths run resolveWebIntent on the intent before the system starts it, so the
        // open helpers below are covered as well.
        AppUtils.resolveWebIntent(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        AppUtils.resolveWebIntent(this, intent);
        super.startActivityForResult(intent, requestCode);
    }

    public int dpToPx(int dp) {
        return DensityUtils.dpToPx(this, dp);
    }

    public void openActivity(Class<?> cls) {
        launchActivity(cls, null, Integer.MIN_VALUE);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        launchActivity(cls, null, requestCode);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle extras) {
        launchActivity(cls, extras, Integer.MIN_VALUE);
    }

    public void launchActivity(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // MIN_VALUE is the sentinel for a plain start. Any other value, even a negative one, goes
        // to startActivityForResult, so MIN_VALUE itself can never be used as a real request code.
        if (requestCode == Integer.MIN_VALUE) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}
