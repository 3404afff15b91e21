package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DigFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlPwdUnlock;

  protected DigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlPwdUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPwdUnlock = rlPwdUnlock;
  }
}
