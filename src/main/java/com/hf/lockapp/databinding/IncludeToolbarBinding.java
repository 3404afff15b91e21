package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftImage;

  @NonNull
  public final LinearLayout toolbarLeftLayout;

  @NonNull
  public final LinearLayout toolbarMiddleLayout;

  @NonNull
  public final ImageView toolbarRightImage;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextView tvTitle;

  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle,
      TextView title,
      TextView titleText,
      Toolbar toolbar,
      ImageView toolbarLeftImage,
      LinearLayout toolbarLeftLayout,
      LinearLayout toolbarMiddleLayout,
      ImageView toolbarRightImage,
      TextView toolbarRightText,
      TextView toolbarTitle,
      TextView toolbarTitleText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.title = title;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarLeftImage = toolbarLeftImage;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.toolbarMiddleLayout = toolbarMiddleLayout;
    this.toolbarRightImage = toolbarRightImage;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleText = toolbarTitleText;
    this.tvTitle = tvTitle;
  }
}
