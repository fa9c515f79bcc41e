package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.round.RoundDelegateOwner;
import app.widget.round.RoundViewDelegate;

/**
 * EditText given the same RoundViewDelegate wiring as RoundConstraintLayout: the delegate is built
 * from the XML attributes and exposed through getDelegate.
 */
public class RoundEditView extends android.widget.EditText implements RoundDelegateOwner {
    public RoundViewDelegate delegate;

    public RoundEditView(Context context, AttributeSet attrs) {
        // Defaults to the platform editTextStyle, so the view keeps its normal EditText look when
        // no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RoundEditView(Context context, AttributeSet attrs, int defStyle) {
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
        // The rounded background is refreshed after each layout, once the view's size is final.
        delegate.updateBackground();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height specs are adjusted by the delegate before EditText measures.
        super.onMeasure(delegate.adjustMeasureSpec(widthMeasureSpec), delegate.adjustMeasureSpec(heightMeasureSpec));
    }
}
