package view.tracking;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ViewBoundsJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Walker that triggers traverse through the list of descendant views.
 *
 */
public final class ChildViewWalker implements ViewWalker {

  /**
   * Reused by every getViewBounds call to avoid allocation, so calls must not overlap.
   */
  public final int[] location = new int[2];

  @Override
  @NonNull
  public final JSONObject getViewBounds(@Nullable View view) {
    // A null view gives zero bounds.
    if (view == null) {
      return ViewBoundsJson.create(0, 0, 0, 0);
    }
    int width = view.getWidth();
    int height = view.getHeight();
    int[] location = this.location;
    view.getLocationOnScreen(location);
    // Screen coordinates: a 100x50 view drawn at screen point (10, 20) gives x 10, y 20, width
    // 100, height 50.
    return ViewBoundsJson.create(location[0], location[1], width, height);
  }

  // Traverses view and passes child views to the visitor.
  @Override
  public final void traverseRootViews(
      @Nullable View relatedView,
      @NonNull JSONObject result,
      @NonNull ViewWalker.Visitor visitor,
      boolean checkAppOverlay,
      boolean isParentHierarchyVisible) {

    // Views that are not containers have no children, so nothing is visited.
    if (!(relatedView instanceof ViewGroup)) {
      return;
    }

    ViewGroup parent = (ViewGroup) relatedView;
    if (checkAppOverlay) {
      // Get all of the children of the view by their z-orders.
      Map<Float, List<View>> zOrders = new HashMap<>();
      for (int c = 0; c < parent.getChildCount(); c++) {
        View child = parent.getChildAt(c);
        List<View> zOrderedSiblings = zOrders.get(child.getZ());
        if (zOrderedSiblings == null) {
          zOrderedSiblings = new ArrayList<>();
          zOrders.put(child.getZ(), zOrderedSiblings);
        }
        zOrderedSiblings.add(child);
      }

      // Sort the z-orders list so that we can traverse children from lowest to highest.
      List<Float> zOrderMapKeys = new ArrayList<>(zOrders.keySet());
      // Ascending order, so children at z 4, 0 and 2 are visited at 0, then 2, then 4.
      Collections.sort(zOrderMapKeys);

      // Traverse through all the children and flattens the views from the bottom-most to the top.
      for (Float zOrder : zOrderMapKeys) {
        List<View> zOrderedSiblingsInner = zOrders.get(zOrder);

        for (View sibling : zOrderedSiblingsInner) {
          // This walker is passed on, so grandchildren get the same traversal.
          visitor.visit(
              sibling,
              this,
              result,
              isParentHierarchyVisible);
        }
      }
    } else {
      // Do a normal simple traversal.
      // Pass the child/sibling views to the visitor.
      for (int c = 0; c < parent.getChildCount(); c++) {
        View child = parent.getChildAt(c);
        // Index order, with z ignored.
        visitor.visit(child, this, result, isParentHierarchyVisible);
      }
    }
  }
}
