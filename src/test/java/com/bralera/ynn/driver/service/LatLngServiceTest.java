/*
 * Runs LatLngService with location permission granted, GPS enabled and O1001 in service, then
 * feeds it simulated fixes. Each fix is stored through DBUtil at once. Work on the computation
 * scheduler, driven by a TestScheduler, adds the fix as a track point on the order's first
 * segment. Five seconds of main-looper time send the fix to the sync server. After a shut event, a
 * new fix adds neither a sync point nor a track point.
 */
package com.bralera.ynn.driver.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.EventBusUtil;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.DriverBackend;
import standin.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class LatLngServiceTest {
    private final TestScheduler clock = new TestScheduler();
    private DriverBackend backend;
    private SyncServer sync;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        shadowOf(TestApp.attach()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        backend = TestApp.login("13800138000");
        sync = SyncServer.start();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestApp.startTrip("O1001", "U2001");
        // What the details screen stores when the trip starts.
        DBUtil.setOrderid("O1001");
        DBUtil.setUserid("U2001");
        DBUtil.setSwitch(true);
        // move uses this same location manager, so its fixes reach the service's listener.
        locations = (LocationManager) TestApp.attach().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        sync.stop();
        TestApp.resetSchedulers();
    }

    private void move(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to the listeners.
        ShadowLooper.idleMainLooper();
    }

    private JsonArray trackedPoints() {
        return backend.order("O1001").getAsJsonArray("segments").get(0).getAsJsonObject().getAsJsonArray("points");
    }

    @Test
    public void thePositionOfTheOrderInServiceIsStoredPolledAndSyncedUntilShut() throws Exception {
        Robolectric.buildService(LatLngService.class).create().get();
        ShadowLooper.idleMainLooper();
        // The pullid event is posted before the first fix, as the details screen does when the
        // order enters service.
        EventBusUtil.getPullId();
        move(31.2304, 121.4737);
        assertEquals("31.2304", DBUtil.getLatitude());
        assertEquals("121.4737", DBUtil.getLongitude());

        clock.triggerActions();
        TestApp.await(() -> "TO1001".equals(DBUtil.getRunid()));
        // The fix lands at index 1. The point at index 0 was already on the segment before the
        // service ran, and the later check expects exactly these two.
        assertEquals(31.2304, trackedPoints().get(1).getAsJsonArray().get(0).getAsDouble(), 1e-9);

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestApp.await(() -> sync.points("O1001").size() == 1);
        assertEquals(121.4737, sync.points("O1001").get(0).getAsJsonObject().get("lng").getAsDouble(), 1e-9);

        EventBusUtil.getShut();
        move(31.2400, 121.4900);
        // After the shut, both clocks move well past their intervals. The sleep and the extra idle
        // give late work a chance to run before the test checks that the sync count and the track
        // stayed where they were.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, sync.points("O1001").size());
        assertEquals(2, trackedPoints().size());
    }
}
