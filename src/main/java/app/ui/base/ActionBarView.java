package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alletec.tzall.R;

/**
 * The action bar of a page: back arrow, title and right text; a page may replace its content with
 * its own layout.
 */
public class ActionBarView extends FrameLayout {

    public ActionBarView(Context context) {
        super(context);
        setLayout(R.layout.layout_action_bar);
    }

    /**
     * Replaces the bar's content with the given layout.
     */
    public void setLayout(int layoutId) {
        // Old views are removed first, so the new layout replaces the content instead of stacking
        // on it.
        removeAllViews();
        // Inflating with attachToRoot true gives the layout's root its parameters from this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /**
     * These getters search on every call and return null when the current layout lacks the ID. The
     * setters below then throw NullPointerException.
     */
    public RelativeLayout getRlBar() {
        return findViewById(R.id.rl_bar);
    }

    public ImageView getIvBack() {
        return findViewById(R.id.iv_back);
    }

    public TextView getTvTitle() {
        return findViewById(R.id.tv_title);
    }

    public TextView getTvRight() {
        return findViewById(R.id.tv_right);
    }

    public void setBarBackgroundColor(int color) {
        getRlBar().setBackgroundColor(color);
    }

    public void setTitle(CharSequence title) {
        getTvTitle().setText(title);
    }

    /**
     * Shows the right text; an empty text hides it.
     */
    public void setRightText(CharSequence text) {
        getTvRight().setText(text);
        // Both null and an empty text hide the view.
        getTvRight().setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
