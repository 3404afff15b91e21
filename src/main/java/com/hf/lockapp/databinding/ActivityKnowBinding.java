package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityKnowBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarViewBinding toolbarBinding;

  protected ActivityKnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarViewBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
  }
}
