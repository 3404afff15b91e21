package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeRcFilelist;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FloatingActionButton mainFa;

  @NonNull
  public final RecyclerView mainRvMenu;

  @NonNull
  public final RelativeLayout rlTipUnInstall;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeRcFilelist,
      ImageView ivClose,
      FloatingActionButton mainFa,
      RecyclerView mainRvMenu,
      RelativeLayout rlTipUnInstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRcFilelist = homeRcFilelist;
    this.ivClose = ivClose;
    this.mainFa = mainFa;
    this.mainRvMenu = mainRvMenu;
    this.rlTipUnInstall = rlTipUnInstall;
  }
}
