/*
 * Fills a downward arrow sized to the bounds: a vertical shaft of width stroke runs down the
 * middle to a point at the bottom center, and two slanted head strokes rise from the side
 * midpoints. The path is rebuilt only when the width or height changes.
 */
package app.ui.loading.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.ui.loading.ColoredDrawable;

public class ArrowDrawable extends ColoredDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = new Rect(this.getBounds());
        int width = bounds.width();
        int height = bounds.height();
        if (this.cachedWidth != width || this.cachedHeight != height) {

            // Integer arithmetic ties the thickness to the width: width 225 gives 30, and width 90
            // gives 2700 / 225 = 12.
            int stroke = 30 * width / 225;
            this.path.reset();
            // Scaling by the sine of 45 degrees steps a stroke's width along a diagonal. strokeOut
            // is the vertical drop a 45-degree stroke of that width spans.
            float strokeSin = (float) stroke * 0.70710677F;
            float strokeOut = (float) stroke / 0.70710677F;

            // The outline starts at the tip, goes up the left head to the shaft, along the top
            // edge, and down the right side, and close() returns it to the tip.
            this.path.moveTo((float) width / 2.0F, height);
            this.path.lineTo(0.0F, (float) height / 2.0F);
            this.path.lineTo(strokeSin, (float) height / 2.0F - strokeSin);
            this.path.lineTo((float) width / 2.0F - (float) stroke / 2.0F,
                    (float) height - strokeOut - (float) stroke / 2.0F);
            this.path.lineTo((float) width / 2.0F - (float) stroke / 2.0F, 0.0F);
            this.path.lineTo((float) width / 2.0F + (float) stroke / 2.0F, 0.0F);
            this.path.lineTo((float) width / 2.0F + (float) stroke / 2.0F,
                    (float) height - strokeOut - (float) stroke / 2.0F);
            this.path.lineTo((float) width - strokeSin, (float) height / 2.0F - strokeSin);
            this.path.lineTo(width, (float) height / 2.0F);
            this.path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.drawPath(this.path, this.paint);
    }
}
