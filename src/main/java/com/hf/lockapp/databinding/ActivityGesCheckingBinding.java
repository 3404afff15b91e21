package com.hf.lockapp.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.widget.gesture.PatternLockerView;

public abstract class ActivityGesCheckingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final SurfaceView surfaceView;

  protected ActivityGesCheckingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame,
      TextView msgText,
      PatternLockerView patternLockerView,
      SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.msgText = msgText;
    this.patternLockerView = patternLockerView;
    this.surfaceView = surfaceView;
  }
}
