/*
 * Checks how the OkHttpClient held by ApiClient rewrites request bodies, using a MockWebServer. A
 * JSON body posted to an ordinary path must arrive as a two-key object: the plain sign, plus an
 * AES ciphertext of the whole body under the stored random. A body posted to getSign must arrive
 * unchanged. The helper post queues one empty reply, sends through that client so its interceptors
 * run, and returns what the server recorded.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static RecordedRequest post(MockWebServer server, String path, String json) throws Exception {
        // Queued before the call so the server has an answer ready for the single request this
        // helper makes.
        server.enqueue(new MockResponse().setBody("{}"));
        // The client comes from the ApiClient singleton, so the request passes through whatever
        // that client adds to the app's own calls.
        OkHttpClient client = ApiClient.getInstance().okHttpClient;
        client.newCall(new Request.Builder().url(server.url(path))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void bodiesLeaveEncryptedWithTheStoredRandomExceptGetSign() throws Exception {
        TestApp.attach();
        // The random is the AES key used to decrypt req below, and the sign is the value expected
        // to be copied into the rewritten body.
        DBUtil.setRandom("0123456789abcdef");
        DBUtil.setSign("sign-1");
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            String json = "{\"phone\":\"13800138000\",\"sign\":\"sign-1\"}";
            RecordedRequest sent = post(server, "/driver/v1/getVerifyCode", json);
            JSONObject body = new JSONObject(sent.getBody().readUtf8());
            // Exactly two keys: the posted JSON is gone from the top level, leaving only sign and
            // req.
            assertEquals(2, body.length());
            assertEquals("sign-1", body.getString("sign"));
            assertEquals(json, AESUtils.decrypt(body.getString("req"), DBUtil.getRandom()));
            assertNotNull(sent.getHeader("timestamp"));

            String sign = "{\"aesKey\":\"a2V5\"}";
            RecordedRequest plain = post(server, "/driver/v1/getSign", sign);
            // The getSign body carries no sign yet, so it is compared byte for byte with what was
            // posted.
            assertEquals(sign, plain.getBody().readUtf8());
            assertNotNull(plain.getHeader("timestamp"));
        } finally {
            // Shut down in finally so a failed assertion does not leave the server running.
            server.shutdown();
        }
    }
}
