/*
 * Modal progress dialog with an undimmed background and a loading icon, whose show and dismiss
 * swallow any exception. The back key closes it only when both cancelable and keyDismissEnabled
 * are true. cancelable mirrors the last value passed to setCanceledOnTouchOutside, which the
 * constructor sets to false.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralera.ynn.driver.R;

public class LoadingDialog extends Dialog {
    public String message;
    public boolean cancelable=false;

    public boolean keyDismissEnabled = true;

    public TextView messageView = null;
    public View iconView = null;

    public LoadingDialog(Context context) {
        super(context, R.style.RequestStyle);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        iconView = findViewById(R.id.iv_icon_progress);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0f;
        getWindow().setAttributes(layoutParams);
        iconView.setBackgroundResource(R.drawable.ic_loading);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancelable) {
        // Recording the flag here ties back-key dismissal to the touch-outside setting.
        this.cancelable = cancelable;
        super.setCanceledOnTouchOutside(cancelable);
    }


    @Override
    public void show() {
        try{
            super.show();
        }catch (Exception e){

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable && keyDismissEnabled) {
            try {
                super.dismiss();
            }catch (Exception e){

            }
            // The back key is consumed after dismissing, so it does not reach the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
