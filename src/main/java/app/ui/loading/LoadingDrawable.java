/*
 * Draws a spinner of twelve capsule-shaped petals around the center and turns the whole ring in
 * 30-degree steps. A repeating animator feeds values that each update snaps to a multiple of 30
 * and stores as the angle before invalidating. draw rotates the canvas by that angle and paints
 * the petals with rising alpha. The petal path is rebuilt only when the bounds size changes.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int angle = 0;
    public Path petalPath = new Path();

    public LoadingDrawable() {
        // With the null (linear) interpolator, the value climbs from 30 toward 3600, nearly ten
        // full turns, over ten seconds, so the ring spins about once per second.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.setDuration(10000L);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void draw(Canvas canvas) {
        Rect bounds = new Rect(this.getBounds());
        int width = bounds.width();
        int height = bounds.height();
        // The petal thickness scales with the width but never drops below one pixel. For a width
        // of 44 the stroke is 2, giving end circles centered at x = 42 and x = 34, joined by a
        // 4-pixel-tall rectangle.
        float stroke = Math.max(1.0F, (float) width / 22.0F);
        // Caching the size keeps the path from being rebuilt on every frame.
        if (this.cachedWidth != width || this.cachedHeight != height) {
            this.petalPath.reset();
            this.petalPath.addCircle((float) width - stroke, (float) height / 2.0F, stroke, Path.Direction.CW);
            this.petalPath.addRect((float) width - 5.0F * stroke, (float) height / 2.0F - stroke,
                    (float) width - stroke, (float) height / 2.0F + stroke, Path.Direction.CW);
            this.petalPath.addCircle((float) width - 5.0F * stroke, (float) height / 2.0F, stroke, Path.Direction.CW);
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        // save and restore keep the rotations from leaking into later drawing on the same canvas.
        canvas.save();
        canvas.rotate((float) this.angle, (float) width / 2.0F, (float) height / 2.0F);

        // The min caps the last two petals, where (10 + 5) * 17 = 255 and (11 + 5) * 17 = 272, at
        // full opacity.
        for (int i = 0; i < 12; ++i) {
            // Alpha rises with i from 85 up to 255, so petals grow more opaque around the ring.
            this.paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotating before each draw places the first petal 30 degrees past the base angle, and
            // after twelve steps the ring closes at 360.
            canvas.rotate(30.0F, (float) width / 2.0F, (float) height / 2.0F);
            canvas.drawPath(this.petalPath, this.paint);
        }

        canvas.restore();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down in steps, for example 95 / 30 * 30 = 90, so the
        // spinner ticks instead of turning smoothly.
        this.angle = (Integer) animation.getAnimatedValue() / 30 * 30;
        this.invalidateSelf();
    }

    public void start() {
        // The guard stops a repeated start from adding this listener twice.
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }

    }

    public void stop() {
        // Removing the listeners here is why start must add the update listener again on every
        // run.
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }

    }
}
