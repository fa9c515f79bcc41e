package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Joins pieces of text; color() and clickable() style the piece appended last.
 */
public class TextBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    /**
     * Appends a piece; null appends nothing.
     */
    public TextBuilder append(CharSequence text) {
        // lastStart is set even for null, so styling after a null piece never reaches back to the
        // piece before.
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public TextBuilder color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /**
     * Needs LinkMovementMethod on the TextView for the clicks to arrive.
     */
    public TextBuilder clickable(ClickableSpan span) {
        return span(span);
    }

    public CharSequence build() {
        // Returns the live builder, not a copy. Appending after build() changes text already
        // handed out.
        return builder;
    }

    private TextBuilder span(Object span) {
        // EXCLUSIVE_EXCLUSIVE means text appended later does not take on this style.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
