/*
 * Shows a title-less, centred confirm dialog whose title, body and two button labels come from the
 * "title", "content", "left" and "right" argument strings, hiding any part whose string is empty.
 * The caller sets the arguments, and optionally a ConfirmCallback, before showing it. onCreateView
 * builds and wires the views, and onResume sizes the window. The left button reports onCancel and
 * the right reports onConfirm, and each then dismisses the dialog; neither the back key nor an
 * outside touch can close it.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.utils.DisplayUtil;

import timber.log.Timber;

public class ConfirmDialogFragment extends BaseDialogFragment {
    public TextView titleView;
    public TextView contentView;
    public Button leftButton;
    public Button rightButton;

    /**
     * Optional listener; each button click checks it for null before calling it, so the dialog
     * still works without one.
     */
    public ConfirmCallback callback;

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which for a DialogFragment happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView;

        if (getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        rootView = inflater.inflate(R.layout.dialog_confirm, container, false);
        titleView = (TextView) rootView.findViewById(R.id.title_txt);
        contentView = (TextView) rootView.findViewById(R.id.content_txt);
        leftButton = (Button) rootView.findViewById(R.id.left_btn);
        rightButton = (Button) rootView.findViewById(R.id.right_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });

        // getArguments() must be non-null here, so the fragment has to be given a Bundle before it
        // is shown.
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        String left = getArguments().getString("left");
        String right = getArguments().getString("right");

        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setText(content);
            this.contentView.setVisibility(View.VISIBLE);
        }

        this.leftButton.setText(left);
        // With an empty "right" the dialog has one button: the right is hidden and the left takes
        // a bottom-corner background so it fills the bottom edge. Clicking it still goes through
        // onCancel.
        if (TextUtils.isEmpty(right)) {
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.selector_corner_green_bottom);
        } else {
            this.rightButton.setText(right);
            this.rightButton.setVisibility(View.VISIBLE);
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes the back key so it never cancels the
                // dialog; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Together with the key listener, this leaves the two buttons as the only ways to close
        // the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Window window = this.getDialog().getWindow();
            if (window != null) {
                // The width is 300dp, the height wraps the content, and the dialog is centred.
                // Any failure here, including in super.onResume(), is logged instead of thrown.
                window.setLayout((int) DisplayUtil.dpToPx(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Receives the dialog's outcome; each button click calls exactly one of these methods, before
     * the dismiss.
     */
    public interface ConfirmCallback {

        void onConfirm();

        void onCancel();

    }
}
