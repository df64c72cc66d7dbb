/*
 * Binds the toolbar_top_view layout: a FrameLayout root with an androidx.appcompat Toolbar, a
 * TextView and a plain View. inflate delegates to bind. bind finds the three children in order
 * and, if any is absent, throws with the first missing id's resource name.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynevel.zhimihealth.R;

public final class ToolbarTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleDownLine;

  private ToolbarTopViewBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull View vTitleDownLine) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vTitleDownLine = vTitleDownLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so parent only lends layout parameters. The
    // explicit addView handles attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing child. For example, a missing toolbar leaves id at
    // R.id.toolbar, and tv_title is never searched.
    missingId: {
      id = R.id.toolbar;
      // The expected type is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
      // under this id would fail the implicit cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_down_line;
      View vTitleDownLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDownLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ToolbarTopViewBinding((FrameLayout) rootView, toolbar, tvTitle, vTitleDownLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
