package app.base.core.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alletec.tzall.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog base: the layout of {@link #getLayoutId()} is inflated and its views bound in
 * onCreateView, so subclasses may skip super.onViewCreated. The window takes the width of
 * {@link #getWidth()} and the gravity of {@link #getGravity()}.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    private OnDismissListener dismissListener;

    public abstract int getLayoutId();

    /**
     * Window width in pixels, or a ViewGroup.LayoutParams constant; wraps the content by default.
     */
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the style supplies the rest of the dialog's look.
        setStyle(STYLE_NO_TITLE, R.style.mall_dialog_fragment_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here means the views are ready in onViewCreated without a super call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is null when the fragment is not shown as a dialog, and then no window is set
        // up.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Transparent, so only the layout's own background shows, with no default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The height always wraps the content; only the width comes from subclasses.
            window.setLayout(getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Released before super, so the bound fields stop pointing at the destroyed views.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void show(FragmentManager manager) {
        // Skipped while already added, since adding the same fragment twice throws. The class name
        // serves as the tag.
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    /**
     * Dismisses the dialog if it is shown.
     */
    public void dismissDialog() {
        if (isAdded()) {
            // Allows state loss, so a dismiss after onSaveInstanceState does not throw.
            dismissAllowingStateLoss();
        }
    }

    public void setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Runs after super, so the dialog is already dismissed when the listener hears of it.
            dismissListener.onDismiss(this);
        }
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialogFragment dialog);
    }
}
