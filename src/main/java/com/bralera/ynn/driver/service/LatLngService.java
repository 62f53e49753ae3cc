/*
 * onCreate registers on EventBus, sets up TencentLocusSynchro with the Android id, and asks the
 * GPS and network providers for updates, using the last known fixes at once. Every fix goes into
 * DBUtil as strings and, while DBUtil.getSwitch() is on, to synchro with the current order.
 * Polling and synchro start together on the first pullid and stop together on shut, when a tick
 * finds the switch off, or in onDestroy. DBUtil is the shared state: each poll writes the run id
 * that onOrderInfoSynchro reads for the next upload.
 */
package com.bralera.ynn.driver.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.Req.ReqBaseRequest;
import com.bralera.ynn.driver.bean.Req.ReqPolingTrackOrderId;
import com.bralera.ynn.driver.bean.polingTrackOrderIdBean;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.DeviceInfoModel;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.EventBusUtil;
import com.google.gson.Gson;
import com.tencent.map.locussynchro.TencentLocusSynchro;
import com.tencent.map.locussynchro.model.Order;
import com.tencent.map.locussynchro.model.RouteUploadError;
import com.tencent.map.locussynchro.model.SyncData;
import com.tencent.map.locussynchro.model.SynchroLocation;
import com.tencent.map.locussynchro.model.SynchroOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxResultHelper;
import app.ui.base.MessageEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the driver's position in DBUtil and, while an order is in service, polls the track id of
 * that order ("pullid") and reports its positions through TencentLocusSynchro; sounds the alerts
 * the order screens ask for ("ring") and stops the polling and the reporting when the service
 * ends ("shut").
 */
public class LatLngService extends Service implements LocationListener, TencentLocusSynchro.DataSyncListener {
    /**
     * The first poll fires at once, since the interval starts at 0.
     */
    private static final long POLL_SECONDS = 5;

    private LocationManager locationManager;
    /**
     * Non-null only while polling runs; this is also the guard against a second interval.
     */
    private Disposable poll;
    private TencentLocusSynchro synchro;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        TencentLocusSynchro.Config config = new TencentLocusSynchro.Config();
        config.setDeviceId(DeviceInfoModel.getUniqueID(this));
        TencentLocusSynchro.init(this, config);
        synchro = new TencentLocusSynchro(this, new SynchroOptions());
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // 5000 ms minimum time and 0 m minimum distance, so fixes come regardless of
                // movement.
                locationManager.requestLocationUpdates(provider, 5000, 0, this);
                // Feeding the last known fix gives DBUtil a position before the first update
                // arrives.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission yet, or no such provider on this device.
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        DBUtil.setLatitude(String.valueOf(location.getLatitude()));
        DBUtil.setLongitude(String.valueOf(location.getLongitude()));
        // Fixes outside an order in service only update DBUtil and reach no upload.
        if (DBUtil.getSwitch()) {
            SynchroLocation position = new SynchroLocation();
            position.setLatitude(location.getLatitude());
            position.setLongitude(location.getLongitude());
            position.setTime(location.getTime());
            position.setAccuracy(location.getAccuracy());
            position.setVelocity(location.getSpeed());
            position.setAltitude(location.getAltitude());
            position.setProvider(location.getProvider());
            synchro.updateLocation(position, onOrderInfoSynchro());
        }
    }

    /**
     * The order in service, on the route of its track id.
     */
    @Override
    public Order onOrderInfoSynchro() {
        // Built anew on each call from DBUtil, so a run id changed by pollTrackOrderId applies to
        // the next upload.
        return new Order(DBUtil.getOrderid(), Order.STATUS_CHARGING_STARTED, DBUtil.getRunid(), 0, 0, Order.DRIVER_STATUS_SERVING);
    }

    @Override
    public void onLocationUploadComplete() {
    }

    @Override
    public void onLocationUploadFailed(RouteUploadError error) {
    }

    @Override
    public void onRouteUploadComplete() {
    }

    @Override
    public void onRouteUploadFailed(RouteUploadError error) {
    }

    @Override
    public void onSyncDataUpdated(SyncData syncData) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMode(MessageEvent event) {
        // Every MessageEvent posted on the bus must be an EventBusStringTagEntry, or this cast
        // throws.
        EventBusStringTagEntry entry = (EventBusStringTagEntry) event;
        if (EventBusUtil.EventBusStringTag.PULLID.equals(entry.getTag())) {
            // A repeated pullid while polling does nothing, and with the switch off nothing
            // starts, so the switch must be on before the event.
            if (DBUtil.getSwitch() && poll == null) {
                // interval ticks on a computation thread; observeOn moves each tick to the main
                // thread, where pollTrackOrderId reads DBUtil.
                poll = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> pollTrackOrderId());
                synchro.start(this);
            }
        } else if (EventBusUtil.EventBusStringTag.RING.equals(entry.getTag())) {
            // A missing bundle or type falls to the notification sound, like types 1 and 2; only
            // "3" uses the alarm.
            String type = entry.getBundle() != null ? entry.getBundle().getString("type") : null;
            // 1: the trip starts, 2: the service ends, 3: the package time is used up.
            int sound = "3".equals(type) ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_NOTIFICATION;
            Ringtone ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(sound));
            // getRingtone may return null, and then nothing plays.
            if (ringtone != null) {
                ringtone.play();
            }
        } else if (EventBusUtil.EventBusStringTag.SHUT.equals(entry.getTag())) {
            // stopPolling also stops synchro even when no poll was running.
            stopPolling();
        }
    }

    private void pollTrackOrderId() {
        // The switch can go off between ticks; the next tick then ends polling and synchro, with
        // no shut event needed.
        if (!DBUtil.getSwitch()) {
            stopPolling();
            return;
        }
        ReqBaseRequest baseRequest = new ReqBaseRequest(DeviceInfoModel.getUniqueID(this), new DeviceInfoModel().getPhoneModel(), "Android", String.valueOf(System.currentTimeMillis()));
        ApiClient.getInstance().apiService.polingTrackOrderId(new ReqPolingTrackOrderId(DeviceInfoModel.getUniqueID(this),
                        toDouble(DBUtil.getLatitude()), toDouble(DBUtil.getLongitude()), DBUtil.getOrderid(), "", DBUtil.getSign(),
                        DBUtil.getToken(), DBUtil.getRunid(), DBUtil.getUserid(), baseRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleDecryResult())
                .subscribe(new BaseObserver<DecryptBean>() {
                    @Override
                    public void onSuccess(DecryptBean response) {
                        try {
                            // Decrypt or parse failures are only printed, so the stored run id
                            // stays as it was until a later poll succeeds.
                            polingTrackOrderIdBean bean = new Gson().fromJson(AESUtils.decrypt(response.data, DBUtil.getRandom()), polingTrackOrderIdBean.class);
                            if (bean.getCode() == 0 && bean.getData() != null) {
                                // Only a code 0 reply with data replaces the run id that
                                // onOrderInfoSynchro sends.
                                DBUtil.setRunid(bean.getData().getTrackOrderId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void showError(String errorMsg) {
                    }
                });
    }

    private static Double toDouble(String value) {
        // TextUtils.isEmpty covers null and empty; a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? null : Double.valueOf(value);
    }

    private void stopPolling() {
        // Disposing and nulling lets a later pullid start a fresh interval.
        if (poll != null) {
            poll.dispose();
            poll = null;
        }
        synchro.stop();
    }

    @Override
    public void onDestroy() {
        // Polling stops first, so no tick runs after the location listener and the EventBus
        // registration are gone.
        stopPolling();
        locationManager.removeUpdates(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding to this service yields no interface.
        return null;
    }
}
