/*
 * Keeps location, order and route data in step with a remote sync service over HTTP. Public calls
 * such as start, updateLocation, updateRoute, stop and uploadImmediately either queue data in
 * instance fields or post numbered messages to a handler on the main looper. The static entry
 * points give the handler and callback classes access to private logic: getRequestUrl turns a
 * message code into an endpoint, and dispatchRequest runs the matching request. Replies are parsed
 * back into shared state: intervals and the server time offset from the config reply, latest
 * order, route and recent points from pulls, and failures in uploadError. Updates are ignored
 * until start has run.
 */
package com.tencent.map.locussynchro;

import com.bralera.ynn.driver.utils.DeviceInfoModel;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.map.locussynchro.model.Order;
import com.tencent.map.locussynchro.model.PassengerSynchroOptions;
import com.tencent.map.locussynchro.model.RouteUploadError;
import com.tencent.map.locussynchro.model.SyncData;
import com.tencent.map.locussynchro.model.SynchroLocation;
import com.tencent.map.locussynchro.model.SynchroOptions;
import com.tencent.map.locussynchro.model.SynchroRoute;
import com.tencent.map.locussynchro.model.TrafficItem;
import com.tencent.map.locussynchro.util.EncryptAesUtil;
import com.tencent.map.locussynchro.util.RequestBuilder;
import com.tencent.map.locussynchro.util.ResponseParser;
import com.tencent.map.locussynchro.util.RoutePointsUtil;
import com.tencent.map.locussynchro.util.SystemInfoUtil;
import com.tencent.map.locussynchro.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.nav.base.util.log.LogEntry;
import sdk.nav.base.util.log.LogPool;
import sdk.nav.base.util.log.Logger;
import sdk.nav.base.util.net.HttpClient;
import sdk.nav.base.util.net.HttpRequest;
import locus.core.sdk.base.net.NetResult;

/**
 * One instance per sync session; its fields are shared between the public API, the handler and the
 * HTTP callbacks, and most public methods are synchronized on the instance.
 */
public final class TencentLocusSynchro {

  /**
   * Static, so init and every constructor call overwrite the same value for all instances;
   * getDeviceId returns "" while it is null.
   */
  public static Context appContext = null;

  /**
   * The sync server; the system property locus.sync.url points the library elsewhere.
   */
  public static String serverUrl() {
    return System.getProperty("locus.sync.url", "https://sync.example");
  }
  /**
   * Read by getDeviceId, which prefers its deviceId when that is non-null and non-empty.
   */
  public static Config config = null;

  public static void init(Context context, Config config) {
    appContext = context;
    TencentLocusSynchro.config = config;
  }

  /**
   * Holder for an explicit device id that overrides the one derived from the device.
   */
  public static class Config {
    public String deviceId;

    public String getDeviceId() {
      return deviceId;
    }

    public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
    }
  }

  /**
   * 数据同步内部异步任务的线程池参数
   */
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * Clamps to 2..4: with 8 processors min(7, 4) = 4 and max(2, 4) = 4; with 2 processors min(1, 4)
   * = 1, raised to 2.
   */
  public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
  /**
   * Twice the processor count plus one, e.g. 8 processors give 17.
   */
  public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

  public SynchroOptions options = null;

  public ThreadPoolExecutor executor = null;
  /**
   * Built with this instance, and names its threads "AsyncTask #n".
   */
  public final ThreadFactory sThreadFactory = new SynchroThreadFactory(this);

  public Handler handler;

  /**
   * Delay before the first 1002 message after start; setLocusSyncInterval replaces it and
   * doPullLocation uses it to pick the first pull window.
   */
  public long syncIntervalMs = 5 * 1000;

  public AsyncTask<Void, Void, Void> configTask = null;
  public AsyncTask<Void, Void, Void> pullTask = null;
  public AsyncTask<Void, Void, Void> locationTask = null;
  public AsyncTask<Void, Void, Void> routeTask = null;

  /**
   * Both values are replaced by parseFreqConfig from the config reply; start uses pullIntervalMs
   * in sync mode 1 and backupIntervalMs otherwise as the delay for message 1003.
   */
  public long pullIntervalMs = 5 * 1000;
  public long backupIntervalMs = 10 * 1000;

  /**
   * Set by start and cleared by stop; updateLocation and updateRoute drop their input while it is
   * false.
   */
  public volatile boolean started = false;

  /**
   * When false, start posts no 1002 message and parseSyncResponse posts no 1006 message.
   */
  public volatile boolean syncEnabled = true;

  // 待上报的位置
  public volatile ArrayList<SynchroLocation> pendingLocations = new ArrayList<>();

  // 待上报的Order
  public volatile ArrayList<Order> pendingOrders = new ArrayList<>();

  // 上报失败、待重新上报的位置
  public volatile ArrayList<SynchroLocation> failedLocations = new ArrayList<>();

  // 上报失败、待重新上报的Order
  public volatile ArrayList<Order> failedOrders = new ArrayList<>();

  /**
   * Server end_timestamp minus the local clock, from parseFreqConfig; it is added to every queued
   * location time and the pull start time, and passed to each request builder.
   */
  public long serverTimeOffset = 0;

  /**
   * 服务器返回的最近位置点
   */
  public ArrayList<SynchroLocation> recentLocations = new ArrayList<>();

  /**
   * Replaced only when a pull reply has both an order and a routes object; its route id is used to
   * parse the recent points.
   */
  public SynchroRoute route;

  /**
   * Route id, encoded points, order and traffic captured by updateRoute and sent by doPushRoute;
   * currentOrder is also refreshed from the listener before each pull.
   */
  public String routeId = "";
  public String routePoints = "";
  public Order currentOrder = null;
  public ArrayList<TrafficItem> trafficItems = new ArrayList<>();

  // 服务器返回的此用户的最新OrderInfo
  public Order latestOrder = null;
  /**
   * Set by start; doPullLocation asks it for the current order before building the pull request.
   */
  public DataSyncListener dataSyncListener;

  /**
   * -1 means no pull has run yet; afterwards it holds the millisecond time the next pull window
   * starts from.
   */
  public long lastRecentTime = -1;

  /**
   * 2 when the options are PassengerSynchroOptions and 1 otherwise, chosen in setOptions.
   */
  public int syncMode = 1;

  /**
   * A single shared error record; each failure overwrites its code and message, 1001 for an empty
   * reply and 1002 for a server or parse error.
   */
  public RouteUploadError uploadError = new RouteUploadError();

  /**
   * The handler must exist before setOptions, because setOptions posts the config request (1001)
   * only when the handler is non-null.
   */
  public TencentLocusSynchro(Context context, SynchroOptions options) {
    String logDir = null;
    Looper looper = Looper.getMainLooper();
    handler = new SyncHandler(this, looper);

    appContext = context;
    setOptions(options);

    // 增加日志记录
    if (!(Logger.logHandler != null && !TextUtils.isEmpty(Logger.logDir))) {
      Context ctx = appContext;
      if (ctx != null) {
        boolean mounted;
        try {
          // Any failure while reading the storage state is logged and treated as not mounted.
          mounted = Environment.getExternalStorageState().equals("mounted");
        } catch (Exception e) {
          Logger.log("StorageUtil", 1, e);
          mounted = false;
        }
        // Without external storage the log goes to the app's own files directory; with no context
        // at all logDir stays null.
        if (!mounted) {
          logDir = ctx.getFilesDir().getPath() + "/TencentMapSDK/navigation";
          File dir = new File(logDir);
          if (!dir.exists()) {
            dir.mkdirs();
          }
        } else {
          logDir = Environment.getExternalStorageDirectory().getPath() + "/TencentMapSDK/navigation";
          File dir = new File(logDir);
          if (!dir.exists()) {
            // If the external directory cannot be created, the internal files directory is used
            // instead.
            if (!dir.mkdirs()) {
              logDir = ctx.getFilesDir().getPath() + "/TencentMapSDK/navigation";
              File fallbackDir = new File(logDir);
              if (!fallbackDir.exists()) {
                fallbackDir.mkdirs();
              }
            }
          } else {
            // 检查外部存储目录是否可写
            try {
              // Creating and deleting a probe file checks that the existing external directory can
              // be written; an IOException switches to the internal directory.
              File testFile = new File(logDir + "/.test");
              if (testFile.createNewFile()) {
                testFile.delete();
              }
            } catch (IOException e) {
              Logger.log("StorageUtil", 1, e);
              logDir = ctx.getFilesDir().getPath() + "/TencentMapSDK/navigation";
              File fallbackDir = new File(logDir);
              if (!fallbackDir.exists()) {
                fallbackDir.mkdirs();
              }
            }
          }
        }
      }
      String appInfo = SystemInfoUtil.getAppInfo(appContext);
      String systemInfo = SystemInfoUtil.getSystemInfo();
      // Logger fields and the background write thread are set up only once; the first delayed
      // message 1 is sent one second after start.
      if (Logger.logHandler == null) {
        Logger.logDir = logDir;
        Logger.appInfo = appInfo;
        Logger.systemInfo = systemInfo;
        HandlerThread thread = new HandlerThread("logWriteThread");
        thread.start();
        Logger.logHandler = new Logger.WriteHandler(thread.getLooper());
        Logger.logHandler.sendEmptyMessageDelayed(1, 1000L);
        // Pool size depends on the current level: 512 entries at level 4 or higher, 256 in debug,
        // 128 otherwise.
        int poolSize = Logger.level >= 4 ? 512 : Logger.isDebug() ? 256 : 128;
        Logger.pool = new LogPool(LogEntry.class, poolSize);
      }
      // Forces log level 1 and records the change with the calling thread's name.
      if (Logger.level != 1) {
        Logger.level = 1;
        Logger.log("TencentNavigation.Log", 1, Thread.currentThread().getName() + " set log level 1");
      }
    }
  }

  // 供处理器及回调类调用的入口
  public static String getRequestUrl(TencentLocusSynchro synchro, int what) {
    return synchro.getRequestUrl(what);
  }

  public static void parseSyncResponse(TencentLocusSynchro synchro, String json) {
    synchro.parseSyncResponse(json);
  }

  public static void dealPushRouteResponse(TencentLocusSynchro synchro, String result) {
    synchro.dealPushRouteResponse(result);
  }

  public static void dispatchRequest(TencentLocusSynchro synchro, String url, int what) {
    synchro.dispatchRequest(url, what);
  }

  public static long getPullIntervalMs(TencentLocusSynchro synchro) {
    return synchro.pullIntervalMs;
  }

  public static long getBackupIntervalMs(TencentLocusSynchro synchro) {
    return synchro.backupIntervalMs;
  }

  public static Order getLatestOrder(TencentLocusSynchro synchro) {
    return synchro.latestOrder;
  }

  public static RouteUploadError getUploadError(TencentLocusSynchro synchro) {
    return synchro.uploadError;
  }

  public static void parseFreqConfig(TencentLocusSynchro synchro, String responseStr) {
    synchro.parseFreqConfig(responseStr);
  }

  public static void handlePushLocationResult(TencentLocusSynchro synchro, NetResult result,
      ArrayList data, ArrayList orders) {
    synchro.handlePushLocationResult(result, data, orders);
  }

  public static Handler getHandler(TencentLocusSynchro synchro) {
    return synchro.handler;
  }

  public static long getSyncIntervalMs(TencentLocusSynchro synchro) {
    return synchro.syncIntervalMs;
  }

  public static int getSyncMode(TencentLocusSynchro synchro) {
    return synchro.syncMode;
  }

  public static DataSyncListener getDataSyncListener(TencentLocusSynchro synchro) {
    return synchro.dataSyncListener;
  }

  public static SynchroRoute getRoute(TencentLocusSynchro synchro) {
    return synchro.route;
  }

  public static ArrayList getRecentLocations(TencentLocusSynchro synchro) {
    return synchro.recentLocations;
  }

  /**
   * Returns "" with no context, the configured id when it is non-empty, and otherwise the id from
   * DeviceInfoModel.
   */
  public static String getDeviceId() {
    if (appContext == null) {
      return "";
    }
    Config config = TencentLocusSynchro.config;
    if (config != null && config.deviceId != null && !TencentLocusSynchro.config.deviceId.equals("")) {
      return TencentLocusSynchro.config.deviceId;
    }
    return DeviceInfoModel.getUniqueID(appContext);
  }

  /**
   * Values below 1 are ignored; 3 seconds gives 3000 ms, and the multiplication is done in long so
   * large values do not overflow int.
   */
  public synchronized void setLocusSyncInterval(int intervalInSec) {
    if (intervalInSec < 1) {
      return;
    }

    syncIntervalMs = intervalInSec * 1000L;

    Logger
        .log("TencentLocusSynchro", 1, "setLocusSyncInterval : 拉取时间" + syncIntervalMs + ",mIsLocusSyncStarted:" + started);

    // When running, any queued pull (1002) is dropped and a new one is posted at once so the new
    // interval takes effect now.
    if (handler != null && started) {
      handler.removeMessages(1002);
      handler.sendEmptyMessage(1002);
    }

  }

  /**
   * A pull is posted only on a switch from disabled to enabled; disabling removes any queued pull.
   */
  public synchronized void setSyncEnabled(boolean enabled) {

    if (enabled && !syncEnabled) {
      if (handler != null) {
        handler.sendEmptyMessage(1002);
      }
    } else if (!enabled) {
      handler.removeMessages(1002);
    }

    syncEnabled = enabled;
    Logger.log("TencentLocusSynchro", 1, "setSyncEnabled : " + syncEnabled);

  }

  /**
   * A second call while running is ignored, so the listener from the first call stays in place.
   */
  public synchronized void start(DataSyncListener listener) {

    if (started) {
      return;
    }

    started = true;
    dataSyncListener = listener;

    if (handler != null) {
      Logger.log("TencentLocusSynchro", 1, "LocusSyncStarted");
      // Schedules the first push (1003) after the pull interval in sync mode 1, or the backup
      // interval otherwise; the first pull (1002) follows after syncIntervalMs when sync is
      // enabled.
      handler.sendEmptyMessageDelayed(1003,
          syncMode == 1 ? pullIntervalMs : backupIntervalMs);

      if (syncEnabled) {
        handler.sendEmptyMessageDelayed(1002, syncIntervalMs);
      }
    }

  }

  /**
   * Failed batches are discarded, while pending points are flushed with 1004 only when both
   * pending lists are non-empty and of equal size.
   */
  public synchronized void stop() {
    started = false;
    failedOrders.clear();
    failedLocations.clear();

    if (handler != null) {
      handler.removeMessages(1003);
      handler.removeMessages(1002);

      if (pendingLocations.size() > 0 && pendingLocations.size() == pendingOrders.size()) {
        handler.sendEmptyMessage(1004);
        Logger.log("TencentLocusSynchro", 1, "setLocusSyncInterval : stop");
      }

    }

  }

  /**
   * 添加当前位置
   *
   * @param currLocation currLocation
   * @param order order
   */
  public synchronized void updateLocation(SynchroLocation currLocation, Order order) {
    if (!started) {
      return;
    }

    SynchroLocation deltalocation = new SynchroLocation(currLocation);
    // A time below 1E12 is replaced by the device clock before the server offset is added, so
    // every queued time is on the server's clock.
    if (deltalocation.getTime() < 1E12) {
      deltalocation.setTime(System.currentTimeMillis());
    }
    deltalocation.setTime(deltalocation.getTime() + serverTimeOffset);
    pendingLocations.add(deltalocation);
    // A new Order built from the caller's values is queued alongside the location, keeping
    // pendingLocations and pendingOrders the same length.
    Order deltaOrder = new Order(order.getOrderId(), order.getOrderStatus(), order.getRouteId(),
        order.getLeftDistance(), order.getLeftTime(), order.getDriverStatus());
    pendingOrders.add(deltaOrder);
  }

  /**
   * 更新路线
   *
   * @param route route
   * @param order order
   */
  public synchronized void updateRoute(SynchroRoute route, Order order) {
    // Does nothing until start; otherwise stores the route in encoded form for doPushRoute and
    // posts 1005 to send it.
    if (!started) {
      return;
    }

    this.routeId = route.getRouteId();
    this.currentOrder = order;

    String points = RoutePointsUtil.encode(route.getRoutePoints());

    routePoints = points;

    trafficItems = route.getTrafficItems();

    if (handler != null) {
      Logger.log("TencentLocusSynchro", 1, "updateRoute : updateRoute");
      handler.sendEmptyMessage(1005);
    }

  }

  /**
   * 立即一次上报,
   */
  public synchronized void uploadImmediately() {
    Logger.log("TencentLocusSynchro", 1, "立即上报当前的数据");
    if (handler != null) {
      // Any queued 1004 is removed first, so repeated calls leave one pending flush.
      handler.removeMessages(1004);
      handler.sendEmptyMessage(1004);
    }
  }

  /**
   * Runs the request for a message code and then clears that code's task field; codes without a
   * case do nothing.
   */
  private void dispatchRequest(String url, int what) {
    Logger.log("TencentLocusSynchro", 1, "request code : " + what);
    switch (what) {
      case 1001:
        doFetchConfig(url);
        configTask = null;

        break;
      case 1002:
        doPullLocation(url);
        pullTask = null;

        break;
      case 1003:
        doPushLocation(url);
        locationTask = null;

        break;
      case 1005:
        doPushRoute(url);
        routeTask = null;

        break;
      default:
        break;
    }
  }

  private void doFetchConfig(String strUrl) {
    // A random sequence number tags the request; the reply goes to ConfigCallback.
    int seq = new Random().nextInt();
    JSONObject jsonObj = RequestBuilder.buildConfigJson(appContext, options);
    HttpRequest mRequest = new HttpRequest();
    mRequest.url = strUrl;
    mRequest.body = jsonObj.toString().getBytes();
    mRequest.contentType = "application/json";
    mRequest.bodyType = 2;
    HttpClient.getInstance().send(seq, mRequest, new ConfigCallback(this));
  }

  private void doPullLocation(String strUrl) {
    if (dataSyncListener != null) {
      currentOrder = dataSyncListener.onOrderInfoSynchro();
    }

    // The first pull looks back one sync interval on the server clock, e.g. now + offset - 5000
    // ms; later pulls move the window forward by 1000 ms unless a reply reset it.
    if (lastRecentTime == -1) {
      long currTime = System.currentTimeMillis();
      lastRecentTime = currTime + serverTimeOffset - syncIntervalMs;
    } else {
      lastRecentTime = lastRecentTime + 1000;
    }

    // The window start is sent in whole seconds, as (int)(lastRecentTime / 1000).
    JSONObject jsonObj =
        RequestBuilder.buildPullLocationJson(appContext, options, currentOrder, (int) (lastRecentTime / 1000),
            serverTimeOffset);

    int seq = new Random().nextInt();
    HttpRequest mRequest = new HttpRequest();
    mRequest.url = strUrl;
    mRequest.body = jsonObj.toString().getBytes();
    mRequest.contentType = "application/json";
    mRequest.bodyType = 2;

    Logger.log("locationsys", 1, "doPullLocationTask");
    HttpClient.getInstance().send(seq, mRequest, new PullLocationCallback(this));
  }

  private void doPushLocation(String strUrl) {
    // A push needs both pending lists to be non-empty; otherwise nothing is sent.
    if (pendingLocations.size() == 0 || pendingOrders.size() == 0) {
      return;
    }

    final ArrayList<SynchroLocation> string = new ArrayList<>();
    final ArrayList<Order> stringOrder = new ArrayList<>();

    // Failed batches are resent ahead of new points only when their two lists still match in
    // length; mismatched ones are dropped.
    if (failedLocations.size() != failedOrders.size()) {
      failedLocations.clear();
      failedOrders.clear();
    } else if (failedLocations.size() > 0) {
      string.addAll(failedLocations);
      stringOrder.addAll(failedOrders);

      failedLocations.clear();
      failedOrders.clear();
    }

    string.addAll(pendingLocations);
    stringOrder.addAll(pendingOrders);

    // Pending lists are emptied before sending; if the send fails, handlePushLocationResult keeps
    // the whole combined batch as the new failed lists.
    pendingOrders.clear();
    pendingLocations.clear();

    JSONObject jsonObj = RequestBuilder
        .buildPushLocationJson(appContext, options, string, stringOrder, serverTimeOffset);

    Logger.log("locationsys", 1, "Push Location: " + stringOrder.size());
    try {
      String jsonString = jsonObj.toString();
      // Unlike other requests, this body is the JSON AES-encrypted and then gzipped, sent with
      // bodyType 1 and a 10-second timeout.
      byte[] encryptString = EncryptAesUtil.encryptAes256(jsonString);
      final byte[] largeString = ZipUtil.gZip(encryptString);
      int seq = new Random().nextInt();
      final HttpRequest mRequest = new HttpRequest();
      mRequest.url = strUrl;
      mRequest.timeout = 10000;
      mRequest.body = largeString;
      mRequest.contentType = "application/json";
      mRequest.bodyType = 1;

      // The callback receives the exact batch so it can be kept for retry.
      HttpClient.getInstance().send(seq, mRequest,
          new UploadCallback(this, string, stringOrder));
    } catch (Exception ex) {
      Logger.log("locationsys", 1, "Push Location 异常" + ex.toString());
      ex.printStackTrace();
    }
  }

  /**
   * Sends the route state stored by updateRoute as plain JSON; PushRouteCallback handles the
   * reply.
   */
  private void doPushRoute(String url) {

    JSONObject obj = RequestBuilder.buildPushRouteJson(appContext, options, routeId, routePoints, currentOrder,
        serverTimeOffset, trafficItems);

    Log.d("locationsys", "上传路线 ： " + obj.toString());

    int seq = new Random().nextInt();
    HttpRequest mRequest = new HttpRequest();
    mRequest.url = url;
    mRequest.body = obj.toString().getBytes();
    mRequest.contentType = "application/json";
    mRequest.bodyType = 2;

    Log.d("locationsys", "上传路线信息 : " + obj.toString());
    HttpClient.getInstance().send(seq, mRequest, new PushRouteCallback(this));

  }

  private void dealPushRouteResponse(String result) {
    // An empty reply records error 1001 and posts 1007.
    if (TextUtils.isEmpty(result)) {
      uploadError.setErrorCode(1001);
      uploadError.setErrorMsg("网络请求失败");
      if (handler != null) {
        handler.sendEmptyMessage(1007);
      }
      return;
    }
    try {
      JSONObject obj = new JSONObject(result);
      // Status 0 posts 1008; any other status records the server's message as error 1002; both
      // happen only when a handler exists.
      int status = obj.getInt("status");

      if (handler != null) {
        if (status == 0) {
          handler.sendEmptyMessage(1008);
          Logger.log("TencentLocusSynchro", 1, "dealPushRoute suc");
        } else {
          reportRouteError(obj.getString("message"));
        }
      }
    } catch (JSONException e) {
      // An unparsable reply, or one without status or message, is reported as error 1002 with a
      // fixed message.
      reportRouteError("服务器内部错误");

    }

  }

  private void reportRouteError(String message) {
    uploadError.setErrorCode(1002);
    uploadError.setErrorMsg(message);
    if (handler != null) {
      Logger.log("TencentLocusSynchro", 1, "dealPushRoute error: " + message);
      handler.sendEmptyMessage(1007);
    }
  }

  /**
   * Chooses syncMode from the options type and asks the handler to fetch the config (1001).
   */
  private void setOptions(SynchroOptions options) {
    this.options = options;
    syncMode = options instanceof PassengerSynchroOptions
        ? 2 : 1;

    if (handler != null) {
      handler.sendEmptyMessage(1001);
    }
  }

  /**
   * Expects "freqs" as comma-separated seconds, e.g. "5,10" gives a 5000 ms pull and a 10000 ms
   * backup interval; a nonzero status or empty reply changes nothing.
   */
  private void parseFreqConfig(String responseStr) {
    if (TextUtils.isEmpty(responseStr)) {
      return;
    }
    long endTimestamp = 0;
    String freqsStr = "";
    try {
      JSONObject json = new JSONObject(responseStr);
      if (json.getInt("status") != 0) {
        return;
      }
      freqsStr = json.getString("freqs");
      endTimestamp = json.getLong("end_timestamp");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // After a JSON error freqsStr may still be "", which splits into one element and returns here.
    String[] freqs = freqsStr.split(",");
    if (freqs.length < 2) {
      return;
    }
    pullIntervalMs = Long.valueOf(freqs[0]) * 1000;
    backupIntervalMs = Long.valueOf(freqs[1]) * 1000;
    // end_timestamp is used directly as milliseconds, so the offset is server time minus local
    // time.
    serverTimeOffset = endTimestamp - System.currentTimeMillis();
  }

  /**
   * A reply missing order, routes or recents throws JSONException, which is only printed, and no
   * 1006 notice is posted.
   */
  private void parseSyncResponse(String json) {
    if (TextUtils.isEmpty(json)) {
      return;
    }

    try {
      JSONObject obj = new JSONObject(json);
      JSONObject orderObj = obj.getJSONObject("order");
      JSONObject routeObj = obj.getJSONObject("routes");
      // Route and latest order are replaced together, never one without the other.
      if (routeObj != null && orderObj != null) {
        route = ResponseParser.parseRoute(routeObj);
        latestOrder = ResponseParser.parseOrder(orderObj, routeObj);
      }
      JSONArray recentsObj = obj.getJSONArray("recents");

      if (recentsObj != null) {
        if (recentsObj.length() > 0) {
          // Recent points are replaced only when the reply holds at least one entry, so an empty
          // list keeps the previous points.
          recentLocations = ResponseParser.parseLocations(recentsObj,
              route == null ? "" : route.getRouteId(), syncMode);

          int size = recentLocations.size();
          if (size > 0) {
            // The next pull window starts from the last point's time (plus 1000 ms), not from the
            // clock.
            lastRecentTime = recentLocations.get(size - 1).getTime();
          }
        }

      }

      // Posts 1006 only while sync is enabled.
      if (handler != null && syncEnabled) {
        handler.sendEmptyMessage(1006);
      }
    } catch (JSONException e) {

      e.printStackTrace();
    }
  }

  private void handlePushLocationResult(NetResult result,
      ArrayList<SynchroLocation> data,
      ArrayList<Order> orders) {

    // A network success still fails when the body is empty (error 1001, message 1009) or the
    // status is nonzero (error 1002); status 0 posts 1010.
    if (result.isSuccess()) {
      Logger.log("locationsys", 1,
          "上传定位点成功,result ： " + result.data);
      String strResult = result.data;
      try {
        if (TextUtils.isEmpty(strResult)) {
          uploadError.setErrorCode(1001);
          uploadError.setErrorMsg("网络请求失败");
          if (handler != null) {
            handler.sendEmptyMessage(1009);
          }
          return;
        }
        JSONObject obj = new JSONObject(strResult);
        int status = obj.getInt("status");
        if (status == 0) {
          if (handler != null) {
            handler.sendEmptyMessage(1010);
          }
        } else {
          reportLocationError(obj.getString("message"));
        }
      } catch (JSONException ex) {
        Logger.log("locationsys", 1,
            "dealPushLocation JSONException" + ex.toString());
      } catch (Exception ex2) {
        Logger.log("locationsys", 1,
            "dealPushLocation Exception " + ex2.toString());
      }

    } else {
      Logger.log("locationsys", 1, "网络断开，上传定位点失败");
      // On network failure the combined batch replaces any older failed batch, which is already
      // part of it.
      failedOrders.clear();
      failedLocations.clear();
      failedOrders.addAll(orders);
      failedLocations.addAll(data);
    }

    // More than 300 failed points are dropped entirely, bounding retry batches.
    if (failedLocations.size() > 300) {
      failedOrders.clear();
      failedLocations.clear();
    }
  }

  /**
   * Records the server message as error 1002 and posts 1009.
   */
  private void reportLocationError(String message) {
    uploadError.setErrorCode(1002);
    uploadError.setErrorMsg(message);
    if (handler != null) {
      handler.sendEmptyMessage(1009);
    }
  }

  /**
   * Maps 1001 to config, 1002 to the latest-trace pull, 1003 to trace upload and 1005 to route
   * upload; any other code gives "".
   */
  private String getRequestUrl(int what) {
    String url;
    switch (what) {
      case 1001:
        url = serverUrl() + "/api/v1/mkey/config";
        break;
      case 1002:
        url = serverUrl() + "/api/v1/trace/getlatest";
        break;
      case 1003:
        url = serverUrl() + "/api/v1/trace/upload";
        break;
      case 1005:
        url = serverUrl() + "/api/v1/route/upload";
        break;
      default:
        url = "";
        break;
    }
    return url;
  }

  /**
   * Implemented by the app and passed to start.
   */
  public interface DataSyncListener {

    /**
     * Called before each pull; its result becomes currentOrder and is sent in the pull request.
     */
    Order onOrderInfoSynchro();

    void onLocationUploadComplete();

    void onLocationUploadFailed(RouteUploadError error);

    void onRouteUploadComplete();

    void onRouteUploadFailed(RouteUploadError error);

    void onSyncDataUpdated(SyncData syncData);

  }


}
