/*
 * Builds one animator that fades a view's alpha linearly from the given start value to fully
 * opaque over 300 ms, and returns it as a one-element array.
 */
package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AlphaInAnimation implements BaseAnimation {
    public final float fromAlpha;

    public AlphaInAnimation(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f);
        animator.setDuration(300)
                .setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }
}
