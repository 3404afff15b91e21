/*
 * Holds typed references to the five views of the unlock screen layout, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass finds the views and passes them to
 * the protected constructor, which stores each one once in a final field marked non-null.
 */
package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.view.widget.PayPassView;

public abstract class ViewUnlockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final PayPassView payPassView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftImage;

  @NonNull
  public final TextView toolbarRightText;

  protected ViewUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, PayPassView payPassView, Toolbar toolbar, ImageView toolbarLeftImage,
      TextView toolbarRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.payPassView = payPassView;
    this.toolbar = toolbar;
    this.toolbarLeftImage = toolbarLeftImage;
    this.toolbarRightText = toolbarRightText;
  }
}
