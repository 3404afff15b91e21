package com.hf.lockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.R;

public class FragmentSetBindingImpl extends FragmentSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_unlockpwd, 1);
    sViewsWithIds.put(R.id.rl_modify, 2);
    sViewsWithIds.put(R.id.rl_modify_pwdpro, 3);
    sViewsWithIds.put(R.id.rl_capture, 4);
    sViewsWithIds.put(R.id.rl_iconchg, 5);
    sViewsWithIds.put(R.id.rl_lan, 6);
    sViewsWithIds.put(R.id.rl_use, 7);
    sViewsWithIds.put(R.id.rl_share, 8);
    sViewsWithIds.put(R.id.rl_us, 9);
    sViewsWithIds.put(R.id.rl_about, 10);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[7]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
  }
}
