/*
 * Builds the app's single OkHttp client, and the Retrofit ApiService on top of it, with a 1 MB
 * response cache, body-level logging and an interceptor that rewrites each outgoing request.
 * getInstance creates the client lazily, once. The interceptor field is set before the constructor
 * body runs, so it is ready when the builder adds it. For URLs that do not contain "getSign", the
 * request body is AES-encrypted and wrapped in a JSON object; every request the interceptor
 * rewrites gets a millisecond "timestamp" header.
 */
package app.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.bralera.ynn.driver.MyApplication;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;

import app.net.api.ApiConfig;
import app.net.api.ApiService;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public ApiService apiService;
    /**
     * volatile makes the fully built client visible to other threads that pass the unlocked null
     * check in getInstance.
     */
    public static volatile ApiClient instance;
    public OkHttpClient okHttpClient;
    public void init() {

    }

    public ApiClient(){
        //缓存
        File httpCacheDirectory = new File(MyApplication.getInstance().getCacheDir(), "cache");
        // The cache is capped at 1024 * 1024 = 1048576 bytes and stored in the directory "cache"
        // of the app's cache directory.
        int cacheSize = 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
//打印的等级
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connects and writes time out after 10 seconds, and reads after 30 seconds.
        builder.connectTimeout(10,TimeUnit.SECONDS);
        builder.writeTimeout(10,TimeUnit.SECONDS);
        builder.readTimeout(30,TimeUnit.SECONDS);
        // Interceptors run in the order they are added, so the logging interceptor sees the
        // encrypted body and the timestamp header.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(loggingInterceptor);

        builder.cache(cache);
        okHttpClient = builder.build();
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.instance.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        // Double-checked locking: the second check stops two threads that both saw null from each
        // building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
    /**
     * 除 getSign 外加密请求体，并添加时间戳请求头
     */
    public Interceptor interceptor = new Interceptor() {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        System.out.println("路径："+url);
        // The match is a substring test on the full URL string, query included.
        if(!url.contains("getSign")){
            try {
                RequestBody body = request.body();
                Buffer buffer = new Buffer();
                // The whole body is read into memory as UTF-8 text before encryption; the key
                // comes from DBUtil.getRandom().
                body.writeTo(buffer);
                String json = buffer.readUtf8();
                MediaType type = MediaType.parse("application/json;charset=UTF-8");
                String cipherText = AESUtils.encrypt(json, DBUtil.getRandom());
                Map<String, String> hash = new HashMap();
                hash.put("req", cipherText);
                hash.put("sign", DBUtil.getSign());
                // The new body is {"req": <ciphertext>, "sign": <DBUtil.getSign()>}, sent as
                // application/json with UTF-8, and the original HTTP method is kept.
                RequestBody requestBody = RequestBody.create(type, String.valueOf(new JSONObject(hash)));
                Request.Builder builder = request.newBuilder();
                builder.method(request.method(), requestBody);
                String timestamp= System.currentTimeMillis()+"";
                builder.header("timestamp", timestamp);
                request = builder.build();
            }catch (Exception e){
                    // On any exception the request keeps its original body and gets no timestamp
                    // header, and the call still proceeds.
                    e.printStackTrace();
            }
        }else{
            Request.Builder builder = request.newBuilder();
            String timestamp= System.currentTimeMillis()+"";
            builder.header("timestamp", timestamp);
            request = builder.build();
        }
        return chain.proceed(request);
    }
    };

}
