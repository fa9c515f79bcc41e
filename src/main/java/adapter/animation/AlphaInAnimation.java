package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Fades a view in from fromAlpha to fully opaque over 300 ms at constant speed; one animator per
 * call.
 */
public final class AlphaInAnimation implements BaseAnimation {
    public final float fromAlpha;

    public AlphaInAnimation(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    // Default-argument constructor: bit 0 of mask selects the default start alpha of 0
    public AlphaInAnimation(float fromAlpha, int mask, i.i.a.a_2 marker) {
        // When bit 0 of mask is set the passed fromAlpha is ignored and the fade starts at 0.
        this((mask & 1) != 0 ? 0.0F : fromAlpha);
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f);
        animator.setDuration(300)
                .setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }
}
