package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIcchgtipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final LinearLayoutCompat loadLayout;

  @NonNull
  public final IncludeToolbarViewBinding toolbarBinding;

  protected ActivityIcchgtipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      LinearLayoutCompat loadLayout,
      IncludeToolbarViewBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.loadLayout = loadLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
