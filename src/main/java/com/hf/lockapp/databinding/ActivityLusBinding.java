package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final LinearLayoutCompat loadLayout;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  protected ActivityLusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      LinearLayoutCompat loadLayout,
      RelativeLayout rlMail,
      IncludeToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.loadLayout = loadLayout;
    this.rlMail = rlMail;
    this.toolbarBinding = toolbarBinding;
  }
}
