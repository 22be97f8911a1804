/*
 * Base corner treatment: draws a straight line to (angle, 0), ignoring interpolation and radius.
 */
package app.ui.shape;

import androidx.annotation.NonNull;

public class CornerTreatment {

    public void getCornerPath(
            float angle, float interpolation, float radius, @NonNull PathBuilder shapePath) {
        shapePath.lineTo(angle, 0);
    }

}
