/*
 * Full-size overlay that centres an inflated progress layout and dismisses itself by setting its
 * visibility to GONE. While visible it swallows touches. With canceledOnTouchOutside set, a touch
 * outside the content hides it. The back key hides it only when both cancel flags are set.
 */
package com.bralera.ynn.driver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.ynn.driver.R;

public class LoadingView extends RelativeLayout {

    /**
     * Off by default, which also stops the back key from hiding the view in onKeyDown.
     */
    public boolean canceledOnTouchOutside = false;
    public boolean canceledOnTouchBackButton = true;
    public View contentView = null;
    public TextView contentTextView = null;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // In layout-editor preview nothing is inflated, so contentView and contentTextView stay
        // null.
        if (!isInEditMode()) {
            // Inflated without attaching, so it can be added below with centred WRAP_CONTENT
            // params instead of its own root params.
            contentView = LayoutInflater.from(context).inflate(R.layout.base_yt_progress_layout, this, false);
        }

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (!isInEditMode()) {
            addView(contentView, lp);

            contentTextView = (TextView) contentView.findViewById(R.id.tv);
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setDimBackground(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the defaults (outside false, back true) the key is passed on and the view stays
        // visible.
        if (keyCode == KeyEvent.KEYCODE_BACK && canceledOnTouchOutside && canceledOnTouchBackButton) {
            this.setVisibility(GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = contentView;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        // Compares raw screen coordinates with the content's on-screen rectangle; points on the
        // edges count as inside.
        boolean isOutOfBounds = event.getRawX() < left || event.getRawX() > left + view.getWidth() ||
                event.getRawY() < top || event.getRawY() > top + view.getHeight();
        // Returning true consumes the touch, so views beneath the overlay never receive it.
        if (!isOutOfBounds || !canceledOnTouchOutside) {
            return true;
        } else {
            this.setVisibility(GONE);
            return super.onTouchEvent(event);
        }
    }

    public void setCanceledOnTouchBackButton(boolean cancel) {
        this.canceledOnTouchBackButton = cancel;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setContentText(String text) {
        contentTextView.setText(text);
    }

    public void setContentText(int contentResid) {
        setContentText(getContext().getString(contentResid));
    }

    public void setDimBackground(boolean on) {
        if (on) {
            // ARGB colours: 0xaa000000 is translucent black and 0x00000000 is fully transparent.
            setBackgroundColor(0xaa000000);
        } else {
            setBackgroundColor(0x00000000);
        }
    }
}
