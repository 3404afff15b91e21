package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView versionText;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlMail,
      RelativeLayout rlPrivacy,
      IncludeToolbarBinding toolbar,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMail = rlMail;
    this.rlPrivacy = rlPrivacy;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }
}
