package com.hf.lockapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final WebView webView;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }
}
