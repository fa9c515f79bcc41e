// Stand-in for the ViewPager indicator library com.shizhefei.view.indicator (ViewPagerIndicator),
// which no registry serves: a row of tabs made by an adapter, one of them selected.
// Written from this project's callers; only the members they use.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab views made by an {@link IndicatorAdapter}; one tab is the current item.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    /**
     * Selects the tab; the item-select listener hears of it when the selection changes.
     */
    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ColorBar scrollBar);

    /**
     * Moves the scroll bar and the tab transitions with a pager drag: offset 0..1 from position
     * toward the next tab.
     */
    void onPageScrolled(int position, float positionOffset);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Returning true consumes the click; false lets the clicked tab be selected.
     */
    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    /**
     * Told for each tab how far it is selected: 1 for the current tab, 0 for the others, and
     * between the two while the pager is dragged.
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {

        final List<Runnable> observers = new ArrayList<>();

        public abstract int getCount();

        /**
         * The tab view for the position; convertView is the view this position had before, or null.
         */
        public abstract View getView(int position, View convertView, ViewGroup parent);

        /**
         * Makes the indicators showing this adapter rebuild their tabs.
         */
        public void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }
}
