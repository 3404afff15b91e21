package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayout rlCal;

  @NonNull
  public final LinearLayout rlCapus;

  @NonNull
  public final LinearLayout rlDef;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  protected ActivityChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      LinearLayoutCompat linearLayout,
      LinearLayout rlCal,
      LinearLayout rlCapus,
      LinearLayout rlDef,
      IncludeToolbarViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.linearLayout = linearLayout;
    this.rlCal = rlCal;
    this.rlCapus = rlCapus;
    this.rlDef = rlDef;
    this.toolbar = toolbar;
  }
}
