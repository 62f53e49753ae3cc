package com.tencent.map.locussynchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralera.ynn.driver.TestApp;
import com.tencent.map.locussynchro.model.LatLng;
import com.tencent.map.locussynchro.model.Order;
import com.tencent.map.locussynchro.model.RouteUploadError;
import com.tencent.map.locussynchro.model.SyncData;
import com.tencent.map.locussynchro.model.SynchroLocation;
import com.tencent.map.locussynchro.model.SynchroOptions;
import com.tencent.map.locussynchro.model.SynchroRoute;
import com.tencent.map.locussynchro.model.TrafficItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import standin.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class TencentLocusSynchroTest {

    static class Listener implements TencentLocusSynchro.DataSyncListener {
        final Order order = new Order("O9", Order.STATUS_CHARGING_STARTED, "R9", 15000, 1800, Order.DRIVER_STATUS_SERVING);
        boolean routeUploaded;
        SyncData data;

        @Override
        public Order onOrderInfoSynchro() {
            return order;
        }

        @Override
        public void onLocationUploadComplete() {
        }

        @Override
        public void onLocationUploadFailed(RouteUploadError error) {
        }

        @Override
        public void onRouteUploadComplete() {
            routeUploaded = true;
        }

        @Override
        public void onRouteUploadFailed(RouteUploadError error) {
        }

        @Override
        public void onSyncDataUpdated(SyncData syncData) {
            data = syncData;
        }
    }

    @Test
    public void aRouteAndPointsReachTheServerAndAPullHandsBackWhatItHolds() throws Exception {
        Context app = TestApp.attach();
        SyncServer sync = SyncServer.start();
        try {
            TencentLocusSynchro synchro = new TencentLocusSynchro(app, new SynchroOptions());
            Listener listener = new Listener();
            synchro.start(listener);

            SynchroRoute route = new SynchroRoute();
            route.setRouteId("R9");
            ArrayList<LatLng> points = new ArrayList<>();
            points.add(new LatLng(31.19, 121.32));
            points.add(new LatLng(31.23, 121.47));
            route.setRoutePoints(points);
            ArrayList<TrafficItem> traffic = new ArrayList<>();
            traffic.add(new TrafficItem(0, 1, 2));
            route.setTrafficItems(traffic);
            synchro.updateRoute(route, listener.order);
            TestApp.await(() -> listener.routeUploaded);
            assertEquals("31.190000,121.320000;31.230000,121.470000", sync.route("O9").get("points").getAsString());

            SynchroLocation location = new SynchroLocation();
            location.setLatitude(31.2);
            location.setLongitude(121.4);
            location.setDirection(90);
            // A location without a time takes the current one.
            location.setTime(0);
            long sent = System.currentTimeMillis();
            synchro.updateLocation(location, listener.order);
            synchro.uploadImmediately();
            TestApp.await(() -> sync.points("O9").size() == 1);

            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            TestApp.await(() -> listener.data != null);
            assertEquals("R9", listener.data.getRoute().getRouteId());
            assertEquals(2, listener.data.getRoute().getRoutePoints().size());
            assertEquals(2, listener.data.getRoute().getTrafficItems().get(0).status);
            assertEquals(15000, listener.data.getOrder().getLeftDistance());
            assertEquals(1, listener.data.getLocations().size());
            assertEquals(121.4, listener.data.getLocations().get(0).getLongitude(), 1e-9);
            assertEquals(90, listener.data.getLocations().get(0).getDirection(), 0);
            assertTrue(Math.abs(listener.data.getLocations().get(0).getTime() - sent) < 60_000);
            synchro.stop();
        } finally {
            sync.stop();
        }
    }
}
