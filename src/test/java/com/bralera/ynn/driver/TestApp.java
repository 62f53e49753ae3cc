/*
 * Shared setup and helpers for the Robolectric tests. attach must come first in every test: it
 * resets the application instance, Glide, DBUtil's preferences, the default EventBus and the
 * logout time, and destroys screens left by earlier tests. backend and login start a fresh
 * DriverBackend and drive ApiService through key exchange, code and login, so later calls carry a
 * stored sign and token; startTrip uses those. launch, next and texts walk and read screens, while
 * await pumps the main looper until a reply has been shown.
 */
package com.bralera.ynn.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.LoginBean;
import com.bralera.ynn.driver.bean.Req.ReqArrived;
import com.bralera.ynn.driver.bean.Req.ReqBaseRequest;
import com.bralera.ynn.driver.bean.Req.ReqLogin;
import com.bralera.ynn.driver.bean.Req.ReqSign;
import com.bralera.ynn.driver.bean.Req.ReqStartOff;
import com.bralera.ynn.driver.bean.Req.ReqStartService;
import com.bralera.ynn.driver.bean.Req.ReqVerifyCode;
import com.bralera.ynn.driver.bean.SignBean;
import com.bralera.ynn.driver.module.MainActivity;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.ActivityHelper;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.RSAUtils;
import com.bralera.ynn.driver.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import app.driver.order.ui.OrderListFragment;
import app.driver.order.ui.OrderListFragment2;
import app.net.api.ApiConfig;
import app.net.api.ApiService;
import app.network.ApiClient;
import app.ui.base.MessageEvent;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.DriverBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device side of the tests. Robolectric's process is no app process, so
 * MyApplication.isMainProcess answers false and the instance that DBUtil and the helpers open
 * their preferences with stays unset: attach sets it as the device would, and points DBUtil at
 * this test's preferences.
 */
public class TestApp {
    /**
     * Returns the application so callers can use it as a Context. Order matters: the instance is
     * set before Glide and the preferences are set up from it.
     */
    public static MyApplication attach() {
        // A reply that reaches a screen of an earlier test after its stream ended has nowhere to go.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        MyApplication.instance = (MyApplication) RuntimeEnvironment.getApplication();
        // Glide keeps the application it started with: start it anew with this test's, before a
        // load left over from an earlier test can start it with that test's.
        Glide.tearDown();
        Glide.init(MyApplication.instance, new GlideBuilder());
        // Reopened from this test's application, so DBUtil no longer reads preferences opened
        // through an earlier one.
        DBUtil.mSharePres = MyApplication.instance.getSharedPreferences(DBUtil.FILE_NAME, Context.MODE_PRIVATE);
        // A new process: the screens of earlier tests, never destroyed, get none of this test's
        // events, and no Logout of theirs holds back this test's.
        try {
            // With the static default instance cleared, the next EventBus.getDefault builds a new
            // bus, so subscribers registered by earlier tests receive nothing.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BaseActivity.lastLogoutTime = 0;
        // They end as a new process's would: their polls and requests stop with them, so none of
        // their replies reach this test.
        for (Activity left : new ArrayList<>(ActivityHelper.activitys)) {
            // A screen whose destroy throws is printed and skipped so the rest still end; the loop
            // walks a copy so the registry can change while screens are destroyed.
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Cleared in any case, so screens whose destroy threw are not carried into this test.
        ActivityHelper.activitys.clear();
        return MyApplication.instance;
    }

    /**
     * Puts back the schedulers a test replaced and keeps attach's error handler: a reply that
     * reaches this test's screens while the next test sets up then only prints.
     */
    public static void resetSchedulers() {
        // reset also drops the error handler, hence setting it again at once.
        RxJavaPlugins.reset();
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * The one backend running at a time; backend() stops it before starting the next.
     */
    private static DriverBackend backend;

    /**
     * Records the events the app posts on EventBus.
     */
    public static class Events {
        /**
         * Every MessageEvent received while registered, in arrival order.
         */
        public final List<EventBusStringTagEntry> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            // Each event is cast to EventBusStringTagEntry, the type whose tag tagged filters on.
            posted.add((EventBusStringTagEntry) event);
        }

        /**
         * Keeps post order; an empty result means no event with that tag has arrived yet, which
         * tests poll for through await.
         */
        public List<EventBusStringTagEntry> tagged(String tag) {
            List<EventBusStringTagEntry> found = new ArrayList<>();
            for (EventBusStringTagEntry entry : posted) {
                if (tag.equals(entry.getTag())) {
                    found.add(entry);
                }
            }
            return found;
        }
    }

    /**
     * A fresh stand-in backend, loaded from its data file, with a fresh ApiClient pointed at it.
     */
    public static DriverBackend backend() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = DriverBackend.start();
        // Dropping the singleton makes the next getInstance build a new client, rather than
        // reusing one created while the stopped backend was running.
        ApiClient.instance = null;
        return backend;
    }

    /**
     * A logged-in driver, as the login screens leave it: the session's key, sign, token and id
     * stored, gotten from the stand-in through the app's own ApiClient.
     */
    public static DriverBackend login(String phone) throws Exception {
        DriverBackend backend = backend();
        ApiService api = ApiClient.getInstance().apiService;
        ReqBaseRequest base = new ReqBaseRequest("device-1", "Pixel", "Android", "0");
        // The session's AES key: stored before getSign, because the RSA-encrypted copy sent there
        // must match the key later replies are decrypted with.
        DBUtil.setRandom(StringUtils.genRandomNum(16));
        byte[] key = RSAUtils.publicEncrypt(DBUtil.getRandom().getBytes(StandardCharsets.UTF_8),
                RSAUtils.string2PublicKey(ApiConfig.instance.getPublicKey()));
        Gson gson = new Gson();
        // The getSign reply is plain JSON; its nested sign is stored for every later request.
        DBUtil.setSign(gson.fromJson(api.getSign(new ReqSign(RSAUtils.byte2Base64(key), base)).blockingFirst().string(), SignBean.class).data.data.sign);
        // The reply is closed unread: only the code the backend records for this phone is needed,
        // and smsCode reads it back.
        api.getVerifyCode(new ReqVerifyCode(phone, DBUtil.getSign(), base)).blockingFirst().close();
        String reply = api.login(new ReqLogin(phone, "", DBUtil.getSign(), backend.smsCode(phone), base)).blockingFirst().string();
        // The login reply's data field is AES ciphertext under the random stored above.
        LoginBean login = gson.fromJson(AESUtils.decrypt(gson.fromJson(reply, DecryptBean.class).data, DBUtil.getRandom()), LoginBean.class);
        DBUtil.setToken(login.data.token);
        DBUtil.setId(login.data.id);
        return backend;
    }

    /**
     * Takes the driver's order from 601 to 701 from its pick-up point, as the details screen's
     * buttons do.
     */
    public static void startTrip(String orderId, String userId) {
        // Each call blocks for its reply, so the three steps reach the backend in order; their
        // replies are not checked.
        ApiService api = ApiClient.getInstance().apiService;
        ReqBaseRequest base = new ReqBaseRequest("device-1", "Pixel", "Android", "0");
        api.startOff(new ReqStartOff(userId, orderId, "", DBUtil.getSign(), DBUtil.getToken(), base)).blockingFirst();
        api.arrived(new ReqArrived(userId, orderId, "", DBUtil.getSign(), DBUtil.getToken(), base)).blockingFirst();
        api.startService(new ReqStartService(userId, orderId, "device-1", 31.1942, 121.3205, 0, "", DBUtil.getSign(), DBUtil.getToken(), base)).blockingFirst();
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on other threads.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each idling 10 ms of looper time and sleeping 10 ms, so about five
        // seconds of wall time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last idle runs whatever was posted during the final sleep, and the condition is
        // checked once more, so a reply landing at the limit still passes.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * The main screen's in-progress order list, the page it opens with, once its reply is shown: a
     * reply that arrives after the test would reach the next one.
     */
    public static OrderListFragment inProgress(MainActivity main) throws InterruptedException {
        // The container holds OrderListFragment2, whose child pages are the order lists;
        // findFirst().get() throws if no page has status type 1.
        OrderListFragment2 tabs = (OrderListFragment2) main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        OrderListFragment running = (OrderListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && ((OrderListFragment) f).getStatusType() == 1).findFirst().get();
        // A driver with no in-progress orders would make this time out.
        await(() -> !running.getOrders().isEmpty());
        return running;
    }

    /**
     * Starts the manifest's launcher activity, as the home screen does.
     */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * The activity that from started last, or null when it started none.
     */
    public static Activity next(Activity from) {
        // Idles first so that starts posted to the main looper have happened before the shadow is
        // asked.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so calling next again on the same
        // screen does not start it twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's explicit component, so only intents that name
            // a component can be followed.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, post-create, resume and visible, as
            // a launch on a device would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts of the visible text views under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Depth-first: a view's own non-empty text comes before its children's, which yields
        // layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
