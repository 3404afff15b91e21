package com.hf.lockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ViewPager2 mainVp;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout mainTabs,
      ViewPager2 mainVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTabs = mainTabs;
    this.mainVp = mainVp;
  }
}
