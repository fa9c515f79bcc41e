/*
 * Supplies tab views to an Indicator that has no pages attached. Each title becomes a TextView
 * sized to its measured text plus dp padding on each side. The measuring matches
 * FragmentTabPagerAdapter, except that a textSize of 0 leaves the paint's current size alone; 0 is
 * what the two-argument constructor passes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.Indicator;

import app.util.DensityUtils;

import java.util.List;

public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {

    public List<String> titles;
    public int horizontalPadding = 10;
    public int verticalPadding = 5;
    public Context context;
    public int textSize;

    /**
     * Passes textSize 0, so tabs are measured at the text size from the inflated layout.
     */
    public TabIndicatorAdapter(Context context, List<String> titles) {
        this(context, titles, 0);
    }

    public TabIndicatorAdapter(Context context, List<String> titles, int textSize) {
        this.context = context;
        this.titles = titles;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // The tab count is the title count. titles is read without a null check, so the list given
        // to the constructor must not be null.
        return titles.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Reuses the view given back by the indicator and inflates only when none is given; the
        // layout root must be a TextView for the cast.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_indicator_tab_view, container, false);
        }
        TextView textView = (TextView) view;
        textView.setText(titles.get(position));
        Rect bounds = measureTextBounds(textView);
        // Example: a text height of 30px at density 2 with verticalPadding 5 gives 30 + 10 * 2 =
        // 50px.
        textView.setWidth(bounds.width() + DensityUtils.dpToPx(context, horizontalPadding) * 2);
        textView.setHeight(bounds.height() + DensityUtils.dpToPx(context, verticalPadding) * 2);
        return view;
    }

    public final Rect measureTextBounds(TextView textView) {
        if (textView == null)
            return null;
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // Only a positive size overrides the paint, so the measurement uses the same size the text
        // is drawn at.
        if(textSize>0) {
            paint.setTextSize(DensityUtils.spToPx(context, textSize));
        }
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

}
