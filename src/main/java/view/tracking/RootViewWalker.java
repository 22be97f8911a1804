/*
 * Walks the root views of tracked sessions for a ViewWalker visitor. getRootViews collects the
 * distinct window root of each session's view, skipping views that are null, detached, not shown,
 * or under a zero-alpha ancestor. traverseRootViews sorts the roots by z and hands each one to the
 * visitor with the ChildViewWalker delegate. getViewBounds returns zero bounds plus a
 * noOutputDevice flag derived from the UI mode.
 */
package view.tracking;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.DescriptorBuilders;
import common.OutputDeviceStatus;
import common.ViewBoundsJson;

import enums.IntEnums;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import registry.SessionRegistry;

import session.TrackedSession;

/**
 * Walker that triggers traverse through the list of root views.
 *
 */
public final class RootViewWalker implements ViewWalker {

  /**
   * Given to the visitor with each root, so levels below the roots are walked by the child walker.
   */
  public final ViewWalker delegate;

  public RootViewWalker(ChildViewWalker delegate) {
    this.delegate = delegate;
  }

  @Override
  @NonNull
  public final JSONObject getViewBounds(@Nullable View view) {
    boolean noOutputDevice = false;
    JSONObject result =
            ViewBoundsJson.create(0, 0, 0, 0);

    int currentModeType = DescriptorBuilders.uiModeManager.getCurrentModeType();

    // Mode 4 maps to 1, mode 1 to 2, any other mode to 3.
    int deviceType = currentModeType != 1 ? (currentModeType != 4 ? 3 : 1) : 2;
    // Only device type 1 reads OutputDeviceStatus.television, while the other types use status 2.
    // noOutputDevice is true only when StatusMapping yields 1.
    int outputStatus = deviceType == 1 ? OutputDeviceStatus.television : 2;
    switch (ViewBoundsJson.StatusMapping.ordinals[IntEnums.ordinal(outputStatus)]) {
      case 1:
        noOutputDevice = true;
        break;
      default:
        break;
    }

    try {
      result.put("noOutputDevice", noOutputDevice);
    } catch (JSONException e) {
      LogUtils.error("Error with setting output device status", e);
    }

    return result;
  }

  // Visits the visible root views in ascending z-order.
  @Override
  public final void traverseRootViews(
      @Nullable View relatedView,
      @NonNull JSONObject result,
      @NonNull ViewWalker.Visitor visitor,
      boolean checkAppOverlay,
      boolean isParentHierarchyVisible) {

    List<View> rootViews = new ArrayList<>();
    for (View rootView : getRootViews()) {
      int size = rootViews.size();
      // This is an insertion sort: it steps back past each kept view with a higher z, so equal z
      // values keep their arrival order. For z values 2, 0, 2 the list goes [2], then [0,2], then
      // [0,2,2], with the later 2 placed last.
      while (size > 0 && rootViews.get(size - 1).getZ() > rootView.getZ()) {
        size--;
      }
      rootViews.add(size, rootView);
    }

    for (View rootView : rootViews) {
      visitor.visit(
          rootView,
          delegate,
          result,
          isParentHierarchyVisible);
    }
  }

  private List<View> getRootViews() {
    List<View> rootViews = new ArrayList<>();
    SessionRegistry windowRetriever = SessionRegistry.instance;
    if (windowRetriever != null) {
      Collection<TrackedSession> roots = windowRetriever.getSessions();
      int capacityInitial = roots.size() * 2 + 3;
      // Identity keys keep a root shared by several sessions only once, comparing by reference
      // rather than equals.
      Map<View, View> viewSet = new IdentityHashMap<>(capacityInitial);

      for (TrackedSession root : roots) {
        View rootView = (View) root.viewReference.get();
        if (isValidRootView(rootView) && rootView.getRootView() != null) {
          View realRootView = rootView.getRootView();
          if (!viewSet.containsKey(realRootView)) {
            viewSet.put(realRootView, realRootView);
            rootViews.add(realRootView);
          }
        }
      }
    }
    return rootViews;
  }

  private boolean isValidRootView(@Nullable View view) {
    return view != null && view.isAttachedToWindow() && view.isShown() && !isFullyTransparent(view);
  }

  /** Traverses the view hierarchy to see if the current view is transparent. */
  private boolean isFullyTransparent(@Nullable View view) {
    View focus = view;
    while (focus != null) {
      // Checks the view and then each ancestor that is a View, stopping at the first parent that
      // is not a View.
      if (focus.getAlpha() == 0) {
        return true;
      }
      ViewParent parent = focus.getParent();
      focus = (parent instanceof View) ? (View) parent : null;
    }
    return false;
  }
}
