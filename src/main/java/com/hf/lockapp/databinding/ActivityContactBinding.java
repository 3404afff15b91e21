package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContact;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContact,
      IncludeToolbarViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.toolbar = toolbar;
  }
}
