/*
 * Builds and shows a custom top-anchored toast with an optional icon, a message and a title area
 * that can be hidden. The static factories fill a new builder, and show() cancels whatever toast
 * or timer the previous call left in the shared static fields before inflating the layout and
 * showing the new toast. On API 30 and up, a hide callback clears the shared toast reference.
 * Older versions run a three-second timer whose disposable is kept so that the next show() can
 * cancel it.
 */
package app.ui.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alletec.tzall.R;

import app.base.rx.RxObserver;
import app.util.AppConfigManager;
import app.util.DensityUtils;
import app.util.ObjectUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 商城项目中使用的自定义toast样式
 */
public class ToastBuilder {
    /**
     * 小图标
     */
    public int iconRes;
    /**
     * 文案描述
     */
    public CharSequence message;

    /**
     * Every builder uses the application-wide context, so inflation and the toast never depend on
     * an activity.
     */
    public final Context context = AppConfigManager.getContext();

    /**
     * Shared by all builders, so at most one toast from this class is tracked at a time.
     */
    public static Toast currentToast;
    /**
     * Holds the pending pre-API-30 timer so that the next show() can dispose of it.
     */
    public static Disposable currentDisposable;

    /**
     * 是否隐藏标题
     */
    public boolean titleHidden = false;

    /**
     * toast持续时间
     */
    public int duration = Toast.LENGTH_SHORT;

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast currentToast) {
        ToastBuilder.currentToast = currentToast;
        return currentToast;
    }

    public static Disposable setCurrentDisposable(Disposable currentDisposable) {
        ToastBuilder.currentDisposable = currentDisposable;
        return currentDisposable;
    }

    public static ToastBuilder makeWarningFromRes(int resId) {
        return makeWithIconAndRes(R.mipmap.icon_warning_48, resId);
    }

    public static ToastBuilder makeWithIconAndRes(int iconRes, int fmtResId) {
        CharSequence fmtText = null;
        // A zero resource id skips the lookup and hands a null text to makeWithIcon.
        if (fmtResId != 0) {
            fmtText = AppConfigManager.getContext().getText(fmtResId);
        }
        return makeWithIcon(iconRes, fmtText);
    }

    public static ToastBuilder makeWithIcon(int iconRes, CharSequence text) {
        // String.valueOf turns a null text into "null", which is not empty, so only an empty text
        // throws here.
        if (TextUtils.isEmpty(String.valueOf(text))) {
            throw new IllegalArgumentException("参数text不能为空");
        }
        ToastBuilder builder = new ToastBuilder();
        builder.iconRes = iconRes;
        builder.message = text;
        return builder;
    }

    public static ToastBuilder makeWarning(CharSequence text) {
        return makeWithIcon(R.mipmap.icon_warning_48, text);
    }


    public ToastBuilder hideTitle(boolean isHide) {
        this.titleHidden = isHide;
        return this;
    }

    public void show() {
        // Cancelling the previous toast first keeps a fast second call from stacking two toasts.
        if (getCurrentToast() != null) {
            getCurrentToast().cancel();
            setCurrentToast(null);
        }
        // An old timer left running would later clear the reference to the toast created below.
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            ToastBuilder.currentDisposable.dispose();
            setCurrentDisposable(null);
        }

        int horizontalMargin = DensityUtils.dpToPx(context, 10.0F);
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_mall_toast, null);

        if (this.titleHidden) {
            layout.findViewById(R.id.fl_title_area).setVisibility(View.GONE);
        }

        LinearLayout ll_content = (LinearLayout) layout.findViewById(R.id.ll_content);
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
        // The content spans the screen minus the margin on both sides; if dpToPx gives 30, a
        // 1080-pixel screen yields 1080 - 2 * 30 = 1020.
        rootLayoutParams.width = DensityUtils.getScreenWidth(context) - horizontalMargin * 2;
        ll_content.setLayoutParams(rootLayoutParams);

        ImageView icon = (ImageView) layout.findViewById(R.id.iv_icon);
        // A zero icon leaves the icon view at whatever visibility the layout declares.
        if (this.iconRes != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(this.iconRes);
        }

        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        tv_msg.setText(this.message);

        // The local keeps this exact instance so that the hide callback can tell whether it is
        // still the current toast.
        Toast toast = setCurrentToast(new Toast(context));
        getCurrentToast().setView(layout);
        getCurrentToast().setDuration(duration);
        //固定显示在顶部
        getCurrentToast().setGravity(Gravity.TOP, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //11版本中新增的这个用于监听toast的回调
            getCurrentToast().addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {

                    // A toast already replaced by a newer one leaves the reference alone.
                    if (ToastBuilder.getCurrentToast() == toast) {
                        ToastBuilder.getCurrentToast().removeCallback(this);
                        ToastBuilder.setCurrentToast(null);
                    }
                }
            });
        } else {
            // Without the API 30 callback, a fixed three-second delay stands in for the hide event
            // and then clears both shared fields.
            Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is stored as soon as the subscription starts, before
                            // the timer can fire.
                            ToastBuilder.setCurrentDisposable(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Clears whatever toast is current at that moment, which is this one
                            // unless a later show() has already disposed of this timer.
                            if (ObjectUtils.isNotNull(getCurrentToast())) {
                                ToastBuilder.setCurrentToast(null);
                            }
                            ToastBuilder.setCurrentDisposable(null);
                        }
                    });
        }
        // Shown last, once the view, duration, gravity and hide handling are all in place.
        getCurrentToast().show();
    }


}
