package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.view.bottombar.BottomNavigationBar;
import com.hf.lockapp.view.widget.NoViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationBar bottomBar;

  @NonNull
  public final NoViewPager mainPager;

  @NonNull
  public final IncludeToolbarBinding toolbarAlias;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationBar bottomBar,
      NoViewPager mainPager,
      IncludeToolbarBinding toolbarAlias) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.mainPager = mainPager;
    this.toolbarAlias = toolbarAlias;
  }
}
