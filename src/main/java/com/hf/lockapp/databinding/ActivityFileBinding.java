package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dirSecondList;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dirSecondList,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dirSecondList = dirSecondList;
    this.toolbar = toolbar;
  }
}
