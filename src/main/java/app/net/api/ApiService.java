/*
 * Declares the Retrofit endpoints the driver app calls on its backend, one method per server path.
 * A client builds the implementation, and callers subscribe to the returned RxJava streams,
 * because Retrofit sends no request until there is a subscriber. Each method takes one request
 * object from the Req package as its body. Apart from pauseService, which reuses the
 * finish-service request type, each endpoint has its own request class.
 */
package app.net.api;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.Req.ReqArrived;
import com.bralera.ynn.driver.bean.Req.ReqConfirmSettlement;
import com.bralera.ynn.driver.bean.Req.ReqDriverInfo;
import com.bralera.ynn.driver.bean.Req.ReqFinishService;
import com.bralera.ynn.driver.bean.Req.ReqLogin;
import com.bralera.ynn.driver.bean.Req.ReqLogout;
import com.bralera.ynn.driver.bean.Req.ReqOrderFeeDetail;
import com.bralera.ynn.driver.bean.Req.ReqOrderInfo;
import com.bralera.ynn.driver.bean.Req.ReqOrderList;
import com.bralera.ynn.driver.bean.Req.ReqOrderRouter;
import com.bralera.ynn.driver.bean.Req.ReqPolingTrackOrderId;
import com.bralera.ynn.driver.bean.Req.ReqServiceSettlement;
import com.bralera.ynn.driver.bean.Req.ReqSign;
import com.bralera.ynn.driver.bean.Req.ReqStartOff;
import com.bralera.ynn.driver.bean.Req.ReqStartService;
import com.bralera.ynn.driver.bean.Req.ReqVerifyCode;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getSign, getVerifyCode and login are declared as Flowable<ResponseBody>, while every other call is
 * Observable<DecryptBean>, so their results cannot go through the same handling. Every endpoint is a POST
 * with the request object as the body.
 */
public interface ApiService {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path segment in that URL.
     */
    @POST("/driver/v1/confirmSettlement")
    Observable<DecryptBean> confirmSettlement(@Body ReqConfirmSettlement reqConfirmSettlement);

    /**
     * The same ReqFinishService type is also used by pauseService, so its fields are shared by
     * both calls.
     */
    @POST("/driver/v1/finishService")
    Observable<DecryptBean> finishService(@Body ReqFinishService reqFinishService);

    @POST("/driver/v1/getDriverInfo")
    Observable<DecryptBean> getDriverInfo(@Body ReqDriverInfo reqDriverInfo);

    /**
     * Order detail takes ReqOrderInfo, not a request class named after the endpoint.
     */
    @POST("/driver/v1/getOrderDetail")
    Observable<DecryptBean> getOrderDetail(@Body ReqOrderInfo reqOrderInfo);

    @POST("/driver/v1/getOrderFeeDetail")
    Observable<DecryptBean> getOrderFeeDetail(@Body ReqOrderFeeDetail reqOrderFeeDetail);

    @POST("/driver/v1/getOrderList")
    Observable<DecryptBean> getOrderList(@Body ReqOrderList reqOrderList);

    @POST("/driver/v1/getOrderRouter")
    Observable<DecryptBean> getOrderRouter(@Body ReqOrderRouter reqOrderRouter);

    /**
     * The result is the raw body with no converter applied, so whoever reads it must also close
     * it.
     */
    @POST("/driver/v1/getSign")
    Flowable<ResponseBody> getSign(@Body ReqSign reqSign);

    /**
     * The result is a raw body, like getSign and login, so it must be read and closed by the
     * caller.
     */
    @POST("/driver/v1/getVerifyCode")
    Flowable<ResponseBody> getVerifyCode(@Body ReqVerifyCode reqVerifyCode);

    /**
     * This reuses ReqFinishService, so any field added there for finishing a service is also sent
     * when pausing.
     */
    @POST("/driver/v1/pauseService")
    Observable<DecryptBean> pauseService(@Body ReqFinishService reqFinishService);

    /**
     * This is the only path under the track segment instead of directly under /driver/v1.
     */
    @POST("/driver/v1/track/polingTrackOrderId")
    Observable<DecryptBean> polingTrackOrderId(@Body ReqPolingTrackOrderId reqPolingTrackOrderId);

    @POST("/driver/v1/startOff")
    Observable<DecryptBean> startOff(@Body ReqStartOff reqStartOff);

    @POST("/driver/v1/startService")
    Observable<DecryptBean> startService(@Body ReqStartService reqStartService);

    /**
     * Login returns the raw body, so the caller does its own parsing instead of receiving a
     * DecryptBean.
     */
    @POST("/driver/v1/login")
    Flowable<ResponseBody> login(@Body ReqLogin reqLogin);

    @POST("/driver/v1/logout")
    Observable<DecryptBean> logout(@Body ReqLogout reqLogout);

    @POST("/driver/v1/serviceSettlement")
    Observable<DecryptBean> serviceSettlement(@Body ReqServiceSettlement reqServiceSettlement);

    @POST("/driver/v1/arrived")
    Observable<DecryptBean> arrived(@Body ReqArrived reqArrived);
}
