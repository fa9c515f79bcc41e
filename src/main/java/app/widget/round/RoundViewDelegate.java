/*
 * Copies the rv_* attributes into fields once, in the constructor, and builds the view's
 * background from them each time updateBackground() runs. createDrawable() makes one
 * GradientDrawable with a fill or gradient, corner radii and a stroke. updateBackground() uses
 * that drawable alone, wraps it in a ripple, or pairs it with a pressed copy in a state list. The
 * half-height radius reads the view's height when the background is built, so a background built
 * before layout gets radius 0. The color setters rebuild the background at once.
 */
package app.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alletec.tzall.R;

/**
 * Rounded, stroked and optionally gradient background of a round view, read from its rv_*
 * attributes (res/values/attrs_round.xml). The owner calls updateBackground() after each layout
 * and passes its measure specs through adjustMeasureSpec().
 */
public class RoundViewDelegate {
    /** Marks a press or text-press color the layout didn't give. */
    private static final int NO_COLOR = Integer.MAX_VALUE;

    /**
     * The view whose background is replaced and whose size is read; it stays the same for the
     * delegate's whole life.
     */
    private final View view;

    private int backgroundColor;
    /**
     * Stays NO_COLOR when the layout leaves it out. The pressed fill then keeps backgroundColor,
     * and the ripple uses a fixed default color.
     */
    private int backgroundPressColor;
    /**
     * When this or backgroundEndColor is nonzero, createDrawable() draws a gradient and ignores
     * the solid color; if both are 0, the view has no gradient.
     */
    private int backgroundStartColor;
    private int backgroundEndColor;
    /**
     * In degrees; orientation() maps it to one of eight directions.
     */
    private int gradientAngle;
    /**
     * Used only when all four per-corner radii are 0 and isRadiusHalfHeight is false.
     */
    private int cornerRadius;
    /**
     * Any per-corner radius above 0 overrides both cornerRadius and isRadiusHalfHeight.
     */
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    /**
     * Read only by the constructor, which builds the text color state list from it.
     */
    private int textPressColor;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    /**
     * When set, the ripple replaces the pressed state list, so strokePressColor has no effect.
     */
    private boolean isRippleEnable;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // All round views declare the same attributes, so the RoundTextView indices fit each of them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, NO_COLOR);
        backgroundStartColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundStartColor, 0);
        backgroundEndColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundEndColor, 0);
        gradientAngle = ta.getInt(R.styleable.RoundTextView_rv_gradient_angle, 0);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        cornerRadiusTL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, NO_COLOR);
        textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, NO_COLOR);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);
        isRippleEnable = ta.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, false);
        // The fields already hold copies of every value, so the TypedArray can go back to the pool
        // here.
        ta.recycle();

        if (view instanceof TextView && textPressColor != NO_COLOR) {
            TextView textView = (TextView) view;
            // Only the current default text color is kept, so any state colors the TextView had
            // before are replaced by two states: pressed and everything else.
            int textColor = textView.getTextColors().getDefaultColor();
            // The first matching state set wins, so pressed must come before the empty set, which
            // matches every state.
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{textPressColor, textColor}));
        }
    }

    /**
     * Each setter changes one field and rebuilds the background at once, so no separate call is
     * needed.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    public void setBackgroundStartColor(int backgroundStartColor) {
        this.backgroundStartColor = backgroundStartColor;
        updateBackground();
    }

    public void setBackgroundEndColor(int backgroundEndColor) {
        this.backgroundEndColor = backgroundEndColor;
        updateBackground();
    }

    /**
     * With rv_isWidthHeightEqual, once the view has a size, both sides are measured exactly to the
     * larger one; otherwise the spec is returned unchanged.
     */
    public int adjustMeasureSpec(int measureSpec) {
        // Before the first layout the view's size is still 0, so that pass measures with the specs
        // as given. Later passes force a square: a view laid out at 120x80 gets EXACTLY 120 for
        // both sides.
        if (isWidthHeightEqual && view.getWidth() > 0 && view.getHeight() > 0) {
            int max = Math.max(view.getWidth(), view.getHeight());
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    /**
     * Rebuilds the background from the current size and attributes: a gradient when a start or
     * end color is set, else the solid color; the pressed state gets its own colors, or a ripple.
     * rv_textPressColor is applied once, in the constructor.
     */
    public void updateBackground() {
        // This drawable is used alone, as the ripple's content, or as the state list's default
        // entry.
        GradientDrawable normal = createDrawable(backgroundColor, strokeColor);
        Drawable background = normal;
        if (isRippleEnable) {
            // With no press color, the ripple falls back to a fixed default color.
            int rippleColor = backgroundPressColor != NO_COLOR ? backgroundPressColor : 0x33000000;
            background = new RippleDrawable(ColorStateList.valueOf(rippleColor), normal, null);
        } else if (backgroundPressColor != NO_COLOR || strokePressColor != NO_COLOR) {
            // Each missing press color falls back to its normal one, so setting only
            // strokePressColor keeps the fill and changes just the stroke.
            GradientDrawable pressed = createDrawable(
                    backgroundPressColor != NO_COLOR ? backgroundPressColor : backgroundColor,
                    strokePressColor != NO_COLOR ? strokePressColor : strokeColor);
            StateListDrawable states = new StateListDrawable();
            // Pressed goes first, because the empty set added after it matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
            states.addState(new int[]{}, normal);
            background = states;
        }
        // Replaces any background set earlier, including one from the layout's android:background.
        view.setBackground(background);
    }

    private GradientDrawable createDrawable(int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        // A gradient ignores the color argument, so on a gradient view the pressed drawable
        // differs only in its stroke.
        if (backgroundStartColor != 0 || backgroundEndColor != 0) {
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setColors(new int[]{backgroundStartColor, backgroundEndColor});
        } else {
            drawable.setColor(color);
        }
        // If any corner has its own radius, the array is used, and the corners left at 0 stay
        // square. Each corner takes an x and a y value, in the order top-left, top-right,
        // bottom-right, bottom-left.
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            drawable.setCornerRadii(new float[]{
                    cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else if (isRadiusHalfHeight) {
            // Uses the current height: a view 48 px tall gets radius 24, which makes fully rounded
            // ends.
            drawable.setCornerRadius(view.getHeight() / 2f);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        // The stroke is always set, and its width defaults to 0.
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }

    /**
     * The angle counts counter-clockwise from left-to-right in steps of 45 degrees, as in a shape
     * drawable's gradient.
     */
    private static GradientDrawable.Orientation orientation(int angle) {
        // Normalizes negative angles, then divides by 45 with integer division. For example, -45
        // gives 315, which is 7 and so TL_BR; 100 gives 2, which is BOTTOM_TOP, because 100 rounds
        // down to 90.
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
