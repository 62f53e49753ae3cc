package com.bralera.ynn.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.AppCleaner;
import com.bralera.ynn.driver.module.MainActivity;
import com.bralera.ynn.driver.utils.DBUtil;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DriverBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private DriverBackend backend;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestApp.attach();
        backend = TestApp.backend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the activity the login screen started after the request, or null when it started
     * none, as happens with a refused number. The toast count is read before the click so that the
     * wait ends on this request's toast and not on an older one.
     */
    private Activity askCode(String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_verify).performClick();
        TestApp.await(() -> ShadowToast.shownToastCount() > toasts);
        return TestApp.next(login);
    }

    @Test
    public void aCodeForTheNumberThenTheCodeLogsIn() throws Exception {
        Activity code = askCode("13800138000");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", DBUtil.getPhone());
        assertTrue(code instanceof VerificationCodeActivity);

        ((EditText) code.findViewById(R.id.edit_Captcha)).setText(backend.smsCode("13800138000"));
        code.findViewById(R.id.btn_login).performClick();
        TestApp.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals("D1001", DBUtil.getId());
        assertFalse(DBUtil.getToken().isEmpty());
        assertTrue(TestApp.next(code) instanceof MainActivity);
    }

    @Test
    public void aWrongCodeShowsTheServersDescAndStays() throws Exception {
        VerificationCodeActivity code = (VerificationCodeActivity) askCode("13800138000");
        String sent = backend.smsCode("13800138000");
        ((EditText) code.findViewById(R.id.edit_Captcha)).setText(sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        int toasts = ShadowToast.shownToastCount();
        code.findViewById(R.id.btn_login).performClick();
        TestApp.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A null next activity and an empty token show that the failed check opened nothing and
        // stored nothing.
        assertNull(TestApp.next(code));
        assertEquals("", DBUtil.getToken());
    }

    @Test
    public void onlyAMobileNumberEnablesTheButtonAndOthersGetTheirToast() {
        Button verify = login.findViewById(R.id.btn_verify);
        // The button stays disabled until the field holds an 11-digit number, yet a click still
        // shows a toast naming the problem. An empty field gets one toast, and the 10-digit entry
        // gets the format toast instead.
        assertFalse(verify.isEnabled());
        verify.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edit_phone)).setText("1380013800");
        assertFalse(verify.isEnabled());
        verify.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800138000");
        assertTrue(verify.isEnabled());
    }

    @Test
    public void aRefusedNumberShowsTheServersDescAndClearsTheKey() throws Exception {
        assertNull(askCode("13600136000"));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // The refusal also clears the value that DBUtil.getRandom returns.
        assertEquals("", DBUtil.getRandom());
    }

    @Test
    public void aStartWithAStoredKeyRenewsTheSignAndOpensMain() throws Exception {
        TestApp.login("13800138000");
        // The sign before the start, compared afterwards to show that the splash renewed it.
        String sign = DBUtil.getSign();
        Activity splash = TestApp.launch();
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertNotEquals(sign, DBUtil.getSign());
        MainActivity main = (MainActivity) TestApp.next(splash);
        // The stored token goes on under the new sign: the order list is answered, not refused.
        TestApp.inProgress(main);
        assertFalse(DBUtil.getToken().isEmpty());
        assertFalse(main.isFinishing());

        // A key the server can't read is refused with a code: Main opens all the same, on the old sign.
        KeyPairGenerator other = KeyPairGenerator.getInstance("RSA");
        other.initialize(2048);
        System.setProperty("driver.api.publicKey", Base64.getEncoder().encodeToString(other.generateKeyPair().getPublic().getEncoded()));
        sign = DBUtil.getSign();
        // Main's permission request is started too: only what this start opens counts.
        shadowOf(main).clearNextStartedActivities();
        Activity refused = TestApp.launch();
        TestApp.await(() -> shadowOf(refused).peekNextStartedActivity() != null);
        // The refused exchange leaves the stored sign unchanged.
        assertEquals(sign, DBUtil.getSign());
        assertEquals(MainActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        AppCleaner.INSTANCE.clear();
    }
}
