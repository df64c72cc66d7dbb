/*
 * Gives typed access to the views of the fragment_chart24 layout, so callers reach each chart,
 * container, icon and label through a field instead of repeated id lookups. An instance comes
 * either from inflate, which inflates the layout and hands its root to bind, or straight from bind
 * with an existing view tree. bind looks up 25 child ids in a fixed order and passes them to the
 * private constructor. If a view is missing, it throws a NullPointerException naming the first
 * missing id. All fields are final and set once, and getRoot returns the ConstraintLayout the tree
 * was bound from.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.cynevel.zhimihealth.R;

/**
 * Holds one reference per required view plus the root; instances exist only through bind, so every
 * field is non-null once construction finishes.
 */
public final class FragmentChart24Binding implements ViewBinding {
  /**
   * The root the tree was bound from, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chartHeartrate and chartSaturation are MPAndroidChart LineChart views, while the other four
   * chart fields are BarChart views; a layout change of widget type must be matched here and in
   * bind.
   */
  @NonNull
  public final LineChart chartHeartrate;

  @NonNull
  public final BarChart chartPosition;

  @NonNull
  public final BarChart chartQuality;

  @NonNull
  public final LineChart chartSaturation;

  @NonNull
  public final BarChart chartSnoringfrequency;

  @NonNull
  public final BarChart chartSuspectedApnea;

  /**
   * A ConstraintLayout found by id inside the tree, separate from the root layout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ScrollView contentview;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivNext;

  /**
   * Named ivPrew as its layout id reads, paired with ivNext in the same tree.
   */
  @NonNull
  public final ImageView ivPrew;

  @NonNull
  public final RelativeLayout rlHeartrate;

  @NonNull
  public final RelativeLayout rlPosition;

  @NonNull
  public final RelativeLayout rlSaturation;

  @NonNull
  public final RelativeLayout rlSleepquality;

  @NonNull
  public final RelativeLayout rlSnoring;

  @NonNull
  public final RelativeLayout rlSuspectedApnea;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvData24hourtip;

  @NonNull
  public final TextView tvHeartrate;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvSleepquality;

  @NonNull
  public final TextView tvSnoringFrequency;

  @NonNull
  public final TextView tvSuspectedApnea;

  /**
   * Private so that only bind can create an instance, after it has checked every argument for
   * null; it only stores the references it is given.
   */
  private FragmentChart24Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartHeartrate, @NonNull BarChart chartPosition,
      @NonNull BarChart chartQuality, @NonNull LineChart chartSaturation,
      @NonNull BarChart chartSnoringfrequency, @NonNull BarChart chartSuspectedApnea,
      @NonNull ConstraintLayout clCalendar, @NonNull ScrollView contentview,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivNext, @NonNull ImageView ivPrew,
      @NonNull RelativeLayout rlHeartrate, @NonNull RelativeLayout rlPosition,
      @NonNull RelativeLayout rlSaturation, @NonNull RelativeLayout rlSleepquality,
      @NonNull RelativeLayout rlSnoring, @NonNull RelativeLayout rlSuspectedApnea,
      @NonNull TextView tvCalendar, @NonNull TextView tvData24hourtip,
      @NonNull TextView tvHeartrate, @NonNull TextView tvPosition, @NonNull TextView tvSaturation,
      @NonNull TextView tvSleepquality, @NonNull TextView tvSnoringFrequency,
      @NonNull TextView tvSuspectedApnea) {
    this.rootView = rootView;
    this.chartHeartrate = chartHeartrate;
    this.chartPosition = chartPosition;
    this.chartQuality = chartQuality;
    this.chartSaturation = chartSaturation;
    this.chartSnoringfrequency = chartSnoringfrequency;
    this.chartSuspectedApnea = chartSuspectedApnea;
    this.clCalendar = clCalendar;
    this.contentview = contentview;
    this.ivCalendar = ivCalendar;
    this.ivNext = ivNext;
    this.ivPrew = ivPrew;
    this.rlHeartrate = rlHeartrate;
    this.rlPosition = rlPosition;
    this.rlSaturation = rlSaturation;
    this.rlSleepquality = rlSleepquality;
    this.rlSnoring = rlSnoring;
    this.rlSuspectedApnea = rlSuspectedApnea;
    this.tvCalendar = tvCalendar;
    this.tvData24hourtip = tvData24hourtip;
    this.tvHeartrate = tvHeartrate;
    this.tvPosition = tvPosition;
    this.tvSaturation = tvSaturation;
    this.tvSleepquality = tvSleepquality;
    this.tvSnoringFrequency = tvSnoringFrequency;
    this.tvSuspectedApnea = tvSuspectedApnea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, so it is the view to insert into a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentChart24Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent layout params and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChart24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, because LayoutInflater returns the parent rather than
    // the new root when attaching is on; attaching is instead done separately below so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_chart24, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root ConstraintLayout of this layout; the child lookups search its
   * descendants by id.
   */
  @NonNull
  public static FragmentChart24Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out, id still
    // holds the failing one; the return inside the block means code after the block runs only on a
    // missing view.
    missingId: {
      // For example, if chart_heartrate exists but chart_position does not, the break leaves id
      // equal to R.id.chart_position, the message names that id, and no later view is looked up.
      id = R.id.chart_heartrate;
      LineChart chartHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (chartHeartrate == null) {
        break missingId;
      }

      id = R.id.chart_position;
      BarChart chartPosition = ViewBindings.findChildViewById(rootView, id);
      if (chartPosition == null) {
        break missingId;
      }

      id = R.id.chart_quality;
      BarChart chartQuality = ViewBindings.findChildViewById(rootView, id);
      if (chartQuality == null) {
        break missingId;
      }

      id = R.id.chart_saturation;
      LineChart chartSaturation = ViewBindings.findChildViewById(rootView, id);
      if (chartSaturation == null) {
        break missingId;
      }

      id = R.id.chart_snoringfrequency;
      BarChart chartSnoringfrequency = ViewBindings.findChildViewById(rootView, id);
      if (chartSnoringfrequency == null) {
        break missingId;
      }

      id = R.id.chart_suspectedApnea;
      BarChart chartSuspectedApnea = ViewBindings.findChildViewById(rootView, id);
      if (chartSuspectedApnea == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      ConstraintLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.contentview;
      ScrollView contentview = ViewBindings.findChildViewById(rootView, id);
      if (contentview == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prew;
      ImageView ivPrew = ViewBindings.findChildViewById(rootView, id);
      if (ivPrew == null) {
        break missingId;
      }

      id = R.id.rl_heartrate;
      RelativeLayout rlHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartrate == null) {
        break missingId;
      }

      id = R.id.rl_position;
      RelativeLayout rlPosition = ViewBindings.findChildViewById(rootView, id);
      if (rlPosition == null) {
        break missingId;
      }

      id = R.id.rl_saturation;
      RelativeLayout rlSaturation = ViewBindings.findChildViewById(rootView, id);
      if (rlSaturation == null) {
        break missingId;
      }

      id = R.id.rl_sleepquality;
      RelativeLayout rlSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (rlSleepquality == null) {
        break missingId;
      }

      id = R.id.rl_snoring;
      RelativeLayout rlSnoring = ViewBindings.findChildViewById(rootView, id);
      if (rlSnoring == null) {
        break missingId;
      }

      id = R.id.rl_suspectedApnea;
      RelativeLayout rlSuspectedApnea = ViewBindings.findChildViewById(rootView, id);
      if (rlSuspectedApnea == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_data24hourtip;
      TextView tvData24hourtip = ViewBindings.findChildViewById(rootView, id);
      if (tvData24hourtip == null) {
        break missingId;
      }

      id = R.id.tv_heartrate;
      TextView tvHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrate == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_sleepquality;
      TextView tvSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepquality == null) {
        break missingId;
      }

      id = R.id.tv_snoringFrequency;
      TextView tvSnoringFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoringFrequency == null) {
        break missingId;
      }

      id = R.id.tv_suspectedApnea;
      TextView tvSuspectedApnea = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspectedApnea == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentChart24Binding((ConstraintLayout) rootView, chartHeartrate, chartPosition,
          chartQuality, chartSaturation, chartSnoringfrequency, chartSuspectedApnea, clCalendar,
          contentview, ivCalendar, ivNext, ivPrew, rlHeartrate, rlPosition, rlSaturation,
          rlSleepquality, rlSnoring, rlSuspectedApnea, tvCalendar, tvData24hourtip, tvHeartrate,
          tvPosition, tvSaturation, tvSleepquality, tvSnoringFrequency, tvSuspectedApnea);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows which layout id is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
