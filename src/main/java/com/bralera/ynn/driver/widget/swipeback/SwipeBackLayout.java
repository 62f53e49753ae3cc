/*
 * Sits between the window's decor view and its content after attachToActivity, letting a
 * ViewDragHelper move the content sideways. A touch down in the left edge strip sets fromEdge,
 * which lets tryCaptureView grab the content. On release the content settles to one side, with
 * computeScroll driving each frame; reaching the right edge finishes the activity, and drawChild
 * paints the scrim over the uncovered strip.
 */
package com.bralera.ynn.driver.widget.swipeback;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that a drag from the left edge slides it away and finishes the
 * activity once it is let go past the swipe factor.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    /**
     * A slow release finishes only past this fraction of the width, e.g. 0.5 × 1080 px = 540 px.
     */
    private float swipeFactor = 0.5f;
    /**
     * Fraction of the width where a touch down counts as an edge start, e.g. 0.1 × 1080 px means x
     * below 108.
     */
    private float edgeSizePercent = 0.1f;
    private int scrimColor = Color.TRANSPARENT;
    /**
     * Set on each touch down and read by tryCaptureView for the rest of that gesture.
     */
    private boolean fromEdge;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return enableGesture && fromEdge && child == content;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper treat sideways motion as a drag worth
                // intercepting.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                invalidate();
                if (left >= getWidth()) {
                    SwipeBackLayout.this.activity.finish();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling velocity counts; otherwise the position decides: 600 px on a
                // 1080 px width with factor 0.5 slides away, while 400 px springs back.
                boolean away = xvel > 0 || releasedChild.getLeft() > getWidth() * swipeFactor;
                dragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
                invalidate();
            }
        });
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    public void setSwipeFactor(Activity activity, float swipeFactor) {
        this.activity = activity;
        this.swipeFactor = swipeFactor;
    }

    public void setEdgeSizePercent(float edgeSizePercent) {
        this.edgeSizePercent = edgeSizePercent;
    }

    public void setScrimColor(int scrimColor) {
        this.scrimColor = scrimColor;
        invalidate();
    }

    /**
     * Moves the window's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // The content must leave the decor before addView, since a view may have only one parent.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fromEdge = event.getX() < getWidth() * edgeSizePercent;
        }
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Each frame moves the settle one step and schedules the next until it ends.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == content && content.getLeft() > 0) {
            canvas.save();
            // Clipping to the strip left of the content keeps the scrim off the content, and save
            // and restore keep the clip away from later drawing.
            canvas.clipRect(0, 0, content.getLeft(), getHeight());
            canvas.drawColor(scrimColor);
            canvas.restore();
        }
        return drawn;
    }
}
