// Stand-in for com.takusemba:spotlight (not served by Maven Central): a ring in one colour
// around the anchor.
package com.takusemba.spotlight.effet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class RippleEffect implements Effect {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleEffect(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value) {
        canvas.drawCircle(point.x, point.y, 60f + 40f * value, paint);
    }
}
