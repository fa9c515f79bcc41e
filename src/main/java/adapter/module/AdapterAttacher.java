/*
 * Groups two final operations, one taking a RecyclerView and one taking a BaseViewHolder, which
 * subclasses cannot override.
 */
package adapter.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AdapterAttacher {
    public final void bindToRecyclerView(RecyclerView recyclerView) {
        throw null;
    }

    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        throw null;
    }
}
