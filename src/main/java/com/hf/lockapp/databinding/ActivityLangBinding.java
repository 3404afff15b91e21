package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLangBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  protected ActivityLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView langList,
      IncludeToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.langList = langList;
    this.toolbarBinding = toolbarBinding;
  }
}
