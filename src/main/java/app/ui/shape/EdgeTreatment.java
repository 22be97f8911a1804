/*
 * Base edge treatment; getEdgePath throws NullPointerException unless a subclass overrides it.
 */
package app.ui.shape;

import androidx.annotation.NonNull;

public class EdgeTreatment {

    public void getEdgePath(float length, float interpolation, @NonNull PathBuilder shapePath) {
        // Subclasses supply the path
        throw null;
    }

}
