/*
 * Runs a whole session against the DriverBackend through the app's own ApiService. It exchanges a
 * fresh 16-character random, RSA-encrypted with the configured public key, for a sign; asks for a
 * verification code; fails a login with a wrong code; logs in with the code the backend recorded;
 * then reads the driver's details. Every reply except getSign's wraps its payload as AES
 * ciphertext under the stored random, which the two decrypt helpers unwrap. So the random must be
 * stored before any decrypted call.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.DriverInfoBean;
import com.bralera.ynn.driver.bean.LoginBean;
import com.bralera.ynn.driver.bean.Req.ReqBaseRequest;
import com.bralera.ynn.driver.bean.Req.ReqDriverInfo;
import com.bralera.ynn.driver.bean.Req.ReqLogin;
import com.bralera.ynn.driver.bean.Req.ReqSign;
import com.bralera.ynn.driver.bean.Req.ReqVerifyCode;
import com.bralera.ynn.driver.bean.SignBean;
import com.bralera.ynn.driver.bean.VerifyCodeBean;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.RSAUtils;
import com.bralera.ynn.driver.utils.StringUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import app.net.api.ApiConfig;
import app.net.api.ApiService;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DriverBackend;

@RunWith(RobolectricTestRunner.class)
public class BackendSessionTest {
    private final Gson gson = new Gson();
    /**
     * Device fields shared by every request in the session.
     */
    private final ReqBaseRequest base = new ReqBaseRequest("device-1", "Pixel", "Android", "0");

    private <T> T decrypt(String data, Class<T> type) throws Exception {
        return gson.fromJson(AESUtils.decrypt(data, DBUtil.getRandom()), type);
    }

    /**
     * body.string() reads and consumes the whole body, so a given response can pass through here
     * only once.
     */
    private <T> T decrypt(ResponseBody body, Class<T> type) throws Exception {
        return decrypt(gson.fromJson(body.string(), DecryptBean.class).data, type);
    }

    @Test
    public void signCodeAndLoginOpenASessionThatReadsTheDriver() throws Exception {
        TestApp.attach();
        DriverBackend backend = TestApp.backend();
        ApiService api = ApiClient.getInstance().apiService;
        DBUtil.setRandom(StringUtils.genRandomNum(16));
        byte[] key = RSAUtils.publicEncrypt(DBUtil.getRandom().getBytes(StandardCharsets.UTF_8),
                RSAUtils.string2PublicKey(ApiConfig.instance.getPublicKey()));
        // The getSign reply is plain JSON and is parsed without decryption; code 0 means the
        // backend accepted the encrypted key.
        SignBean sign = gson.fromJson(api.getSign(new ReqSign(RSAUtils.byte2Base64(key), base)).blockingFirst().string(), SignBean.class);
        assertEquals(0, sign.data.code);
        DBUtil.setSign(sign.data.data.sign);

        String phone = "13800138000";
        assertEquals(0, decrypt(api.getVerifyCode(new ReqVerifyCode(phone, DBUtil.getSign(), base)).blockingFirst(), VerifyCodeBean.class).code);
        String code = backend.smsCode(phone);
        // Appending a digit makes the code differ from the recorded one whatever it is, so the
        // backend must reject it with its wrong-code message.
        LoginBean wrong = decrypt(api.login(new ReqLogin(phone, "", DBUtil.getSign(), code + "9", base)).blockingFirst(), LoginBean.class);
        assertNotEquals(0, wrong.code);
        assertEquals("验证码错误", wrong.desc);

        LoginBean login = decrypt(api.login(new ReqLogin(phone, "", DBUtil.getSign(), code, base)).blockingFirst(), LoginBean.class);
        assertEquals(0, login.code);
        // getDriverInfo's observable already yields the parsed wrapper, so only its data field is
        // decrypted; the id and token come from the successful login.
        DriverInfoBean driver = decrypt(api.getDriverInfo(new ReqDriverInfo(login.data.id, "", DBUtil.getSign(), login.data.token, base))
                .blockingFirst().data, DriverInfoBean.class);
        assertEquals("张伟", driver.getData().getName());
        assertEquals("310101198503074512", driver.getData().getCardId());
    }
}
