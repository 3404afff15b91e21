/*
 * Inflates an unlock screen into itself and exposes its password view, toolbar image, toolbar text
 * and ad container as public fields for callers to wire up. Back key events are always consumed,
 * and forwarded to the callback while the view has a parent, so setCallback must be called before
 * then.
 */
package com.hf.lockapp.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hf.lockapp.Back;
import com.hf.lockapp.R;

import timber.log.Timber;

public class UnlockView extends LinearLayoutCompat {

    private Context context;
    private Back callback;
    private View rootView;
    public PayPassView passView;
    public ImageView leftImage;
    public TextView rightText;
    public FrameLayout adFrame;

    public UnlockView(@NonNull Context context) {
        super(context, null, 0);
        this.context = getContext();
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this view, so rootView is this object itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_unlock, this);
        initViews();
    }

    private void initViews() {
        passView = rootView.findViewById(R.id.pay_View);
        leftImage = rootView.findViewById(R.id.toolbar_left_image);
        rightText = rootView.findViewById(R.id.toolbar_right_text);
        adFrame = rootView.findViewById(R.id.ad_frame);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Timber.d("dispatchKeyEvent");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Timber.d("dispatchKeyEvent");
            if (getParent() != null) {
                callback.onBack();
            }
            // Back is consumed even with no parent, and the key action is not checked, so onBack
            // runs for both the down and up events of one press.
            return true;
        }
        // Other keys return false without calling super, so they are not dispatched to child
        // views.
        return false;
    }

    public void setCallback(Back callback) {
        this.callback = callback;
    }
}
