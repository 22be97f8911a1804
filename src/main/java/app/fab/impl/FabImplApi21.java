/*
 * Floating action button behaviour for API 21 and later, using the platform's native elevation and
 * translationZ instead of a drawn shadow. onElevationsChanged builds a StateListAnimator that
 * moves translationZ for the pressed, hovered/focused, enabled and disabled states, using
 * createElevationAnimator for each state. getPadding and isPaddingDisabled share one condition:
 * compat padding is on, or the minimum touch target applies with a size dimension below zero.
 */
package app.fab.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

@RequiresApi(21)
public final class FabImplApi21 extends FloatingActionButtonImpl {

    /**
     * This is the animator that onElevationsChanged last installed on the view. It starts as null.
     * Comparing it with the view's current animator lets a rebuild happen only while the view
     * still holds this class's own animator.
     */
    @Nullable
    public StateListAnimator stateListAnimator;

    public FabImplApi21(FloatingActionButton view, FloatingActionButton.ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void g() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void onCompatShadowChanged() {
        updatePadding();
        throw null;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void onDrawableStateChanged(int[] iArr) {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void l() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void updateFromViewRotation() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int i = Build.VERSION.SDK_INT;
        // On the first call both sides are null if the view has no animator yet. An animator that
        // was set on the view by other code makes the comparison fail, so it is left in place.
        if (this.view.getStateListAnimator() == this.stateListAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first state set that matches, so pressed comes first.
            // EMPTY_STATE_SET, which matches any state, goes last as the disabled fallback.
            stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // In the enabled state, elevation jumps with zero duration, and then the steps run in
            // sequence. The final step returns translationZ to 0 over 100 ms.
            arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
            // On SDK 24 and below, an extra 100 ms step first animates translationZ to its current
            // value. This delays the return to 0 by 100 ms.
            if (i <= 24) {
                FloatingActionButton view = this.view;
                arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = stateListAnimator;
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (isPaddingDisabled()) {
            updatePadding();
            throw null;
        }
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void getPadding(@NonNull Rect rect) {
        // Compat padding defers to the superclass. Without it, the rect is nonzero only when the
        // minimum touch target applies. Example: a size dimension of -8 gives (0 - -8) / 2 = 4 on
        // every side.
        if (((FloatingActionButton.ShadowDelegate) this.shadowViewDelegate).this$0.compatPadding) {
            super.getPadding(rect);
        } else if (!(this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0)) {
            rect.set(0, 0, 0, 0);
        } else {
            int sizeDimension = (0 - this.view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        }
    }

    @NonNull
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton view = this.view;
        animatorSet.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    public final boolean isPaddingDisabled() {
        return ((FloatingActionButton.ShadowDelegate) this.shadowViewDelegate).this$0.compatPadding || (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0);
    }
}
