/*
 * Turns a filled Builder into a PermissionHandler and a headless PermissionFragment, and the
 * constructor does all of it. It copies the scene and permissions into the handler's Config and
 * gives the fragment a callback that maps its four reports onto the Builder callback. It then
 * commits the fragment at once, so it is attached before the constructor returns.
 */
package app.permission2;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.dialog.ConfirmDialogFragment;
import app.permission.PermissionTips;

/**
 * Asks for permissions through a PermissionFragment added to the activity; a refusal is explained
 * by PermissionTips' dialog for the scene, whose confirm button opens the app's settings.
 */
public class DialogHelper {
    public PermissionHandler handler;

    public DialogHelper(final Builder builder) {
        handler = new PermissionHandler();
        handler.config = new PermissionHandler.Config();
        handler.config.scene = builder.scene;
        handler.config.permissions = builder.permissions;
        final PermissionFragment fragment = new PermissionFragment();
        fragment.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                builder.callback.onGranted();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denied list shorter than the request means part was granted: 3 asked and 1
                // denied calls onSomePermissionsDenied, and the dialog still follows. If all are
                // denied, only the dialog shows.
                if (permissions.size() < builder.permissions.length) {
                    builder.callback.onSomePermissionsDenied(permissions);
                }
                PermissionTips.instance.showPermissionDialog(fragment.getScene(), permissions, builder.activity.getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        fragment.openAppSettings();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the explanation dialog is the only path to the Builder
                        // callback's onDenied.
                        builder.callback.onDenied();
                    }
                });
            }

            @Override
            public void onSettingsGranted() {
                builder.callback.onGranted();
            }

            @Override
            public void onSettingsDenied(List<String> permissions) {
                builder.callback.onSomePermissionsDeniedPermanently(permissions);
            }
        });
        // Attaches synchronously even after state was saved; every DialogHelper adds a new
        // fragment under the same tag.
        builder.activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        handler.fragment = fragment;
    }

    /**
     * Fields are set by hand before new DialogHelper(builder); permissions are read in the
     * constructor and again when denials arrive, callback on every report.
     */
    public static class Builder {
        public final FragmentActivity activity;
        public String[] permissions;
        public String scene;
        public PermissionHandler.PermissionCallback callback;
        public boolean cancelable;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }
    }

    public static class Factory {
        public static Builder create(FragmentActivity activity) {
            return new Builder(activity);
        }
    }
}
