/*
 * Binds the ty_progress_dialog_h layout: a RelativeLayout root with a ProgressBar and a TextView.
 * Callers inflate it or bind an existing tree. bind resolves both children and throws, naming
 * whichever is missing first, so a returned binding always has both fields set.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynevel.zhimihealth.R;

public final class TyProgressDialogHBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressDialogBar;

  @NonNull
  public final TextView progressDialogMessage;

  private TyProgressDialogHBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressDialogBar, @NonNull TextView progressDialogMessage) {
    this.rootView = rootView;
    this.progressDialogBar = progressDialogBar;
    this.progressDialogMessage = progressDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyProgressDialogHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyProgressDialogHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters. The addView below attaches it
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ty_progress_dialog_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyProgressDialogHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If progress_dialog_bar is missing, the message lookup is skipped and the error names
    // progress_dialog_bar.
    missingId: {
      id = R.id.progress_dialog_bar;
      ProgressBar progressDialogBar = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogBar == null) {
        break missingId;
      }

      id = R.id.progress_dialog_message;
      TextView progressDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMessage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new TyProgressDialogHBinding((RelativeLayout) rootView, progressDialogBar,
          progressDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
