package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPwdroBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final IncludeToolbarBinding toolbarAlias;

  @NonNull
  public final TextView tvGoto;

  protected ActivityPwdroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext,
      EditText confirmPasswordInput,
      EditText passwordInput,
      IncludeToolbarBinding toolbarAlias,
      TextView tvGoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.toolbarAlias = toolbarAlias;
    this.tvGoto = tvGoto;
  }
}
