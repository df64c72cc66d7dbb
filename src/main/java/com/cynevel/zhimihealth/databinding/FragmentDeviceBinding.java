/*
 * Turns the fragment_device layout into one object that holds typed references to its views, so
 * code can reach each child through a field instead of repeated id lookups. Both inflate overloads
 * inflate R.layout.fragment_device and pass the root to bind. Bind looks up every required child
 * id in a fixed order, wraps the two included sub-layouts in their own bindings, and only then
 * calls the private constructor. If any lookup comes back null, bind stops at that id and throws
 * instead of returning a partly filled object. Once built, an instance only hands out the views it
 * was given and keeps no other state.
 */
package com.cynevel.zhimihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.cynevel.zhimihealth.R;

/**
 * Instances never change: every field is final and is set once by the private constructor, and
 * only bind calls it. A binding therefore never mixes views from two different inflations.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot. Bind casts the root to ConstraintLayout, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the sub-layout found under R.id.bindDevice, not the raw view, so that
   * sub-layout's children are reached through this object.
   */
  @NonNull
  public final AdapterDeviceBinding bindDevice;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final MaterialRadioButton checkbuttonIntervene;

  @NonNull
  public final MaterialRadioButton checkbuttonWatch;

  /**
   * Bind requires both containers whatever their visibility. A view set to GONE is still found by
   * the lookup, but one removed from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clBind;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivNodevice;

  @NonNull
  public final ImageView ivQuestionDelay;

  @NonNull
  public final ImageView ivQuestionIntervenemodel;

  @NonNull
  public final ImageView ivQuestionStrong;

  @NonNull
  public final ImageView ivQuestionWatchmodel;

  @NonNull
  public final ImageView ivQuestionWorkmodel;

  @NonNull
  public final MaterialButton mbConnect;

  @NonNull
  public final RelativeLayout rlDelay;

  @NonNull
  public final RelativeLayout rlDeviceid;

  @NonNull
  public final RelativeLayout rlStrong;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWorkmodel;

  /**
   * Bind checks this view like the others even though it encloses some of them. Lookups search the
   * whole tree below the root, so nesting depth does not matter.
   */
  @NonNull
  public final ScrollView scrollviewControl;

  @NonNull
  public final Slider sliderDelay;

  @NonNull
  public final Slider sliderStrong;

  /**
   * Like bindDevice, this holds the nested ToolbarTopViewBinding rather than the view found under
   * R.id.topbar.
   */
  @NonNull
  public final ToolbarTopViewBinding topbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvAddtip;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDelay1;

  @NonNull
  public final TextView tvDelay2;

  @NonNull
  public final TextView tvDelay3;

  @NonNull
  public final TextView tvDelay4;

  @NonNull
  public final TextView tvDelay5;

  @NonNull
  public final TextView tvDelay6;

  @NonNull
  public final TextView tvDelay7;

  @NonNull
  public final TextView tvDelay8;

  @NonNull
  public final TextView tvDelaylabel;

  @NonNull
  public final TextView tvDeviceid;

  @NonNull
  public final TextView tvDeviceidvalue;

  @NonNull
  public final TextView tvNodevice;

  @NonNull
  public final TextView tvStronglabel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionlabel;

  @NonNull
  public final TextView tvWorkmodellabel;

  /**
   * Bind looks this up as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewTip;

  /**
   * Only stores its arguments and does no lookups or checks of its own; it relies on bind having
   * confirmed that none of them is null. The argument order must match the call in bind exactly,
   * because many parameters share the type TextView and a swap would still compile.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterDeviceBinding bindDevice, @NonNull Button btAdd,
      @NonNull MaterialRadioButton checkbuttonIntervene,
      @NonNull MaterialRadioButton checkbuttonWatch, @NonNull ConstraintLayout clBind,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivNodevice,
      @NonNull ImageView ivQuestionDelay, @NonNull ImageView ivQuestionIntervenemodel,
      @NonNull ImageView ivQuestionStrong, @NonNull ImageView ivQuestionWatchmodel,
      @NonNull ImageView ivQuestionWorkmodel, @NonNull MaterialButton mbConnect,
      @NonNull RelativeLayout rlDelay, @NonNull RelativeLayout rlDeviceid,
      @NonNull RelativeLayout rlStrong, @NonNull RelativeLayout rlVersion,
      @NonNull RelativeLayout rlWorkmodel, @NonNull ScrollView scrollviewControl,
      @NonNull Slider sliderDelay, @NonNull Slider sliderStrong,
      @NonNull ToolbarTopViewBinding topbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvAddtip,
      @NonNull TextView tvAttention, @NonNull TextView tvDelay1, @NonNull TextView tvDelay2,
      @NonNull TextView tvDelay3, @NonNull TextView tvDelay4, @NonNull TextView tvDelay5,
      @NonNull TextView tvDelay6, @NonNull TextView tvDelay7, @NonNull TextView tvDelay8,
      @NonNull TextView tvDelaylabel, @NonNull TextView tvDeviceid,
      @NonNull TextView tvDeviceidvalue, @NonNull TextView tvNodevice,
      @NonNull TextView tvStronglabel, @NonNull TextView tvVersion, @NonNull TextView tvVersionlabel,
      @NonNull TextView tvWorkmodellabel, @NonNull View viewTip) {
    this.rootView = rootView;
    this.bindDevice = bindDevice;
    this.btAdd = btAdd;
    this.checkbuttonIntervene = checkbuttonIntervene;
    this.checkbuttonWatch = checkbuttonWatch;
    this.clBind = clBind;
    this.clEmpty = clEmpty;
    this.ivNodevice = ivNodevice;
    this.ivQuestionDelay = ivQuestionDelay;
    this.ivQuestionIntervenemodel = ivQuestionIntervenemodel;
    this.ivQuestionStrong = ivQuestionStrong;
    this.ivQuestionWatchmodel = ivQuestionWatchmodel;
    this.ivQuestionWorkmodel = ivQuestionWorkmodel;
    this.mbConnect = mbConnect;
    this.rlDelay = rlDelay;
    this.rlDeviceid = rlDeviceid;
    this.rlStrong = rlStrong;
    this.rlVersion = rlVersion;
    this.rlWorkmodel = rlWorkmodel;
    this.scrollviewControl = scrollviewControl;
    this.sliderDelay = sliderDelay;
    this.sliderStrong = sliderStrong;
    this.topbar = topbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvAddtip = tvAddtip;
    this.tvAttention = tvAttention;
    this.tvDelay1 = tvDelay1;
    this.tvDelay2 = tvDelay2;
    this.tvDelay3 = tvDelay3;
    this.tvDelay4 = tvDelay4;
    this.tvDelay5 = tvDelay5;
    this.tvDelay6 = tvDelay6;
    this.tvDelay7 = tvDelay7;
    this.tvDelay8 = tvDelay8;
    this.tvDelaylabel = tvDelaylabel;
    this.tvDeviceid = tvDeviceid;
    this.tvDeviceidvalue = tvDeviceidvalue;
    this.tvNodevice = tvNodevice;
    this.tvStronglabel = tvStronglabel;
    this.tvVersion = tvVersion;
    this.tvVersionlabel = tvVersionlabel;
    this.tvWorkmodellabel = tvWorkmodellabel;
    this.viewTip = viewTip;
  }

  /**
   * Returns the same object that was handed to bind, typed as ConstraintLayout. Every other field
   * is a descendant of this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root's layout_ attributes into layout params, so the root has none until it is added
   * to a container.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the inflater returns the layout's own root rather
    // than the parent. The parent is still passed so the root's layout_ attributes become params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Attaches by hand after inflation when asked. A true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if a child is missing, bind throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, whether inflate produced it or it was
   * inflated elsewhere; bind never inflates anything itself.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Set just before each lookup. When a lookup fails, it still holds the id being searched for,
    // so the error after the block can name it.
    int id;
    // Labelled block used as the single failure exit. Each break skips the return at the end and
    // lands on the throw below, so the checks need no nesting.
    missingId: {
      // The order of these checks decides which id the exception reports. If several views are
      // missing, only the first absent id in this sequence is named.
      id = R.id.bindDevice;
      // Searches the views below rootView, not rootView itself, for the id. A null here means the
      // sub-layout is absent.
      View bindDevice = ViewBindings.findChildViewById(rootView, id);
      if (bindDevice == null) {
        break missingId;
      }
      // The found view goes straight to AdapterDeviceBinding.bind, so the nested binding exists
      // before the remaining ids are checked. The trailing underscore keeps the binding apart from
      // the raw view variable.
      AdapterDeviceBinding bindDevice_ = AdapterDeviceBinding.bind(bindDevice);

      id = R.id.bt_add;
      // The generic lookup is typed by the variable it is assigned to. A view with this id whose
      // class is not a Button fails with ClassCastException here rather than returning null.
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.checkbutton_intervene;
      MaterialRadioButton checkbuttonIntervene = ViewBindings.findChildViewById(rootView, id);
      if (checkbuttonIntervene == null) {
        break missingId;
      }

      id = R.id.checkbutton_watch;
      MaterialRadioButton checkbuttonWatch = ViewBindings.findChildViewById(rootView, id);
      if (checkbuttonWatch == null) {
        break missingId;
      }

      id = R.id.cl_bind;
      ConstraintLayout clBind = ViewBindings.findChildViewById(rootView, id);
      if (clBind == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_nodevice;
      ImageView ivNodevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNodevice == null) {
        break missingId;
      }

      id = R.id.iv_question_delay;
      ImageView ivQuestionDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionDelay == null) {
        break missingId;
      }

      id = R.id.iv_question_intervenemodel;
      ImageView ivQuestionIntervenemodel = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionIntervenemodel == null) {
        break missingId;
      }

      id = R.id.iv_question_strong;
      ImageView ivQuestionStrong = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionStrong == null) {
        break missingId;
      }

      id = R.id.iv_question_watchmodel;
      ImageView ivQuestionWatchmodel = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionWatchmodel == null) {
        break missingId;
      }

      id = R.id.iv_question_workmodel;
      ImageView ivQuestionWorkmodel = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionWorkmodel == null) {
        break missingId;
      }

      id = R.id.mb_connect;
      MaterialButton mbConnect = ViewBindings.findChildViewById(rootView, id);
      if (mbConnect == null) {
        break missingId;
      }

      id = R.id.rl_delay;
      RelativeLayout rlDelay = ViewBindings.findChildViewById(rootView, id);
      if (rlDelay == null) {
        break missingId;
      }

      id = R.id.rl_deviceid;
      RelativeLayout rlDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceid == null) {
        break missingId;
      }

      id = R.id.rl_strong;
      RelativeLayout rlStrong = ViewBindings.findChildViewById(rootView, id);
      if (rlStrong == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_workmodel;
      RelativeLayout rlWorkmodel = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkmodel == null) {
        break missingId;
      }

      id = R.id.scrollview_control;
      // Found by the same search as its own children. Bind requires this container and the views
      // inside it independently, so removing either one makes bind throw.
      ScrollView scrollviewControl = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewControl == null) {
        break missingId;
      }

      id = R.id.slider_delay;
      Slider sliderDelay = ViewBindings.findChildViewById(rootView, id);
      if (sliderDelay == null) {
        break missingId;
      }

      id = R.id.slider_strong;
      Slider sliderStrong = ViewBindings.findChildViewById(rootView, id);
      if (sliderStrong == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Same pattern as bindDevice: the raw view only bridges to ToolbarTopViewBinding.bind, and
      // the constructor receives that binding.
      ToolbarTopViewBinding topbar_ = ToolbarTopViewBinding.bind(topbar);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_addtip;
      TextView tvAddtip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtip == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      // The eight delay labels are fetched one by one into separate fields. The binding offers no
      // array over them, so code that treats them as a set must list them itself.
      id = R.id.tv_delay1;
      TextView tvDelay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay1 == null) {
        break missingId;
      }

      id = R.id.tv_delay2;
      TextView tvDelay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay2 == null) {
        break missingId;
      }

      id = R.id.tv_delay3;
      TextView tvDelay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay3 == null) {
        break missingId;
      }

      id = R.id.tv_delay4;
      TextView tvDelay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay4 == null) {
        break missingId;
      }

      id = R.id.tv_delay5;
      TextView tvDelay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay5 == null) {
        break missingId;
      }

      id = R.id.tv_delay6;
      TextView tvDelay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay6 == null) {
        break missingId;
      }

      id = R.id.tv_delay7;
      TextView tvDelay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay7 == null) {
        break missingId;
      }

      id = R.id.tv_delay8;
      TextView tvDelay8 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay8 == null) {
        break missingId;
      }

      id = R.id.tv_delaylabel;
      TextView tvDelaylabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelaylabel == null) {
        break missingId;
      }

      id = R.id.tv_deviceid;
      TextView tvDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceid == null) {
        break missingId;
      }

      id = R.id.tv_deviceidvalue;
      TextView tvDeviceidvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceidvalue == null) {
        break missingId;
      }

      id = R.id.tv_nodevice;
      TextView tvNodevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNodevice == null) {
        break missingId;
      }

      id = R.id.tv_stronglabel;
      TextView tvStronglabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStronglabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_versionlabel;
      TextView tvVersionlabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionlabel == null) {
        break missingId;
      }

      id = R.id.tv_workmodellabel;
      TextView tvWorkmodellabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkmodellabel == null) {
        break missingId;
      }

      // Last required id. Reaching the return below means every lookup succeeded, so no field of
      // the new object is null.
      id = R.id.view_tip;
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // ConstraintLayout passes all the lookups and then fails with ClassCastException. The
      // arguments follow the constructor's parameter order one for one.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, bindDevice_, btAdd,
          checkbuttonIntervene, checkbuttonWatch, clBind, clEmpty, ivNodevice, ivQuestionDelay,
          ivQuestionIntervenemodel, ivQuestionStrong, ivQuestionWatchmodel, ivQuestionWorkmodel,
          mbConnect, rlDelay, rlDeviceid, rlStrong, rlVersion, rlWorkmodel, scrollviewControl,
          sliderDelay, sliderStrong, topbar_, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tvAddtip,
          tvAttention, tvDelay1, tvDelay2, tvDelay3, tvDelay4, tvDelay5, tvDelay6, tvDelay7,
          tvDelay8, tvDelaylabel, tvDeviceid, tvDeviceidvalue, tvNodevice, tvStronglabel, tvVersion,
          tvVersionlabel, tvWorkmodellabel, viewTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing slider_delay is reported by a name ending in
    // id/slider_delay rather than by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException in line with the @NonNull fields. A caller binding a tree
    // that lacks one of these children gets this error at bind time rather than a later null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
