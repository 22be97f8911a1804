/*
 * Corner size equal to a wrapped CornerSize plus a fixed offset, never below zero.
 */
package app.ui.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AddedCornerSize implements CornerSize {

    public final CornerSize wrapped;
    public final float offset;

    public AddedCornerSize(float offset, @NonNull CornerSize other) {
        // Flattens nested offsets into a single one
        while (other instanceof AddedCornerSize) {
            // For example, 2 added to (3 added to base) becomes offset 5 over base, so wrapped is
            // never itself an AddedCornerSize.
            offset += ((AddedCornerSize) other).offset;
            other = ((AddedCornerSize) other).wrapped;
        }
        this.wrapped = other;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // A wrapped size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize that = (AddedCornerSize) o;
        // Because the constructor flattens, 2 over (3 over base) equals 5 over base.
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{wrapped, offset});
    }

}
