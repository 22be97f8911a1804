// Stand-in for com.takusemba:spotlight (not served by Maven Central): draws nothing.
package com.takusemba.spotlight.effet;

import android.graphics.Canvas;
import android.graphics.PointF;

public class EmptyEffect implements Effect {
    @Override
    public void draw(Canvas canvas, PointF point, float value) {
    }
}
