/*
 * A title bar view that inflates widget_titlebar, exposes its child views as public fields and
 * offers setters for text, icons, visibility and click listeners. Both constructors call initViews
 * first, since every field stays null until the layout is inflated and looked up. The XML
 * constructor then reads styled attributes by index to set the starting left text, title,
 * background, left text color and left drawable.
 */
package com.bralera.ynn.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.ynn.driver.R;

/**
 * @Description: 自定义Title
 **/
public class Titlebar extends LinearLayout {

    /**
     * These are filled by initViews and are public, so callers may change the child views
     * directly.
     */
    public RelativeLayout titleLayout;
    public ImageView leftIcon;
    public RelativeLayout leftLayout;
    public LinearLayout leftVisiLayout;
    public ImageView rightIcon;
    public ImageView rightSecondIcon;
    public TextView title;
    public TextView leftText;
    public TextView city;
    public ImageView rightTipImage;


    public Titlebar(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The layout is inflated with this view as its root. The method is final, so a subclass cannot
     * override it while a constructor calls it. A second call would inflate a second copy of the
     * layout.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_titlebar, this);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_back_ground_layout);
        leftIcon = (ImageView) findViewById(R.id.iv_title_back);
        leftLayout = (RelativeLayout) findViewById(R.id.rl_title_left_icon_text_layout);
        rightSecondIcon = (ImageView) findViewById(R.id.iv_title_second_icon);
        leftText =  (TextView) findViewById(R.id.tv_title_back_text);
        title =  (TextView) findViewById(R.id.tv_title_title);
        rightIcon = (ImageView) findViewById(R.id.iv_title_icon);
        city = (TextView) findViewById(R.id.tv_title_back_city);
        leftVisiLayout = (LinearLayout) findViewById(R.id.ll_title_layout);
        rightTipImage = (ImageView) findViewById(R.id.iv_title_tip);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // The indexes are positions in the widget_title_atts styleable array, so reordering that
        // array changes what each read returns.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.widget_title_atts);
        leftText.setText(ta.getString(2));
        title.setText(ta.getString(6));

        // A value of 0 counts as unset and falls back to the titlebar_background resource. An
        // explicit transparent color is therefore treated the same way.
        int backgroundType = ta.getColor(12, 0);
        if (backgroundType != 0) {
            titleLayout.setBackgroundColor(backgroundType);
        } else {
            titleLayout.setBackgroundResource(R.color.titlebar_background);
        }

        // If the left text color is 0 or absent, the left text keeps the color from the layout.
        int leftTextColor = ta.getColor(0, 0);
        if (leftTextColor != 0) {
            leftText.setTextColor(leftTextColor);
        }

        // A resource id of 0 means no drawable. Otherwise the drawable is placed left of the left
        // text at its intrinsic size.
        int leftIconType = ta.getResourceId(1, 0);
        if (leftIconType != 0) {
            leftText.setCompoundDrawablesWithIntrinsicBounds(leftIconType, 0, 0, 0);
        }

        // The TypedArray is returned to the pool here, so it must not be read after this line.
        ta.recycle();
    }

    public void setTitle(String _title) {
        title.setText(_title);
    }

    public void setLeftText(String text){
        leftText.setText(text);
    }

    /**
     * The city label is made visible whenever its text is set, and no setter here hides it again.
     */
    public void setCity(String text){
        city.setVisibility(VISIBLE);
        city.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setLeftVisi(int visi){
        leftVisiLayout.setVisibility(visi);
    }

    public void setLeftClickListener(OnClickListener l) {
        leftLayout.setOnClickListener(l);
    }

    public void setRightClickListener(OnClickListener l) {
        rightIcon.setOnClickListener(l);
    }

    public void setLeftVisiClickListener(OnClickListener l) {
        leftVisiLayout.setOnClickListener(l);
    }

    public void setRightIVClickListener(OnClickListener l) {
        rightSecondIcon.setOnClickListener(l);
    }

    public void setLeftText(int resId) {
        leftText.setText(resId);
    }

    public void setLeftTextEnable(boolean enabled) {
        leftText.setEnabled(enabled);
    }

    public void setLeftIsVisible(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public void setRightIsVisible(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setRightIVIsVisible(int visibility) {
        rightSecondIcon.setVisibility(visibility);
    }

    public void setRightOneIcon(int resource){
        rightIcon.setImageResource(resource);
    }
    /**
     * This sets the second right icon and also shows it, while setRightOneIcon changes rightIcon.
     */
    public void setRightIcon(int resource) {
        rightSecondIcon.setImageResource(resource);
        rightSecondIcon.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int resource) {
        leftIcon.setImageResource(resource);
    }

    /**
     * This enables or disables the right icon view, not a text view.
     */
    public void setRightTextEnable(boolean enabled) {
        rightIcon.setEnabled(enabled);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed.
     */
    public void setRightTipCoach(Boolean isCoach) {
        if (isCoach) {
            rightTipImage.setVisibility(VISIBLE);
        }else {
            rightTipImage.setVisibility(GONE);
        }
    }
}
