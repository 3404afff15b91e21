package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.view.widget.PayPassView;

public abstract class ActivitySetlockBinding extends ViewDataBinding {
  @NonNull
  public final PayPassView payView;

  @NonNull
  public final IncludeToolbarBinding toolbarAlias;

  protected ActivitySetlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PayPassView payView,
      IncludeToolbarBinding toolbarAlias) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payView = payView;
    this.toolbarAlias = toolbarAlias;
  }
}
