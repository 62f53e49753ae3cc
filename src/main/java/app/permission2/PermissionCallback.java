/*
 * DialogHelper implements this to route each report onto the Builder's
 * PermissionHandler.PermissionCallback; both denied methods receive the permissions not granted.
 */
package app.permission2;

import java.util.List;

/**
 * What PermissionFragment reports: the runtime request's answer, and the permissions still
 * missing after a round trip to the settings screen.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> permissions);

    void onSettingsGranted();

    void onSettingsDenied(List<String> permissions);
}
