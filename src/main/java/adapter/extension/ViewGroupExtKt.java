package adapter.extension;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout resource with this ViewGroup as parent, without attaching it.
 */
public final class ViewGroupExtKt {
    /**
     * Passing the parent with attach set to false keeps its layout params while leaving attaching
     * to the caller.
     */
    public static final View getItemView(ViewGroup $this$getItemView, int layoutResId) {
        View view = LayoutInflater.from($this$getItemView.getContext())
                .inflate(layoutResId, $this$getItemView, false);
        return view;
    }
}
