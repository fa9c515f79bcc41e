package adapter.listener;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the adapter decide how many grid spans each item takes.
 */
public interface SpanSizeLookup {
    /**
     * Returns the number of spans occupied by the item at <code>position</code>.
     *
     * @param gridLayoutManager GridLayoutManager
     * @param viewType item viewType
     * @param position index in the adapter data
     */
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
