package com.hf.lockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDirBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dirFlNatiAd;

  @NonNull
  public final TextView tvAudioCount;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final LinearLayout rlDirAudio;

  @NonNull
  public final LinearLayout rlDirFile;

  @NonNull
  public final LinearLayout rlDirImage;

  @NonNull
  public final LinearLayout rlDirVideo;

  protected FragmentDirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dirFlNatiAd,
      TextView tvAudioCount,
      TextView tvImageCount,
      TextView tvFileCount,
      TextView tvVideoCount,
      LinearLayout rlDirAudio,
      LinearLayout rlDirFile,
      LinearLayout rlDirImage,
      LinearLayout rlDirVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dirFlNatiAd = dirFlNatiAd;
    this.tvAudioCount = tvAudioCount;
    this.tvImageCount = tvImageCount;
    this.tvFileCount = tvFileCount;
    this.tvVideoCount = tvVideoCount;
    this.rlDirAudio = rlDirAudio;
    this.rlDirFile = rlDirFile;
    this.rlDirImage = rlDirImage;
    this.rlDirVideo = rlDirVideo;
  }
}
