/*
 * Wraps a context in the theme named by the materialThemeOverlay attribute, then layers any
 * android:theme or appcompat theme attribute from the same attribute set on top of it. If no
 * overlay is set, or the context is already a c_2 whose field a equals the overlay id, the input
 * context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.R;

import k.c_2;

public final class ThemeOverlayWrapper {
    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme, R.attr.theme
    };

    public static final int[] materialOverlayAttrs = new int[]{
            com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R.attr.materialThemeOverlay
    };

    public static @NonNull
    Context createThemedContext(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {

        TypedArray overlayArray =
                context.obtainStyledAttributes(
                        attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        // A value of 0 means the attribute is absent, which leads the method to return the input
        // context.
        int themeResource = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        boolean isSameThemeContext =
                context instanceof c_2
                        && ((c_2) context).a == themeResource;

        if (themeResource == 0 || isSameThemeContext) {
            return context;
        }

        Context contextThemeWrapper =
                new c_2(context, themeResource);

        // Gets the android:theme attribute from the View tag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidThemeId = typedArray.getResourceId(0, 0);
        int appThemeId = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // android:theme wins over the appcompat theme attribute. For example, with android:theme
        // unset and the appcompat theme set, the appcompat theme is applied. applyStyle with force
        // true lets its values overwrite the overlay's.
        int overlayThemeId = androidThemeId != 0 ? androidThemeId : appThemeId;
        if (overlayThemeId != 0) {
            contextThemeWrapper.getTheme().applyStyle(overlayThemeId, true);
        }
        return contextThemeWrapper;
    }
}
