package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.view.widget.SwitchButton;

public abstract class ActivityCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgView,
      SwitchButton switchButton,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgView = imgView;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }
}
