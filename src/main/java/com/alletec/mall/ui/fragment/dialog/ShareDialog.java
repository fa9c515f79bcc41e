/*
 * Offers two share targets and a cancel action in a full-width dialog anchored to the bottom of
 * the screen. The caller supplies a ShareListener through the chained setter. Each share tap
 * passes the dialog and an index to that listener, while cancel dismisses the dialog directly.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.ClickFilter;
import app.util.ObjectUtils;

import com.alletec.tzall.R;

public class ShareDialog extends BaseDialogFragment {
    /**
     * Held only in this field, not in the arguments, so it must be set on the instance that is
     * shown.
     */
    public ShareListener shareListener;

    public static ShareDialog newInstance() {
        Bundle bundle = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_dialog;
    }

    @Override
    public int getGravity() {
        // Together with the MATCH_PARENT width, this places the dialog as a full-width sheet along
        // the bottom edge.
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public ShareDialog setShareListener(ShareListener listener) {
        shareListener = listener;
        return this;
    }

    @OnClick({R.id.v_wx, R.id.v_wx_pqy, R.id.v_cancel})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        // v_wx reports index 0 and v_wx_pqy reports index 1. Share taps do not dismiss the dialog,
        // but the listener receives the dialog so it can.
        if (view.getId() == R.id.v_wx) {
            if (!ObjectUtils.isNotNull(shareListener)) {
                return;
            }
            shareListener.onShare(ShareDialog.this, 0);
        } else if (view.getId() == R.id.v_wx_pqy) {
            if (!ObjectUtils.isNotNull(shareListener)) {
                return;
            }
            shareListener.onShare(ShareDialog.this, 1);
        } else if (view.getId() == R.id.v_cancel) {
            // Cancel is the only action that closes the dialog by itself.
            dismissDialog();
        }
    }

    public interface ShareListener {
        /**
         * which is 0 for v_wx and 1 for v_wx_pqy.
         */
        void onShare(ShareDialog dialog, int which);
    }
}
