/*
 * Abstract load-more footer: subclasses create its view and bind it for each LoadMoreStatus.
 */
package adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreView {
    public abstract View createView(ViewGroup parent);

    public abstract void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus);
}
