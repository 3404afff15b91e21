package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFiletipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appDiceTipAdFl;

  @NonNull
  public final TextView finishTipText;

  @NonNull
  public final LinearLayoutCompat loadLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityFiletipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appDiceTipAdFl,
      TextView finishTipText,
      LinearLayoutCompat loadLayout,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDiceTipAdFl = appDiceTipAdFl;
    this.finishTipText = finishTipText;
    this.loadLayout = loadLayout;
    this.toolbar = toolbar;
  }
}
