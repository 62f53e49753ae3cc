/*
 * Holder that DialogHelper fills in its constructor, Config first and the fragment last, after the
 * fragment has been committed.
 */
package app.permission2;

import java.util.List;

/**
 * The permission fragment of one DialogHelper and the scene and permissions it asks for.
 */
public class PermissionHandler {
    public PermissionFragment fragment;
    public Config config;

    public static class Config {
        public String scene;
        public String[] permissions;

        public String[] getPermissions() {
            return permissions;
        }
    }

    /**
     * The caller's side: onDenied arrives only when the explanation dialog is cancelled, and the
     * Some variants carry the denied names.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onSomePermissionsDenied(List<String> permissions);

        void onSomePermissionsDeniedPermanently(List<String> permissions);
    }
}
