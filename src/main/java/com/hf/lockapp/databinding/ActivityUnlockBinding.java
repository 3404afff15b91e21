package com.hf.lockapp.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.view.widget.PayPassView;

public abstract class ActivityUnlockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final PayPassView payPassView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView toolbarLeftImage;

  @NonNull
  public final TextView toolbarRightText;

  protected ActivityUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame,
      PayPassView payPassView,
      SurfaceView surfaceView,
      ImageView toolbarLeftImage,
      TextView toolbarRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.payPassView = payPassView;
    this.surfaceView = surfaceView;
    this.toolbarLeftImage = toolbarLeftImage;
    this.toolbarRightText = toolbarRightText;
  }
}
