package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCapture;

  @NonNull
  public final RelativeLayout rlIconchg;

  @NonNull
  public final RelativeLayout rlLan;

  @NonNull
  public final RelativeLayout rlModify;

  @NonNull
  public final RelativeLayout rlModifyPwdpro;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlUnlockpwd;

  @NonNull
  public final RelativeLayout rlUs;

  @NonNull
  public final RelativeLayout rlUse;

  protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAbout,
      RelativeLayout rlCapture,
      RelativeLayout rlIconchg,
      RelativeLayout rlLan,
      RelativeLayout rlModify,
      RelativeLayout rlModifyPwdpro,
      RelativeLayout rlShare,
      RelativeLayout rlUnlockpwd,
      RelativeLayout rlUs,
      RelativeLayout rlUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAbout = rlAbout;
    this.rlCapture = rlCapture;
    this.rlIconchg = rlIconchg;
    this.rlLan = rlLan;
    this.rlModify = rlModify;
    this.rlModifyPwdpro = rlModifyPwdpro;
    this.rlShare = rlShare;
    this.rlUnlockpwd = rlUnlockpwd;
    this.rlUs = rlUs;
    this.rlUse = rlUse;
  }
}
