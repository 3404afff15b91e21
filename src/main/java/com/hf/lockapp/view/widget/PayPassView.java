package com.hf.lockapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hf.lockapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A six-digit PIN keypad with its title (tv_passText), one box per digit and a "forgot" link
 * (tv_forget). The entry stays until cleanAllTv() or the delete key; a digit typed after a full
 * entry starts a new one.
 */
public class PayPassView extends LinearLayout {
    private static final int PASS_LENGTH = 6;
    private static final String FILLED = "\u25CF";

    private final StringBuilder pass = new StringBuilder();
    private final List<TextView> boxes = new ArrayList<>();
    private TextView tvPassText;
    private OnPayClickListener listener;

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        tvPassText = findViewById(R.id.tv_passText);
        findViewById(R.id.tv_forget).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
        ViewGroup boxRow = findViewById(R.id.pay_boxes);
        for (int i = 0; i < boxRow.getChildCount(); i++) {
            boxes.add((TextView) boxRow.getChildAt(i));
        }
        bindKeys(findViewById(R.id.pay_keypad));
    }

    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            } else if (child.getTag() != null) {
                child.setOnClickListener(v -> onKey((String) v.getTag()));
            }
        }
    }

    private void onKey(String key) {
        if ("close".equals(key)) {
            if (listener != null) {
                listener.onPayClose();
            }
        } else if ("del".equals(key)) {
            if (pass.length() > 0) {
                pass.deleteCharAt(pass.length() - 1);
                showBoxes();
            }
        } else {
            if (pass.length() >= PASS_LENGTH) {
                pass.setLength(0);
            }
            pass.append(key);
            showBoxes();
            if (pass.length() == PASS_LENGTH && listener != null) {
                listener.onPassFinish(pass.toString());
            }
        }
    }

    private void showBoxes() {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < pass.length() ? FILLED : "");
        }
    }

    public void cleanAllTv() {
        pass.setLength(0);
        showBoxes();
    }

    public void setTvHintColor(int color) {
        tvPassText.setTextColor(color);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
