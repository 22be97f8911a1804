/*
 * Inflates activity_main and pairs its FrameLayout root with the fragment container found under
 * it. The single static inflate is the only factory in this class, and it fails at once when the
 * container is absent.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Binding for R.layout.activity_main: the navigation host under a FrameLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found through R.id.fragment_container, not through an id that matches this field's name.
   */
  @NonNull
  public final FragmentContainerView navHostContainer;

  public ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not resolved against any container
    // and the root starts unattached.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    int id = R.id.fragment_container;
    FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
    if (navHostContainer == null) {
      // The message carries the resource name of the missing id, not its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainBinding((FrameLayout) rootView, navHostContainer);
  }
}
