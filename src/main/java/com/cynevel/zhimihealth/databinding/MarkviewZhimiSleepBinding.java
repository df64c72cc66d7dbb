/*
 * Binds the markview_zhimi_sleep layout, whose ConstraintLayout root holds a content
 * ConstraintLayout, a plain View and sixteen TextViews. Callers either inflate the layout or pass
 * an already inflated tree to bind, and both paths end in bind. bind resolves all eighteen
 * children in a fixed order and constructs the binding only when every one is present. The fields
 * are final and set once by the private constructor, so a binding always refers to a single view
 * tree.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynevel.zhimihealth.R;

public final class MarkviewZhimiSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as plain View, so bind accepts any view class under this id; only its presence is
   * checked, not its type.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeepsleepD;

  @NonNull
  public final TextView tvSleepL;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit1D;

  @NonNull
  public final TextView tvUnit1L;

  @NonNull
  public final TextView tvUnitD;

  @NonNull
  public final TextView tvUnitL;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue1D;

  @NonNull
  public final TextView tvValue1L;

  @NonNull
  public final TextView tvValueD;

  @NonNull
  public final TextView tvValueL;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * argument order must match the call in bind: most parameters are TextViews, so a swapped pair
   * would still compile but would bind the wrong views.
   */
  private MarkviewZhimiSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View spaceView, @NonNull TextView tvDate,
      @NonNull TextView tvDeepsleepD, @NonNull TextView tvSleepL, @NonNull TextView tvTotal,
      @NonNull TextView tvUnit, @NonNull TextView tvUnit1, @NonNull TextView tvUnit1D,
      @NonNull TextView tvUnit1L, @NonNull TextView tvUnitD, @NonNull TextView tvUnitL,
      @NonNull TextView tvValue, @NonNull TextView tvValue1, @NonNull TextView tvValue1D,
      @NonNull TextView tvValue1L, @NonNull TextView tvValueD, @NonNull TextView tvValueL) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.spaceView = spaceView;
    this.tvDate = tvDate;
    this.tvDeepsleepD = tvDeepsleepD;
    this.tvSleepL = tvSleepL;
    this.tvTotal = tvTotal;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
    this.tvUnit1D = tvUnit1D;
    this.tvUnit1L = tvUnit1L;
    this.tvUnitD = tvUnitD;
    this.tvUnitL = tvUnitL;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
    this.tvValue1D = tvValue1D;
    this.tvValue1L = tvValue1L;
    this.tvValueD = tvValueD;
    this.tvValueL = tvValueL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkviewZhimiSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkviewZhimiSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so parent only lends layout parameters.
    // Attachment happens through addView below when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.markview_zhimi_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkviewZhimiSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the view that was not
    // found. Control then skips the constructor call and goes to the error path after the block,
    // which names that id.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters. When several ids are
      // missing, only the first one in this order is reported; for example, if tv_total and
      // tv_value_l are both absent, the message names tv_total.
      id = R.id.tv_deepsleep_d;
      TextView tvDeepsleepD = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepsleepD == null) {
        break missingId;
      }

      id = R.id.tv_sleep_l;
      TextView tvSleepL = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepL == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit1_d;
      TextView tvUnit1D = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1D == null) {
        break missingId;
      }

      id = R.id.tv_unit1_l;
      TextView tvUnit1L = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1L == null) {
        break missingId;
      }

      id = R.id.tv_unit_d;
      TextView tvUnitD = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitD == null) {
        break missingId;
      }

      id = R.id.tv_unit_l;
      TextView tvUnitL = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitL == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value1_d;
      TextView tvValue1D = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1D == null) {
        break missingId;
      }

      id = R.id.tv_value1_l;
      TextView tvValue1L = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1L == null) {
        break missingId;
      }

      id = R.id.tv_value_d;
      TextView tvValueD = ViewBindings.findChildViewById(rootView, id);
      if (tvValueD == null) {
        break missingId;
      }

      id = R.id.tv_value_l;
      TextView tvValueL = ViewBindings.findChildViewById(rootView, id);
      if (tvValueL == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout.
      return new MarkviewZhimiSleepBinding((ConstraintLayout) rootView, clContent, spaceView,
          tvDate, tvDeepsleepD, tvSleepL, tvTotal, tvUnit, tvUnit1, tvUnit1D, tvUnit1L, tvUnitD,
          tvUnitL, tvValue, tvValue1, tvValue1D, tvValue1L, tvValueD, tvValueL);
    }
    // Here id holds the failed lookup, and getResourceName gives its package-qualified name for
    // the message. The exception is an unchecked NullPointerException, so callers need no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
