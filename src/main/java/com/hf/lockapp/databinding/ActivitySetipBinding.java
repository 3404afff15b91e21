package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayoutCompat llLoad;

  protected ActivitySetipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      IncludeToolbarBinding includeToolbar,
      LinearLayoutCompat llLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.includeToolbar = includeToolbar;
    this.llLoad = llLoad;
  }
}
