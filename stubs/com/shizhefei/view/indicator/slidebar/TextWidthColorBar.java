// Stand-in for com.shizhefei.view.indicator.slidebar.TextWidthColorBar (ViewPagerIndicator, not
// served by any registry): a coloured bar as wide as the current tab's text.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Like {@link ColorBar}, but only as wide as the tab's text when the tab is a TextView.
 */
public class TextWidthColorBar extends ColorBar {

    /**
     * The indicator is the one the bar is set on; the tabs are handed in when the bar is drawn.
     */
    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        super(context, color, height);
    }

    @Override
    public int getWidth(View tab) {
        if (!(tab instanceof TextView)) {
            return super.getWidth(tab);
        }
        TextView textView = (TextView) tab;
        int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
        return Math.min(textWidth, tab.getWidth());
    }
}
