package app.ui.shape;

import androidx.annotation.NonNull;

/**
 * Adds a quarter arc starting at 180 degrees, followed by a line to the end of the arc.
 */
public final class ArcEdgeTreatment extends EdgeTreatment {

    public final float radius;

    public ArcEdgeTreatment() {
        super();
        this.radius = -1.0f;
    }

    @Override
    public void getEdgePath(float length, float interpolation, @NonNull PathBuilder shapePath) {
        float sweepAngle = 90;
        float startAngle = 180;
        // The arc radius is interpolation times length.
        shapePath.addArc(interpolation * length, startAngle, sweepAngle);

        // Since sin 90° is 1 and sin 0° is 0, length 10 with interpolation 0.5 gives lineTo(5, 0).
        float x = (float) (Math.sin(Math.toRadians(sweepAngle)) * interpolation * length);
        float y = (float) (Math.sin(Math.toRadians(0)) * interpolation * length);
        shapePath.lineTo(x, y);
    }

}
