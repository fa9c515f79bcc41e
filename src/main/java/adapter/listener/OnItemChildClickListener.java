package adapter.listener;

import android.view.View;

import adapter.BaseQuickAdapter;

/**
 * Callback for a tap on a child view inside an item.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
