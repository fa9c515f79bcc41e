/*
 * A TextView that hands its background, and optionally square sizing, to a RoundViewDelegate built
 * from the same attributes. The background is rebuilt after every layout, and both measure specs
 * go through the delegate before the TextView measures.
 */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.round.RoundDelegateOwner;
import app.widget.round.RoundViewDelegate;

/**
 * TextView variant of the round view; the delegate is created in the constructor, as in
 * RoundConstraintLayout.
 */
public class RoundTextView extends android.widget.TextView implements RoundDelegateOwner {
    /**
     * Public and not final, so replacing it changes which settings the next layout and measure
     * use.
     */
    public RoundViewDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so that the final height is known, which the half-height
        // radius needs.
        delegate.updateBackground();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each spec is adjusted on its own; once the view has a size, both become EXACTLY the
        // larger side.
        super.onMeasure(delegate.adjustMeasureSpec(widthMeasureSpec), delegate.adjustMeasureSpec(heightMeasureSpec));
    }
}
