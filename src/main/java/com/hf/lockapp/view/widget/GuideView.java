package com.hf.lockapp.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A translucent overlay over the whole activity that leaves the target view uncovered and shows a
 * custom view beside it. A tap anywhere on it reports to the click callback.
 */
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Where the custom view goes relative to the target. */
    public enum Direction {
        /** Below the target, right-aligned with it and reaching out to its left. */
        LEFT_BOTTOM
    }

    /** The outline of the uncovered area around the target. */
    public enum MyShape {
        RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private static final int OVERLAY_COLOR = 0xB3000000;

    private final Activity activity;

    private View targetView;

    private View customGuideView;

    private Direction direction = Direction.LEFT_BOTTOM;

    private MyShape shape = MyShape.RECTANGULAR;

    private OnClickCallback onClickCallback;

    private final Rect targetRect = new Rect();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        paint.setColor(OVERLAY_COLOR);
        path.setFillType(Path.FillType.EVEN_ODD);
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
        });
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void hide() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The target is laid out after show() is called, so its place is read on each layout pass and
     * the custom view is moved only when that place changed.
     */
    @Override
    public void onGlobalLayout() {
        if (targetView == null || targetView.getWidth() == 0 || getWidth() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        int left = target[0] - self[0];
        int top = target[1] - self[1];
        Rect rect = new Rect(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (rect.equals(targetRect)) {
            return;
        }
        targetRect.set(rect);
        if (customGuideView != null) {
            LayoutParams params = (LayoutParams) customGuideView.getLayoutParams();
            switch (direction) {
                case LEFT_BOTTOM:
                    params.gravity = Gravity.TOP | Gravity.END;
                    params.topMargin = targetRect.bottom;
                    params.rightMargin = Math.max(0, getWidth() - targetRect.right);
                    break;
            }
            customGuideView.setLayoutParams(params);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!targetRect.isEmpty()) {
            switch (shape) {
                case RECTANGULAR:
                    path.addRect(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom,
                            Path.Direction.CW);
                    break;
            }
        }
        canvas.drawPath(path, paint);
    }

    public static class Builder {

        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView((Activity) context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback onClickCallback) {
            guideView.onClickCallback = onClickCallback;
            return this;
        }

        public GuideView build() {
            if (guideView.customGuideView != null) {
                guideView.addView(guideView.customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
            return guideView;
        }
    }
}
