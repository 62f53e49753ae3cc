/*
 * Walks the first-start flow from the launcher activity. On a first run, the privacy screen's
 * confirm stores the accepted policy version and the permission screen's confirm records that
 * permissions were requested, before login opens. Declining privacy shows a TipsDialog with the
 * decline text. When both stored values are already present, launch goes straight to login. setUp
 * attaches the application before each test so SharedPreferenceUtil works on this test's
 * preferences.
 */
package com.bralera.ynn.driver.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.login.LoginActivity;
import com.bralera.ynn.driver.utils.SharedPreferenceUtil;
import com.bralera.ynn.driver.utils.TipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestApp.attach();
    }

    @Test
    public void firstRunGoesThroughPrivacyAndPermissionsToLogin() {
        // launch returns the launcher activity, and next returns the screen it started, here the
        // privacy screen.
        Activity privacy = TestApp.next(TestApp.launch());
        assertTrue(privacy instanceof PrivacyActivity);

        privacy.findViewById(R.id.tv_comfirm).performClick();
        // Confirming stores the policy version under sp_home; the later-start test presets this
        // same value.
        assertEquals("1.0.0", SharedPreferenceUtil.getString("sp_home", "key_last_privacy_policy_version", ""));
        Activity permissions = TestApp.next(privacy);
        assertTrue(permissions instanceof PermissionDescActivity);

        // The three permissions are granted before confirming, the state in which the next screen
        // is login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.findViewById(R.id.tv_activity_permission_desc_comfirm).performClick();
        assertTrue(SharedPreferenceUtil.getBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", false));
        assertTrue(TestApp.next(permissions) instanceof LoginActivity);
    }

    @Test
    public void decliningPrivacyShowsTheDeclineDialog() {
        Activity privacy = TestApp.next(TestApp.launch());
        privacy.findViewById(R.id.tv_cancel).performClick();
        // The dialog is shown through the fragment manager, whose transaction runs on the main
        // looper, so it must be idled first.
        ShadowLooper.idleMainLooper();

        // The dialog is the first fragment of the privacy screen's fragment manager.
        Fragment dialog = ((FragmentActivity) privacy).getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof TipsDialog);
        assertTrue(TestApp.texts(dialog.requireView()).contains(privacy.getString(R.string.privacy_decline_content)));
    }

    @Test
    public void laterStartWithConsentAndPermissionFlagGoesStraightToLogin() {
        // Presets both values a first run stores, so launch skips the privacy and permission
        // screens.
        SharedPreferenceUtil.putString("sp_home", "key_last_privacy_policy_version", "1.0.0");
        SharedPreferenceUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true);
        assertTrue(TestApp.next(TestApp.launch()) instanceof LoginActivity);
    }
}
