/*
 * Wraps activity_subscription_screen in a holder of seventeen child views under a LinearLayout
 * root. The views are a close image, a monthly group of four views, a yearly group of six, and
 * four trailing texts. The inflate overloads lead to bind, which finds each view by id in a fixed
 * order and calls the private constructor only once all seventeen are present. A single missing id
 * aborts the bind with a NullPointerException naming that id, so a partly filled holder is never
 * returned.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Views of activity_subscription_screen: the two plans with their prices, continue, and the links.
 */
public final class ActivitySubscriptionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePremium;

  /**
   * Bound as a LinearLayout. If a view of another class carries this id, bind fails with a
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LinearLayout packageMonthly;

  @NonNull
  public final ImageView imgMonthRadio;

  @NonNull
  public final TextView monthlyTitle;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyPlaceholder;

  /**
   * The yearly group has two texts that the monthly group lacks, yearlyActualPrice and
   * yearlyDiscount, so the yearly fields are not a mirror of the monthly ones.
   */
  @NonNull
  public final LinearLayout packageYearly;

  @NonNull
  public final ImageView imgYearRadio;

  @NonNull
  public final TextView yearlyTitle;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlyActualPrice;

  @NonNull
  public final TextView yearlyDiscount;

  @NonNull
  public final TextView yearlyPlaceholder;

  @NonNull
  public final TextView continueButtonID;

  @NonNull
  public final TextView subscriptionTextId;

  @NonNull
  public final TextView privacyTextId;

  @NonNull
  public final TextView termsTextId;

  private ActivitySubscriptionScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView closePremium, @NonNull LinearLayout packageMonthly, @NonNull ImageView imgMonthRadio, @NonNull TextView monthlyTitle, @NonNull TextView monthlyPrice, @NonNull TextView monthlyPlaceholder, @NonNull LinearLayout packageYearly, @NonNull ImageView imgYearRadio, @NonNull TextView yearlyTitle, @NonNull TextView yearlyPrice, @NonNull TextView yearlyActualPrice, @NonNull TextView yearlyDiscount, @NonNull TextView yearlyPlaceholder, @NonNull TextView continueButtonID, @NonNull TextView subscriptionTextId, @NonNull TextView privacyTextId, @NonNull TextView termsTextId) {
    this.rootView = rootView;
    this.closePremium = closePremium;
    this.packageMonthly = packageMonthly;
    this.imgMonthRadio = imgMonthRadio;
    this.monthlyTitle = monthlyTitle;
    this.monthlyPrice = monthlyPrice;
    this.monthlyPlaceholder = monthlyPlaceholder;
    this.packageYearly = packageYearly;
    this.imgYearRadio = imgYearRadio;
    this.yearlyTitle = yearlyTitle;
    this.yearlyPrice = yearlyPrice;
    this.yearlyActualPrice = yearlyActualPrice;
    this.yearlyDiscount = yearlyDiscount;
    this.yearlyPlaceholder = yearlyPlaceholder;
    this.continueButtonID = continueButtonID;
    this.subscriptionTextId = subscriptionTextId;
    this.privacyTextId = privacyTextId;
    this.termsTextId = termsTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout parameters. A true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_subscription_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionScreenBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failure path can read whichever id was being searched
    // when a break occurred.
    int id;
    missingId: {
      // Searches run top to bottom: the close image, the monthly group, the yearly group, then
      // continue and the footer texts. Only the first absent view is ever reported.
      id = R.id.closePremium;
      ImageView closePremium = ViewBindings.findChildViewById(rootView, id);
      if (closePremium == null) {
        break missingId;
      }
      id = R.id.packageMonthly;
      // The search result is assigned to a declared type, so a view of another class under this id
      // throws ClassCastException at this assignment.
      LinearLayout packageMonthly = ViewBindings.findChildViewById(rootView, id);
      if (packageMonthly == null) {
        break missingId;
      }
      id = R.id.imgMonthRadio;
      ImageView imgMonthRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgMonthRadio == null) {
        break missingId;
      }
      id = R.id.monthlyTitle;
      TextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitle == null) {
        break missingId;
      }
      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }
      id = R.id.monthlyPlaceholder;
      TextView monthlyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlaceholder == null) {
        break missingId;
      }
      // The yearly searches begin only after all six earlier views have been found.
      id = R.id.packageYearly;
      LinearLayout packageYearly = ViewBindings.findChildViewById(rootView, id);
      if (packageYearly == null) {
        break missingId;
      }
      id = R.id.imgYearRadio;
      ImageView imgYearRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgYearRadio == null) {
        break missingId;
      }
      id = R.id.yearlyTitle;
      TextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTitle == null) {
        break missingId;
      }
      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }
      id = R.id.yearlyActualPrice;
      TextView yearlyActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyActualPrice == null) {
        break missingId;
      }
      id = R.id.yearlyDiscount;
      TextView yearlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscount == null) {
        break missingId;
      }
      id = R.id.yearlyPlaceholder;
      TextView yearlyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlaceholder == null) {
        break missingId;
      }
      // The last four searches cover the continue control and the three texts below it; none of
      // them is optional.
      id = R.id.continueButtonID;
      TextView continueButtonID = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonID == null) {
        break missingId;
      }
      id = R.id.subscriptionTextId;
      TextView subscriptionTextId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTextId == null) {
        break missingId;
      }
      id = R.id.privacyTextId;
      TextView privacyTextId = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextId == null) {
        break missingId;
      }
      id = R.id.termsTextId;
      TextView termsTextId = ViewBindings.findChildViewById(rootView, id);
      if (termsTextId == null) {
        break missingId;
      }
      // Every argument is non-null at this point. The cast still requires the layout's root to be
      // a LinearLayout.
      return new ActivitySubscriptionScreenBinding((LinearLayout) rootView, closePremium, packageMonthly, imgMonthRadio, monthlyTitle, monthlyPrice, monthlyPlaceholder, packageYearly, imgYearRadio, yearlyTitle, yearlyPrice, yearlyActualPrice, yearlyDiscount, yearlyPlaceholder, continueButtonID, subscriptionTextId, privacyTextId, termsTextId);
    }
    // Example: if only yearlyDiscount is absent, the eleven searches before it succeed, id stays
    // R.id.yearlyDiscount, its resource name appears in the message, and nothing after it is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
