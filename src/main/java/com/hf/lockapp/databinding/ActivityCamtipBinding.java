package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCamtipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final LinearLayoutCompat loadLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityCamtipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      LinearLayoutCompat loadLayout,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.loadLayout = loadLayout;
    this.toolbar = toolbar;
  }
}
