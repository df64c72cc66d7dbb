/*
 * Binds the pop_calendar layout: a FrameLayout root containing a CalendarLayout and a CalendarView
 * from com.haibin.calendarview, a RelativeLayout, three ImageViews, a plain View and three
 * TextViews. inflate builds the tree and delegates to bind. bind resolves ten children in sequence
 * and either returns a binding holding all of them or throws, naming the first missing id. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cynevel.zhimihealth.R;

public final class PopCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrew;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvYearmonth;

  private PopCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNext, @NonNull ImageView ivPrew,
      @NonNull View line, @NonNull RelativeLayout rlTop, @NonNull TextView tvAttention,
      @NonNull TextView tvDesc, @NonNull TextView tvYearmonth) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivArrow = ivArrow;
    this.ivNext = ivNext;
    this.ivPrew = ivPrew;
    this.line = line;
    this.rlTop = rlTop;
    this.tvAttention = tvAttention;
    this.tvDesc = tvDesc;
    this.tvYearmonth = tvYearmonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. The addView below attaches
    // the root when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup that comes back null breaks out of this labeled block. id still holds the
    // failing view's id, so the code after the block can name it without tracking which step
    // failed.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById returns the view as the assigned type. If the view under this id is of
      // another class, the implicit cast throws ClassCastException instead of reporting a missing
      // view.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_yearmonth;
      TextView tvYearmonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearmonth == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // FrameLayout.
      return new PopCalendarBinding((FrameLayout) rootView, calendarLayout, calendarView, ivArrow,
          ivNext, ivPrew, line, rlTop, tvAttention, tvDesc, tvYearmonth);
    }
    // Reports the failing id by its resource name. For example, if iv_next was the first lookup to
    // fail, iv_next's full name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
