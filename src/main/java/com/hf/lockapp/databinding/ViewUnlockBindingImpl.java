/*
 * Binds the unlock layout to the view fields of ViewUnlockBinding. The public constructor scans
 * the inflated root once through mapBindings, using the id table built in the static block to put
 * each view at a fixed index. The private constructor then casts those slots into the typed
 * fields. The layout declares no variables, so binding work only clears the dirty flag.
 */
package com.hf.lockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.R;
import com.hf.lockapp.view.widget.PayPassView;

public class ViewUnlockBindingImpl extends ViewUnlockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view id maps to its slot in the bindings array, and slot 0 is the root. Indices 1 to 5
    // must match the casts in the private constructor and the array size of 6 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_left_image, 2);
    sViewsWithIds.put(R.id.toolbar_right_text, 3);
    sViewsWithIds.put(R.id.ad_frame, 4);
    sViewsWithIds.put(R.id.pay_View, 5);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is the root at index 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (PayPassView) bindings[5]
        , (Toolbar) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // The root's layout tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 0 marks the single binding group dirty. requestRebind then schedules
      // executeBindings, which resets the flag to 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a rebind is still pending, for example right after construction,
      // when invalidateAll has set it to 1.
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
