package adapter.listener;

import android.view.View;

import adapter.BaseQuickAdapter;

/**
 * Callback for a long press on a child view inside an item.
 */
public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
