package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout unlockLayout;

  protected GesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout unlockLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockLayout = unlockLayout;
  }
}
