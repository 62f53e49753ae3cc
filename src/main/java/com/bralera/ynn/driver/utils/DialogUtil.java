/*
 * Builds the app's three pop-up dialogs from layout resources and shows them. Each Show method
 * inflates its layout and, for the confirm dialogs, fills title and content from the
 * DialogContact. It wires every button to a callback on dialogContact.listener and skips the call
 * when no listener is set. The view then goes to getDialogOnMiddle or getDialogOnMiddleBottom,
 * which create a full-width themed Dialog, apply the contact's outside-touch flag and show it. No
 * click handler dismisses the dialog, so callers keep the returned Dialog and close it from their
 * listener.
 */
package com.bralera.ynn.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.bean.DialogContact;

public class DialogUtil {

    /**
     * Map-choice sheet at the bottom of the screen, where each row reports a fixed code through
     * onProgress: tv_d_daoluyouhua sends 3, tv_d_gao sends 2 and tv_d_bai sends 1, while the
     * cancel row calls onFinish. A listener switching on these codes must stay in step with this
     * mapping.
     */
    public static Dialog ShowMap(Context context, final DialogContact dialogContact) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);

        TextView daoluyouhua = (TextView) view.findViewById(R.id.tv_d_daoluyouhua);
        TextView gaodedithu = (TextView) view.findViewById(R.id.tv_d_gao);
        TextView baiududithu = (TextView) view.findViewById(R.id.tv_d_bai);
        TextView tv_d_cannel_map = (TextView) view.findViewById(R.id.tv_d_cannel);
        daoluyouhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onProgress(3);
                }
            }
        });
        gaodedithu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onProgress(2);
                }
            }
        });
        baiududithu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onProgress(1);
                }
            }
        });
        tv_d_cannel_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onFinish();
                }
            }
        });
        return DialogUtil.getDialogOnMiddleBottom(context, view, null, dialogContact.isOnTouchOutside());
    }

    /**
     * Two-button confirm dialog centred on screen: the confirm button calls onStart and the cancel
     * button calls onFinish.
     */
    public static Dialog ShowSure(Context context, final DialogContact dialogContact) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure, null);
        TextView tv_d_dialog_title = (TextView) view.findViewById(R.id.tv_d_dialog_title);
        TextView tv_d_dialog_content = (TextView) view.findViewById(R.id.tv_d_dialog_content);
        TextView tv_d_sure = (TextView) view.findViewById(R.id.tv_d_sure);
        TextView tv_d_cannel = (TextView) view.findViewById(R.id.tv_d_cannel);

        // A null title or content leaves the layout's own text in place; an empty string is not
        // null and does replace it.
        if (dialogContact.title != null) {
            tv_d_dialog_title.setText(dialogContact.title);
        }
        if (dialogContact.content != null) {
            tv_d_dialog_content.setText(dialogContact.content);
        }
        tv_d_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onStart();
                }
            }
        });
        tv_d_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onFinish();
                }
            }
        });

        return DialogUtil.getDialogOnMiddle(context, view, null, dialogContact.isOnTouchOutside());
    }

    /**
     * Single-button variant of ShowSure: the listener only ever hears onStart, so closing it
     * otherwise depends on an outside touch when isOnTouchOutside() is true, or on the caller.
     */
    public static Dialog ShowSureOne(Context context, final DialogContact dialogContact) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_one, null);
        TextView tv_d_dialog_title = (TextView) view.findViewById(R.id.tv_d_dialog_title);
        TextView tv_d_dialog_content = (TextView) view.findViewById(R.id.tv_d_dialog_content);
        TextView tv_d_sure = (TextView) view.findViewById(R.id.tv_d_sure);

        if (dialogContact.title != null) {
            tv_d_dialog_title.setText(dialogContact.title);
        }
        if (dialogContact.content != null) {
            tv_d_dialog_content.setText(dialogContact.content);
        }
        tv_d_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogContact.listener != null) {
                    dialogContact.listener.onStart();
                }
            }
        });

        return DialogUtil.getDialogOnMiddle(context, view, null, dialogContact.isOnTouchOutside());
    }

    /**
     * A new dialog is built only when the passed dialog is null or not showing; a showing dialog
     * is returned as is and the new view is not attached to it. Every caller here passes null, so
     * each call creates and shows a fresh Dialog.
     */
    public static Dialog getDialogOnMiddle(Context context, View view, Dialog dialog, boolean isOnTouchOutside) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.dialog_style);
            Window window = dialog.getWindow();
            // A fresh LayoutParams replaces the window's attributes wholesale, with x taken from
            // the first element of DisplayUtil.getDeviceWH and y set to 0.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.x = DisplayUtil.getDeviceWH(context)[0];
            layoutParams.y = 0;// 设置y坐标
            window.setAttributes(layoutParams);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isOnTouchOutside);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any exception from show() is caught, so the dialog is returned even if it never
            // appeared, and the caller cannot tell the difference.
            try {
                dialog.show();
            } catch (Exception e) {
            }

        }
        return dialog;
    }

    /**
     * 在底部创建对话框
     */
    public static Dialog getDialogOnMiddleBottom(Context context, View view, Dialog dialog, boolean isOnTouchOutside) {
        // Follows the same create-or-reuse rule as getDialogOnMiddle, but Gravity.BOTTOM pins the
        // full-width window to the foot of the screen.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.dialog_style);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.x = DisplayUtil.getDeviceWH(context)[0];
            layoutParams.y = 0;// 设置y坐标
            window.setGravity(Gravity.BOTTOM);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isOnTouchOutside);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            try {
                dialog.show();
            } catch (Exception e) {
            }

        }
        return dialog;
    }
}
