/*
 * Supplies both the pages and the tab views of an IndicatorViewPager. Each page is the fragment at
 * the same index in fragments, and each tab is a TextView sized to its title text plus padding.
 * The page count comes from titles, so fragments must hold at least as many entries as titles or
 * getFragmentForPage will throw. getItemPosition returns POSITION_NONE, so after
 * notifyDataSetChanged the pager treats every current page as gone and builds it again.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import app.util.AppConfigManager;
import app.util.DensityUtils;

import java.util.List;

public class FragmentTabPagerAdapter<T extends Fragment> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public List<T> fragments;
    public List<String> titles;
    /**
     * Padding is in dp and is converted for each tab. It is added on both sides, so the total is
     * twice the value.
     */
    public int horizontalPadding = 10;
    public int verticalPadding = 5;
    public Context context;
    /**
     * Size in sp, applied to the paint on every measurement, including a value of 0.
     */
    public int textSize;

    public FragmentTabPagerAdapter(FragmentManager fm, Context context, List<T> fragments, List<String> titles, int textSize) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.textSize = textSize;
    }

    public FragmentTabPagerAdapter(FragmentManager fm, Context context, List<T> fragments, String[] titles, int textSize) {
        // The array is turned into a list through AppConfigManager.asList, and construction then
        // continues as with a list.
        this(fm, context, fragments, AppConfigManager.asList(titles), textSize);
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public T getFragmentForPage(int position) {
        return fragments.get(position);
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        // A view handed back for reuse is kept. A new one is inflated only when none is given, and
        // its layout root must be a TextView for the cast below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_indicator_tab_view, container, false);
        }
        TextView textView = (TextView) view;
        textView.setText(titles.get(position));
        Rect bounds = measureTextBounds(textView);
        // Example: text bounds 60px wide at density 2 with horizontalPadding 10 give 60 + 20 * 2 =
        // 100px.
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
        // The size is set on the view's own paint before measuring, so the bounds reflect textSize
        // rather than the size from the layout.
        paint.setTextSize(DensityUtils.spToPx(context, textSize));
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

}
