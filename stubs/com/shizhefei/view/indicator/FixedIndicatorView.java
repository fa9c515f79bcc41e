// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (ViewPagerIndicator, not served
// by any registry): the tabs share the width in a horizontal LinearLayout.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

/**
 * Tabs from the adapter laid out in a row; a click selects a tab and the scroll bar is drawn
 * under the current one.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;
    private OnItemSelectedListener onItemSelectedListener;
    private OnIndicatorItemClickListener onItemClickListener;
    private OnTransitionListener onTransitionListener;
    private ColorBar scrollBar;
    /** Each tab gets an equal share of the width; a ScrollIndicatorView turns this off. */
    boolean splitAuto = true;
    private final Runnable dataObserver = this::updateTabs;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(dataObserver);
        }
        removeAllViews();
        updateTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    /**
     * Asks the adapter for every tab again, reusing each position's old view, and keeps the
     * current item when it is still in range.
     */
    void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            LayoutParams params = tab.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) tab.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.width = splitAuto ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = splitAuto ? 1 : 0;
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, params);
            } else {
                tab.setLayoutParams(params);
            }
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTransitions();
    }

    private void onTabClick(View tab, int position) {
        if (onItemClickListener != null && onItemClickListener.onItemClick(tab, position)) {
            return;
        }
        setCurrentItem(position, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (item < 0 || (adapter != null && item >= count)) {
            return;
        }
        int preSelect = currentItem;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTransitions();
        if (getParent() instanceof ScrollIndicatorView) {
            ((ScrollIndicatorView) getParent()).scrollToTab(item, anim);
        }
        if (preSelect != item && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getChildAt(item), item, preSelect);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        updateTransitions();
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTransitions();
    }

    private void updateTransitions() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                float percent = i == scrollPosition ? 1 - scrollOffset : i == scrollPosition + 1 ? scrollOffset : 0;
                onTransitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        // The bar slides from the tab at scrollPosition toward the next one by scrollOffset.
        View tab = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : tab;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        center += ((next.getLeft() + next.getRight()) / 2f - center) * scrollOffset;
        float width = scrollBar.getWidth(tab) + (scrollBar.getWidth(next) - scrollBar.getWidth(tab)) * scrollOffset;
        scrollBar.draw(canvas, center - width / 2, getHeight() - scrollBar.getHeight(), center + width / 2, getHeight());
    }
}
