package adapter.listener;

import android.view.View;

import adapter.BaseQuickAdapter;

/**
 * Callback for a tap on a whole item row.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
