/*
 * Static helpers for screens: paint flags, banner setup, an alpha animation and button state, a
 * non-cancelable agreement dialog whose text has two link spans, and a countdown on a TextView
 * that reschedules itself. No state is shared between the methods; each works only on the activity
 * and views it is given.
 */
package app.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.base.callback.ResultCallback;
import app.mall.UrlConstants;
import app.mall.bean.MenuItem;
import app.ui.base.activity.BaseActivity;
import app.util.TextBuilder;

import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

/**
 * 界面上的通用小工具：删除线、轮播图、按钮状态、协议弹窗、验证码倒计时。
 */
public class LoginViewHelper {

    /**
     * 文字加删除线（如市场价）
     */
    public static void strikeThrough(TextView textView) {
        // OR-ing keeps the flags already set; anti-aliasing is added along with the strike line.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置轮播图数据
     */
    public static void initBanner(BaseActivity activity, XBanner banner, List<MenuItem> items) {
        // A new BannerHelper is made on each call and set up at once; nothing here keeps a
        // reference to it.
        new BannerHelper(activity, banner, items).setUp();
    }

    /**
     * Animates the view's alpha from one value to the other in 300 ms.
     */
    public static void fadeAlpha(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "alpha", from, to)
                .setDuration(300)
                .start();
    }

    /**
     * Enables or disables the button; with dimWhenDisabled a disabled button is drawn at half
     * alpha.
     */
    public static void setButtonState(View view, boolean enabled, boolean dimWhenDisabled) {
        view.setEnabled(enabled);
        if (dimWhenDisabled) {
            // With dimWhenDisabled false the alpha is left as it was, so a caller that set it
            // elsewhere keeps that value.
            view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /**
     * 用户协议和隐私政策弹窗：同意回调 true，不同意回调 false。
     * The dialog can't be cancelled; its links open the agreement and privacy pages.
     */
    public static void showAgreementDialog(Activity activity, FragmentManager fragmentManager, ResultCallback<Boolean> callback) {
        TextBuilder message = new TextBuilder();
        message.append(activity.getString(R.string.agreement_dialog_msg_start));
        message.append(activity.getString(R.string.user_service_agreement));
        message.clickable(new WebLinkSpan(activity, UrlConstants.agreementUrl));
        message.append(activity.getString(R.string.and));
        message.append(activity.getString(R.string.privacy_agreement));
        message.clickable(new WebLinkSpan(activity, UrlConstants.privacyUrl));
        message.append(activity.getString(R.string.agreement_dialog_msg_end));

        CommonDialog dialog = CommonDialog.newInstance()
                .setTitle(activity.getString(R.string.agreement_dialog_title))
                .setMessageSequence(message.build())
                .setLeftButton(activity.getString(R.string.disagree), d -> {
                    d.dismissDialog();
                    callback.onResult(false);
                })
                .setRightButton(activity.getString(R.string.agree), d -> {
                    d.dismissDialog();
                    callback.onResult(true);
                });
        dialog.setCancelableFlag(false);
        dialog.show(fragmentManager);
    }

    /**
     * 获取验证码倒计时：按钮不可点，每秒显示剩余秒数，结束后恢复原文字并回调 onFinish（可为 null）。
     * Stops without calling back when the activity finishes first.
     */
    public static void startCountdown(Activity activity, TextView textView, int seconds, Runnable onFinish) {
        // The text is saved before the first tick overwrites it, so the last tick can put it back.
        final CharSequence originalText = textView.getText();
        textView.setEnabled(false);
        Runnable tick = new Runnable() {
            // The count lives in the Runnable, so every posted tick shares it. With seconds 3 the
            // view shows 3, 2 and 1 a second apart and is restored a second after showing 1. With
            // 0 or less the first tick restores at once and calls onFinish.
            int remaining = seconds;

            @Override
            public void run() {
                // Checked on each tick, so a post still queued after the activity closes does
                // nothing and the chain ends without touching the view.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (remaining > 0) {
                    textView.setText(activity.getString(R.string.countdown_seconds_format, remaining));
                    remaining--;
                    textView.postDelayed(this, 1000);
                } else {
                    textView.setText(originalText);
                    textView.setEnabled(true);
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }
            }
        };
        // The first tick runs at once on the calling thread, so the first number shows without a
        // one-second wait.
        tick.run();
    }

    /**
     * A link in the agreement text, opened in the app's web page and drawn in the app's orange.
     */
    private static class WebLinkSpan extends ClickableSpan {
        private final Activity activity;
        private final String url;

        WebLinkSpan(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the colour is set, so, unlike ClickableSpan's default drawing, the link is not
            // underlined.
            ds.setColor(Color.parseColor("#FF9900"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            WebViewActivity.startWebView(activity, null, url, null);
        }
    }
}
