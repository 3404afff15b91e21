package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.widget.gesture.PatternLockerView;

public abstract class ActivityGesSettingBinding extends ViewDataBinding {
  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityGesSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PatternLockerView patternLockerView,
      TextView titleText,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patternLockerView = patternLockerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
