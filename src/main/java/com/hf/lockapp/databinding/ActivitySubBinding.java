package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeTitle;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final ImageView ivWeek;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvSub;

  protected ActivitySubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeTitle,
      ImageView ivMonth,
      ImageView ivWeek,
      ImageView ivYear,
      LinearLayout llMonth,
      LinearLayout llWeek,
      LinearLayout llYear,
      TextView tvPrice,
      TextView tvPriceWeek,
      TextView tvPriceYear,
      TextView tvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivMonth = ivMonth;
    this.ivWeek = ivWeek;
    this.ivYear = ivYear;
    this.llMonth = llMonth;
    this.llWeek = llWeek;
    this.llYear = llYear;
    this.tvPrice = tvPrice;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceYear = tvPriceYear;
    this.tvSub = tvSub;
  }
}
