package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget.round.RoundDelegateOwner;
import app.widget.round.RoundViewDelegate;

/**
 * ConstraintLayout whose rounded background and measure specs are handled by a RoundViewDelegate
 * built from the same XML attributes. getDelegate exposes that delegate through
 * RoundDelegateOwner.
 */
public class RoundConstraintLayout extends ConstraintLayout implements RoundDelegateOwner {
    public RoundViewDelegate delegate;

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        // Only the XML-inflation constructors exist; the two-argument form passes a default style
        // of 0.
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // The background is rebuilt after every layout pass, once the new bounds are known.
        delegate.updateBackground();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs pass through the delegate before ConstraintLayout measures its
        // children.
        super.onMeasure(delegate.adjustMeasureSpec(widthMeasureSpec), delegate.adjustMeasureSpec(heightMeasureSpec));
    }
}
