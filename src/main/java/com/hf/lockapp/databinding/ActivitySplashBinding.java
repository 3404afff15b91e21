package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
  }
}
