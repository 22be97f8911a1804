// Stand-in for com.takusemba:spotlight (not served by Maven Central): a rounded rectangle hole
// centred on the anchor.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

/**
 * Draws a rounded rectangle centred on the anchor, with width and height scaled by the animation
 * value (0.5 gives half size), over a fixed 500 ms decelerating animation.
 */
public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new DecelerateInterpolator(2f);
    }

    @Override
    public long getDuration() {
        return 500L;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        float w = width * value / 2f;
        float h = height * value / 2f;
        canvas.drawRoundRect(point.x - w, point.y - h, point.x + w, point.y + h, radius, radius, paint);
    }
}
