// Stand-in for com.takusemba:spotlight (not served by Maven Central): what is drawn around the
// hole.
package com.takusemba.spotlight.effet;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface Effect {
    void draw(Canvas canvas, PointF point, float value);
}
