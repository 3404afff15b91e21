package com.hf.lockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hf.lockapp.R;

public class ActivitySubBindingImpl extends ActivitySubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"include_toolbar"},
        new int[] {1},
        new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_year, 2);
    sViewsWithIds.put(R.id.tv_price_year, 3);
    sViewsWithIds.put(R.id.iv_year, 4);
    sViewsWithIds.put(R.id.ll_month, 5);
    sViewsWithIds.put(R.id.tv_price, 6);
    sViewsWithIds.put(R.id.iv_month, 7);
    sViewsWithIds.put(R.id.ll_week, 8);
    sViewsWithIds.put(R.id.tv_price_week, 9);
    sViewsWithIds.put(R.id.iv_week, 10);
    sViewsWithIds.put(R.id.tv_sub, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivitySubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IncludeToolbarBinding) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[10]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeTitle);
  }
}
