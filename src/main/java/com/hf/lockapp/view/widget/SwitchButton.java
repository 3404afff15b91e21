package com.hf.lockapp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hf.lockapp.R;

/**
 * A toggle drawn as a rounded track with a round thumb: green track and thumb on the right when
 * checked, grey track and thumb on the left when not. Only a tap tells the listener;
 * setChecked changes the state silently.
 */
public class SwitchButton extends View {

    private boolean checked;

    private OnCheckedChangeListener onCheckedChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(52 * density), widthMeasureSpec),
                resolveSize(Math.round(32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float trackHeight = Math.min(height, width / 2f);
        float top = getPaddingTop() + (height - trackHeight) / 2f;
        track.set(getPaddingLeft(), top, getPaddingLeft() + width, top + trackHeight);
        float radius = trackHeight / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.color_green : R.color.color_868996));
        canvas.drawRoundRect(track, radius, radius, paint);
        float thumbRadius = radius * 0.8f;
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
