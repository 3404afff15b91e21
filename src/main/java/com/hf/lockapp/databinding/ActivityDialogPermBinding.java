package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDialogPermBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox floatCb;

  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final LinearLayout llStat;

  @NonNull
  public final CheckBox statCb;

  protected ActivityDialogPermBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox floatCb,
      LinearLayout llFloat,
      LinearLayout llStat,
      CheckBox statCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatCb = floatCb;
    this.llFloat = llFloat;
    this.llStat = llStat;
    this.statCb = statCb;
  }
}
