package com.hf.lockapp.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hf.lockapp.Back;
import com.hf.lockapp.R;
import com.widget.gesture.PatternLockerView;

import timber.log.Timber;

/**
 * The pattern overlay shown over a locked app, the gesture counterpart of UnlockView.
 */
public class GesUnlockView extends LinearLayoutCompat {

    private Context context;
    private Back callback;
    private View rootView;
    public PatternLockerView patternLockerView;
    public FrameLayout adFrame;

    public GesUnlockView(@NonNull Context context) {
        super(context, null, 0);
        this.context = getContext();
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_ges_unlock, this);
        initViews();
    }

    private void initViews() {
        patternLockerView = rootView.findViewById(R.id.pattern_locker_view);
        adFrame = rootView.findViewById(R.id.ad_frame);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Timber.d("dispatchKeyEvent");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getParent() != null && callback != null) {
                callback.onBack();
            }
            return true;
        }
        return false;
    }

    public void setCallback(Back callback) {
        this.callback = callback;
    }
}
