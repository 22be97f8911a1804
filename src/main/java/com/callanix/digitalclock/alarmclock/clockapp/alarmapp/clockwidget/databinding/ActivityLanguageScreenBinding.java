/*
 * Builds a typed holder for the activity_language_screen layout, with four child views under a
 * LinearLayout root. Both inflate overloads end in bind, which searches for each view by id and
 * calls the private constructor only after all four are found. The first id that cannot be found
 * stops construction with an exception that names it, so a returned holder never has a null field.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of activity_language_screen: the language list, the confirm tick and the ad slot.
 */
public final class ActivityLanguageScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final RecyclerView languageRec;

  @NonNull
  public final FrameLayout frameadsid;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ActivityLanguageScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView tick, @NonNull RecyclerView languageRec, @NonNull FrameLayout frameadsid, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.tick = tick;
    this.languageRec = languageRec;
    this.frameadsid = frameadsid;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. The optional attach is
    // done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each search, so after any break it still
    // holds the id that was missing.
    int id;
    missingId: {
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }
      id = R.id.languageRec;
      RecyclerView languageRec = ViewBindings.findChildViewById(rootView, id);
      if (languageRec == null) {
        break missingId;
      }
      id = R.id.frameadsid;
      FrameLayout frameadsid = ViewBindings.findChildViewById(rootView, id);
      if (frameadsid == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Any root type other than LinearLayout throws ClassCastException here.
      return new ActivityLanguageScreenBinding((LinearLayout) rootView, tick, languageRec, frameadsid, shimmerLayout);
    }
    // Example: with languageRec absent, the tick lookup succeeds, id is left at R.id.languageRec,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
