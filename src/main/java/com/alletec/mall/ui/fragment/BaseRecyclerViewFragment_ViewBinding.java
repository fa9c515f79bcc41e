/*
 * ButterKnife binder for BaseRecyclerViewFragment: the constructor stores the sRecyclerView view
 * in the fragment's field, and unbind clears that field and the target.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.tzall.R;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
    public BaseRecyclerViewFragment target;

    public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no view with this id or the view has
        // another type.
        target.mSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.sRecyclerView, "field 'mSmartRecyclerView'", SmartRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRecyclerView = null;
    }
}
