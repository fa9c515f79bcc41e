/*
 * Looks up sRecyclerView in source and stores it into the activity's mSmartRecyclerView. unbind
 * clears that field and the target reference, and it throws if called again.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.tzall.R;

/**
 * 描述：BaseRecyclerViewActivity的视图绑定
 */
public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; that null is what makes a repeated unbind throw.
     */
    public BaseRecyclerViewActivity target;

    public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
        this.target = target;
        target.mSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.sRecyclerView, "field 'mSmartRecyclerView'", SmartRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRecyclerView = null;
    }
}
