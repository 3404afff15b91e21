package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAppBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appFlNatiAd;

  @NonNull
  public final RecyclerView appListRv;

  @NonNull
  public final LinearLayoutCompat llLoad;

  @NonNull
  public final RecyclerView lockedRv;

  @NonNull
  public final NestedScrollView ns;

  protected FragmentAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appFlNatiAd,
      RecyclerView appListRv,
      LinearLayoutCompat llLoad,
      RecyclerView lockedRv,
      NestedScrollView ns) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appFlNatiAd = appFlNatiAd;
    this.appListRv = appListRv;
    this.llLoad = llLoad;
    this.lockedRv = lockedRv;
    this.ns = ns;
  }
}
