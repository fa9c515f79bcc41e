package app.base.callback;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Holds the number typed into an EditText to a count of decimals and to a range from 0 to max.
 * Decimals beyond the count are cut off as they are typed. A value out of range is set back to
 * the nearest limit unless the subclass handles it (isUnderMin / isOverMax return true); every
 * other value is passed to onValueChanged.
 */
public abstract class DecimalTextWatcher extends SimpleTextWatcher {

    private final EditText editText;
    private final int decimals;
    private final float max;

    public DecimalTextWatcher(EditText editText, int decimals, float max) {
        this.editText = editText;
        this.decimals = decimals;
        this.max = max;
    }

    /**
     * The typed value, within the range.
     */
    public abstract void onValueChanged(float value);

    /**
     * The typed value is below 0; true when handled here, else the text is set to 0.
     */
    public abstract boolean isUnderMin(float value);

    /**
     * The typed value is above max; true when handled here, else the text is set to max.
     */
    public abstract boolean isOverMax(float value);

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // With decimals 2, "1.234" has three digits after the dot, so it is cut to "1.23".
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            // Deleting the extra decimals calls this watcher again with the shortened text.
            s.delete(dot + 1 + decimals, s.length());
            return;
        }
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // Empty text, or a lone "." or "-" still being typed.
            return;
        }
        // A handled value (true returned) skips both the reset and onValueChanged.
        if (value < 0 && !isUnderMin(value)) {
            setLimit(0f);
        } else if (value > max && !isOverMax(value)) {
            setLimit(max);
        } else {
            onValueChanged(value);
        }
    }

    private void setLimit(float limit) {
        // RoundingMode.DOWN cuts the limit to the allowed decimals, and stripTrailingZeros drops
        // the padding. For example, max 100 with 2 decimals shows "100", and max 99.999 shows
        // "99.99".
        String text = new BigDecimal(Float.toString(limit)).setScale(decimals, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
        // setText runs this watcher again. The limit is then in range, so that pass ends in
        // onValueChanged.
        editText.setText(text);
        // Keeps the cursor at the end after the text is replaced.
        editText.setSelection(editText.length());
    }
}
