/*
 * Builds and shows a ConfirmDialogFragment that explains which denied permissions a scene needs. A
 * static table maps permission names to localized descriptions, and the paired storage and
 * location permissions share one string each. showPermissionDialog joins the distinct descriptions
 * with a separator, picks a title form for the description text and formats that text with the
 * scene. It then passes the caller's callback on through a wrapper that tolerates null.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;

import app.dialog.ConfirmDialogFragment;
import app.dialog.ConfirmDialogFragment.ConfirmCallback;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.utils.CodeUtil;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionTips {

    /**
     * Shared instance; the message table and the separator are static, so the instance holds no
     * state.
     */
    public static final PermissionTips instance = new PermissionTips();

    public static final Map<String, String> permissionMessages = new HashMap<>();

    public static String separator;

    static {
        separator = CodeUtil.getStringFromResource(R.string.permission_message_separator);

        String storage = CodeUtil.getStringFromResource(R.string.storage);
        permissionMessages.put("android.permission.WRITE_EXTERNAL_STORAGE", storage);
        permissionMessages.put("android.permission.READ_EXTERNAL_STORAGE", storage);

        permissionMessages
                .put("android.permission.READ_PHONE_STATE", CodeUtil.getStringFromResource(R.string.permissions_phone));
        permissionMessages
                .put("android.permission.CAMERA", CodeUtil.getStringFromResource(R.string.permissions_camera));

        String locate = CodeUtil.getStringFromResource(R.string.permissions_locate);
        permissionMessages.put("android.permission.ACCESS_COARSE_LOCATION", locate);
        permissionMessages.put("android.permission.ACCESS_FINE_LOCATION", locate);

        permissionMessages
                .put("android.permission.RECORD_AUDIO", CodeUtil.getStringFromResource(R.string.microphone));
    }

    public final void showPermissionDialog(final String scene, final List<String> denyList, FragmentManager manager, ConfirmCallback callback) {
        StringBuilder titleBuilder = new StringBuilder();
        StringBuilder descBuilder = new StringBuilder();
        int messageCount = 0;

        int size = denyList.size();
        for (int i = 0; i < size; i++) {
            String message = permissionMessages.get(denyList.get(i));
            // 相同的权限说明只添加一次
            if (!StringsKt.contains(titleBuilder, String.valueOf(message), false)) {
                titleBuilder.append(message);
                messageCount++;
            }

            // The separator follows every entry except the last, once after each message. Example:
            // both storage permissions give "storage" plus one separator, which is then removed
            // below.
            if (i != denyList.size() - 1 && !titleBuilder.toString().endsWith(separator)) {
                titleBuilder.append(separator);
            }
        }

        // 去掉末尾多余的分隔符
        if (String.valueOf(StringsKt.last(titleBuilder)).equals(separator)) {
            titleBuilder.deleteCharAt(titleBuilder.length() - 1);
        }

        String title;
        // Example: WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and CAMERA give the storage text,
        // one separator and the camera text, with messageCount 2, so the description uses the
        // aforesaid string. A single distinct description is used as is.
        if (messageCount > 1) {
            title = CodeUtil.getStringFromResource(R.string.aforesaid);
        } else {
            title = titleBuilder.toString();
        }

        // The dialog title is the joined descriptions with permission_title_end appended, whatever
        // messageCount is; only the description body uses the shortened form.
        titleBuilder.append(CodeUtil.getStringFromResource(R.string.permission_title_end));

        descBuilder.append(CodeUtil.getStringFromResource(R.string.permission_desc, scene, title));

        String titleStr = titleBuilder.toString();
        String content = descBuilder.toString();
        String left = CodeUtil.getStringFromResource(R.string.ok_normal);
        String right = CodeUtil.getStringFromResource(R.string.reset_order_btn);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", titleStr);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
        fragment.setArguments(bundle);
        fragment.setCallback(new CallbackWrapper(callback));
        // Shown with state loss allowed and tagged with the deny list's string form, e.g.
        // "[android.permission.CAMERA]".
        fragment.showAllowingStateLoss(manager, denyList.toString());
    }

    /**
     * Forwards button results to the caller's callback, and skips them when that callback is null.
     */
    private static final class CallbackWrapper implements ConfirmCallback {

        private final ConfirmCallback delegate;

        public CallbackWrapper(ConfirmCallback delegate) {
            super();
            this.delegate = delegate;
        }

        @Override
        public void onConfirm() {
            ConfirmCallback delegate = this.delegate;
            if (delegate != null) {
                delegate.onConfirm();
            }
        }

        @Override
        public void onCancel() {
            ConfirmCallback delegate = this.delegate;
            if (delegate != null) {
                delegate.onCancel();
            }
        }

    }

}
