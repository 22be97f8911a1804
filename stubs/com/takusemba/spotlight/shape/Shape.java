// Stand-in for com.takusemba:spotlight (not served by Maven Central): the hole drawn around a
// target's anchor.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    TimeInterpolator getInterpolator();

    long getDuration();

    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
