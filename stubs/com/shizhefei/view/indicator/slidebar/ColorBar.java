// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (ViewPagerIndicator, not served by
// any registry): a plain coloured bar under the current tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A bar of one colour, as wide as the tab and {@code height} pixels high, at the indicator's
 * bottom.
 */
public class ColorBar {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int height;

    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    /**
     * The bar's width under the given tab.
     */
    public int getWidth(View tab) {
        return tab.getWidth();
    }

    public int getHeight() {
        return height;
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
