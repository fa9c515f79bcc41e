package adapter.listener;

import android.view.View;

import adapter.BaseQuickAdapter;

/**
 * Callback for a long press on an item; the boolean is returned to the caller.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
