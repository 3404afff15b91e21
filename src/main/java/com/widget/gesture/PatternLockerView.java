package com.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. The dots sit in a square of side min(width, height) centred in the view,
 * each in the middle of its third of that square; a touch within a third of a cell from a dot's
 * centre hits it. A finished pattern is reported by onComplete and cleared (onClear) shortly
 * after, keeping the error colour set by updateStatus(true) until then.
 */
public class PatternLockerView extends View {
    private static final long CLEAR_DELAY_MS = 1000;
    private static final int NORMAL_COLOR = Color.parseColor("#B0B0B0");
    private static final int HIT_COLOR = Color.parseColor("#2196F3");
    private static final int ERROR_COLOR = Color.parseColor("#F44336");

    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternChangeListener listener;
    private boolean isError;
    private boolean isDrawing;
    private float touchX;
    private float touchY;
    private final Runnable clearAction = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the drawn pattern as wrong (true) or right (false) until it is cleared.
     */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (300 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
    }

    private int hitIndex(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearAction);
                if (!hitIndexList.isEmpty()) {
                    clear();
                }
                isDrawing = true;
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    addHit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrawing) {
                    addHit(touchX, touchY);
                    isDrawing = false;
                    if (!hitIndexList.isEmpty()) {
                        if (listener != null) {
                            listener.onComplete(this, new ArrayList<>(hitIndexList));
                        }
                        postDelayed(clearAction, CLEAR_DELAY_MS);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addHit(float x, float y) {
        int index = hitIndex(x, y);
        if (index < 0 || hitIndexList.contains(index)) {
            return;
        }
        hitIndexList.add(index);
        if (listener != null) {
            if (hitIndexList.size() == 1) {
                listener.onStart(this);
            }
            listener.onChange(this, new ArrayList<>(hitIndexList));
        }
    }

    private void clear() {
        hitIndexList.clear();
        isError = false;
        isDrawing = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        int activeColor = isError ? ERROR_COLOR : HIT_COLOR;
        linePaint.setColor(activeColor);
        for (int i = 1; i < hitIndexList.size(); i++) {
            int from = hitIndexList.get(i - 1);
            int to = hitIndexList.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (isDrawing && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean hit = hitIndexList.contains(i);
            dotPaint.setColor(hit ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), hit ? cell / 6 : cell / 10, dotPaint);
        }
    }
}
