/*
 * Binds the title_popup layout, a ConstraintLayout root whose only required child is the ListView
 * title_list. inflate and bind yield a binding only when that list is found.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynevel.zhimihealth.R;

public final class TitlePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView titleList;

  private TitlePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ListView titleList) {
    this.rootView = rootView;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. attachToParent true attaches
    // the root through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.title_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means title_list was not found, so the message
    // after the block names it.
    missingId: {
      id = R.id.title_list;
      ListView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TitlePopupBinding((ConstraintLayout) rootView, titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
