/*
 * Holds direct references to the views of the settings screen layout so callers can skip repeated
 * id lookups. The static inflate method builds the view tree from R.layout.fragment_settings and
 * finds each required child by id under the new root. It then passes the found views to the
 * constructor, which stores them in final fields. If any required id cannot be found, construction
 * stops and a NullPointerException names that id, so a binding returned by inflate never holds a
 * null view. getRoot returns the outer ConstraintLayout, which the caller must attach to a parent
 * or window itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so showing a freshly inflated layout needs a new binding from
 * inflate.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout. inflate casts the inflated root to
   * ConstraintLayout, so the layout's top element must be that class or inflate fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.add_custom_color. Field names here are camelCase forms of the ids, so search the
   * layout by the id rather than by this name.
   */
  @NonNull
  public final ImageView addCustomColor;

  @NonNull
  public final ImageView addCustomColor2;

  @NonNull
  public final ImageView backArrow;

  /**
   * Bound to R.id.backgroundRec, not to an id named backgroundList. Renaming either side also
   * means changing the matching lookup in inflate.
   */
  @NonNull
  public final RecyclerView backgroundList;

  /**
   * Bound to R.id.backgrounds.
   */
  @NonNull
  public final TextView backgroundsLabel;

  /**
   * Bound to R.id.clockstylesRec.
   */
  @NonNull
  public final RecyclerView clockStylesList;

  /**
   * Bound to R.id.colorRec. colorList2 below pairs with R.id.colorRec2 in the same way.
   */
  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final RecyclerView colorList2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout displayLayout;

  /**
   * Bound to R.id.displayoptions. The element with that id must be a TextView or a subclass,
   * because the lookup result is cast to this field's type on assignment.
   */
  @NonNull
  public final TextView displayOptions;

  /**
   * Bound to R.id.eyeimg.
   */
  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final TextView formats;

  /**
   * Bound to R.id.imageView10. The ImageView fields from here through imageView34 use their ids
   * unchanged as names.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView34;

  /**
   * Bound to R.id.include. include1 through include3 follow with matching ids, and each must
   * resolve to a ConstraintLayout in the inflated tree.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ConstraintLayout include1;

  @NonNull
  public final ConstraintLayout include2;

  @NonNull
  public final ConstraintLayout include3;

  /**
   * Bound to R.id.linearLayout6, and linearLayout7 binds R.id.linearLayout7.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Bound to R.id.progressBar1, and progressBar23 binds R.id.progressBar23.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar23;

  /**
   * Bound to R.id.savebtn. It is typed as a TextView, so only TextView methods and listeners are
   * reachable through this field.
   */
  @NonNull
  public final TextView saveButton;

  /**
   * Bound to R.id.selectedcolor. The next two fields bind R.id.selecteddateformat and
   * R.id.selectedformat.
   */
  @NonNull
  public final TextView selectedColor;

  @NonNull
  public final TextView selectedDateFormat;

  @NonNull
  public final TextView selectedFormat;

  /**
   * Bound to R.id.spinnerclocksize.
   */
  @NonNull
  public final Spinner clockSizeSpinner;

  /**
   * Bound to ids with the same names. These are android.widget.Switch instances, so the layout
   * must declare that class or a subclass of it, or the cast on lookup fails.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  @NonNull
  public final Switch switch4;

  @NonNull
  public final Switch switch48;

  @NonNull
  public final Switch switch5;

  /**
   * Bound to R.id.textView12, and textView14 binds R.id.textView14.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  /**
   * Typed as a plain View, so any element with R.id.view satisfies the lookup. view10 and view12
   * work the same way.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view10;

  @NonNull
  public final View view12;

  @NonNull
  public final ConstraintLayout viewAllStyles;

  /**
   * Bound to R.id.layout_backgrounds. This field and the next three section layouts map snake_case
   * ids to camelCase names.
   */
  @NonNull
  public final ConstraintLayout layoutBackgrounds;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ConstraintLayout layoutSizeFormats;

  @NonNull
  public final ConstraintLayout layoutWatchStyles;

  /**
   * Bound to R.id.close_icon, and resetIcon below binds R.id.reset_icon.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView resetIcon;

  /**
   * Bound to R.id.loading_layout.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Bound to R.id.talking_clock_layout.
   */
  @NonNull
  public final ConstraintLayout talkingClockLayout;

  @NonNull
  public final ImageView imageView18;

  /**
   * Bound to R.id.time and typed as a TextView.
   */
  @NonNull
  public final TextView time;

  /**
   * Typed as a plain View, so the element with R.id.optionsLayout can be any view class without a
   * cast failure.
   */
  @NonNull
  public final View optionsLayout;

  /**
   * Takes one argument per field, in field order, and only stores them. Many parameters share a
   * type, so swapping two arguments of the same type still compiles and silently binds the wrong
   * views. inflate must keep its argument list in exactly this order.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addCustomColor,
      @NonNull ImageView addCustomColor2, @NonNull ImageView backArrow,
      @NonNull RecyclerView backgroundList, @NonNull TextView backgroundsLabel,
      @NonNull RecyclerView clockStylesList, @NonNull RecyclerView colorList,
      @NonNull RecyclerView colorList2, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout displayLayout, @NonNull TextView displayOptions,
      @NonNull ImageView eyeImage, @NonNull TextView formats, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView imageView34,
      @NonNull ConstraintLayout include, @NonNull ConstraintLayout include1,
      @NonNull ConstraintLayout include2, @NonNull ConstraintLayout include3,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar23,
      @NonNull TextView saveButton, @NonNull TextView selectedColor,
      @NonNull TextView selectedDateFormat, @NonNull TextView selectedFormat,
      @NonNull Spinner clockSizeSpinner, @NonNull Switch switch1, @NonNull Switch switch2,
      @NonNull Switch switch3, @NonNull Switch switch4, @NonNull Switch switch48,
      @NonNull Switch switch5, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull View view, @NonNull View view10, @NonNull View view12,
      @NonNull ConstraintLayout viewAllStyles, @NonNull ConstraintLayout layoutBackgrounds, @NonNull ConstraintLayout layoutDisplay, @NonNull ConstraintLayout layoutSizeFormats, @NonNull ConstraintLayout layoutWatchStyles, @NonNull ImageView closeIcon, @NonNull ImageView resetIcon, @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout talkingClockLayout, @NonNull ImageView imageView18, @NonNull TextView time, @NonNull View optionsLayout) {
    // Plain assignments with no checks. The @NonNull annotations are hints for tools and do not
    // reject a null passed in here.
    this.rootView = rootView;
    this.addCustomColor = addCustomColor;
    this.addCustomColor2 = addCustomColor2;
    this.backArrow = backArrow;
    this.backgroundList = backgroundList;
    this.backgroundsLabel = backgroundsLabel;
    this.clockStylesList = clockStylesList;
    this.colorList = colorList;
    this.colorList2 = colorList2;
    this.constraintLayout4 = constraintLayout4;
    this.displayLayout = displayLayout;
    this.displayOptions = displayOptions;
    this.eyeImage = eyeImage;
    this.formats = formats;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView34 = imageView34;
    this.include = include;
    this.include1 = include1;
    this.include2 = include2;
    this.include3 = include3;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.progressBar1 = progressBar1;
    this.progressBar23 = progressBar23;
    this.saveButton = saveButton;
    this.selectedColor = selectedColor;
    this.selectedDateFormat = selectedDateFormat;
    this.selectedFormat = selectedFormat;
    this.clockSizeSpinner = clockSizeSpinner;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch48 = switch48;
    this.switch5 = switch5;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.view = view;
    this.view10 = view10;
    this.view12 = view12;
    this.viewAllStyles = viewAllStyles;
    this.layoutBackgrounds = layoutBackgrounds;
    this.layoutDisplay = layoutDisplay;
    this.layoutSizeFormats = layoutSizeFormats;
    this.layoutWatchStyles = layoutWatchStyles;
    this.closeIcon = closeIcon;
    this.resetIcon = resetIcon;
    this.loadingLayout = loadingLayout;
    this.talkingClockLayout = talkingClockLayout;
    this.imageView18 = imageView18;
    this.time = time;
    this.optionsLayout = optionsLayout;
  }

  /**
   * Returns the same root on every call. ViewBinding users such as a fragment's onCreateView
   * return or attach this view.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh view tree on each call, so each binding it returns holds views not shared
   * with any earlier binding.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, detached from any
    // hierarchy. Layout attributes on that root are not turned into layout params here, and the
    // caller must add the root to a parent or window.
    View rootView = inflater.inflate(R.layout.fragment_settings, null, false);
    // Every required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // The label marks a plain block, not a loop. Any break missingId jumps past the return below
    // to the exception code, with id still holding the id that failed. The String declared later
    // with the same name does not clash, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // Setting id before each lookup is what lets the error path report which view was absent. A
      // lookup added without first updating id would report the previous id instead.
      id = R.id.add_custom_color;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of taking the null path.
      ImageView addCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (addCustomColor == null) {
        break missingId;
      }

      id = R.id.add_custom_color2;
      ImageView addCustomColor2 = ViewBindings.findChildViewById(rootView, id);
      if (addCustomColor2 == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // The id and the local name differ here: R.id.backgroundRec is stored as backgroundList.
      id = R.id.backgroundRec;
      RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      id = R.id.backgrounds;
      TextView backgroundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsLabel == null) {
        break missingId;
      }

      id = R.id.bg_color;
      TextView bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.clock_color;
      TextView clockColor = ViewBindings.findChildViewById(rootView, id);
      if (clockColor == null) {
        break missingId;
      }

      id = R.id.clock_size;
      TextView clockSize = ViewBindings.findChildViewById(rootView, id);
      if (clockSize == null) {
        break missingId;
      }

      id = R.id.clockstylesRec;
      RecyclerView clockStylesList = ViewBindings.findChildViewById(rootView, id);
      if (clockStylesList == null) {
        break missingId;
      }

      id = R.id.colorRec;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.colorRec2;
      RecyclerView colorList2 = ViewBindings.findChildViewById(rootView, id);
      if (colorList2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.date_format;
      TextView dateFormat = ViewBindings.findChildViewById(rootView, id);
      if (dateFormat == null) {
        break missingId;
      }

      id = R.id.date_format1;
      TextView dateFormat1 = ViewBindings.findChildViewById(rootView, id);
      if (dateFormat1 == null) {
        break missingId;
      }

      id = R.id.display_layout;
      ConstraintLayout displayLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayLayout == null) {
        break missingId;
      }

      id = R.id.displayoptions;
      TextView displayOptions = ViewBindings.findChildViewById(rootView, id);
      if (displayOptions == null) {
        break missingId;
      }

      id = R.id.eyeimg;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.formats;
      TextView formats = ViewBindings.findChildViewById(rootView, id);
      if (formats == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.include1;
      ConstraintLayout include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }

      id = R.id.include2;
      ConstraintLayout include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.include3;
      ConstraintLayout include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout82;
      LinearLayout linearLayout82 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout82 == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar23;
      ProgressBar progressBar23 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar23 == null) {
        break missingId;
      }

      id = R.id.savebtn;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedcolor;
      TextView selectedColor = ViewBindings.findChildViewById(rootView, id);
      if (selectedColor == null) {
        break missingId;
      }

      id = R.id.selectedcolor2;
      TextView selectedColor2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedColor2 == null) {
        break missingId;
      }

      id = R.id.selecteddateformat;
      TextView selectedDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateFormat == null) {
        break missingId;
      }

      id = R.id.selectedformat;
      TextView selectedFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectedFormat == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // R.id.spinnerclocksize is stored as clockSizeSpinner.
      id = R.id.spinnerclocksize;
      Spinner clockSizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clockSizeSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerclocksize2;
      Spinner spinnerclocksize2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerclocksize2 == null) {
        break missingId;
      }

      id = R.id.spinnerclocksize3;
      Spinner spinnerclocksize3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerclocksize3 == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      Switch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      Switch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch48;
      Switch switch48 = ViewBindings.findChildViewById(rootView, id);
      if (switch48 == null) {
        break missingId;
      }

      id = R.id.switch5;
      Switch switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView229;
      TextView textView229 = ViewBindings.findChildViewById(rootView, id);
      if (textView229 == null) {
        break missingId;
      }

      id = R.id.textView2293;
      TextView textView2293 = ViewBindings.findChildViewById(rootView, id);
      if (textView2293 == null) {
        break missingId;
      }

      id = R.id.textView22935;
      TextView textView22935 = ViewBindings.findChildViewById(rootView, id);
      if (textView22935 == null) {
        break missingId;
      }

      id = R.id.textView229352;
      TextView textView229352 = ViewBindings.findChildViewById(rootView, id);
      if (textView229352 == null) {
        break missingId;
      }

      id = R.id.textView2293556;
      TextView textView2293556 = ViewBindings.findChildViewById(rootView, id);
      if (textView2293556 == null) {
        break missingId;
      }

      id = R.id.toolbarlayout;
      ConstraintLayout toolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarlayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.viewAllStyles;
      ConstraintLayout viewAllStyles = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStyles == null) {
        break missingId;
      }

      id = R.id.layout_backgrounds;
      ConstraintLayout layoutBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgrounds == null) {
        break missingId;
      }

      id = R.id.layout_display;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layout_size_formats;
      ConstraintLayout layoutSizeFormats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeFormats == null) {
        break missingId;
      }

      id = R.id.layout_watch_styles;
      ConstraintLayout layoutWatchStyles = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchStyles == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.reset_icon;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.talking_clock_layout;
      ConstraintLayout talkingClockLayout = ViewBindings.findChildViewById(rootView, id);
      if (talkingClockLayout == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every id in this block was found.
      id = R.id.optionsLayout;
      View optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // Reached only when no break fired. The arguments must line up one-for-one with the
      // constructor parameters. The inflated root is cast to ConstraintLayout only here, after
      // every child lookup has succeeded.
      return new SettingsBinding((ConstraintLayout) rootView, addCustomColor, addCustomColor2,
          backArrow, backgroundList, backgroundsLabel, clockStylesList, colorList, colorList2,
          constraintLayout4, displayLayout, displayOptions, eyeImage, formats, imageView10,
          imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17,
          imageView34, include, include1, include2, include3, linearLayout6, linearLayout7,
          progressBar1, progressBar23, saveButton, selectedColor, selectedDateFormat,
          selectedFormat, clockSizeSpinner, switch1, switch2, switch3, switch4, switch48, switch5,
          textView12, textView14, view, view10, view12, viewAllStyles, layoutBackgrounds, layoutDisplay, layoutSizeFormats, layoutWatchStyles, closeIcon, resetIcon, loadingLayout, talkingClockLayout, imageView18, time, optionsLayout);
    }
    // Turns the numeric id left by the failed lookup into its resource name, of the form
    // package:id/entry. For example, if R.id.savebtn were absent, every lookup before it would
    // succeed. The break would then leave id equal to R.id.savebtn, and the name would end in
    // id/savebtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller of inflate either gets a fully populated
    // binding or an exception. Only the first missing id appears in the message, so later missing
    // ids show up one at a time as each earlier one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
