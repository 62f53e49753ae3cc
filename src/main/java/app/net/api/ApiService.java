package app.net.api;

import c.a.d_2;
import c.a.h_2;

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

import e.j0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getSign, getVerifyCode and login are declared as d_2<j0>, while every other call is
 * h_2<DecryptBean>, so their results cannot go through the same handling. Every endpoint is a POST
 * with the request object as the body.
 */
public interface ApiService {
    @POST("/driver/v1/confirmSettlement")
    h_2<DecryptBean> confirmSettlement(@Body ReqConfirmSettlement reqConfirmSettlement);

    @POST("/driver/v1/finishService")
    h_2<DecryptBean> finishService(@Body ReqFinishService reqFinishService);

    @POST("/driver/v1/getDriverInfo")
    h_2<DecryptBean> getDriverInfo(@Body ReqDriverInfo reqDriverInfo);

    @POST("/driver/v1/getOrderDetail")
    h_2<DecryptBean> getOrderDetail(@Body ReqOrderInfo reqOrderInfo);

    @POST("/driver/v1/getOrderFeeDetail")
    h_2<DecryptBean> getOrderFeeDetail(@Body ReqOrderFeeDetail reqOrderFeeDetail);

    @POST("/driver/v1/getOrderList")
    h_2<DecryptBean> getOrderList(@Body ReqOrderList reqOrderList);

    @POST("/driver/v1/getOrderRouter")
    h_2<DecryptBean> getOrderRouter(@Body ReqOrderRouter reqOrderRouter);

    @POST("/driver/v1/getSign")
    d_2<j0> getSign(@Body ReqSign reqSign);

    @POST("/driver/v1/getVerifyCode")
    d_2<j0> getVerifyCode(@Body ReqVerifyCode reqVerifyCode);

    /**
     * Uses the same request type as finishService.
     */
    @POST("/driver/v1/pauseService")
    h_2<DecryptBean> pauseService(@Body ReqFinishService reqFinishService);

    @POST("/driver/v1/track/polingTrackOrderId")
    h_2<DecryptBean> polingTrackOrderId(@Body ReqPolingTrackOrderId reqPolingTrackOrderId);

    @POST("/driver/v1/startOff")
    h_2<DecryptBean> startOff(@Body ReqStartOff reqStartOff);

    @POST("/driver/v1/startService")
    h_2<DecryptBean> startService(@Body ReqStartService reqStartService);

    @POST("/driver/v1/login")
    d_2<j0> login(@Body ReqLogin reqLogin);

    @POST("/driver/v1/logout")
    h_2<DecryptBean> logout(@Body ReqLogout reqLogout);

    @POST("/driver/v1/serviceSettlement")
    h_2<DecryptBean> serviceSettlement(@Body ReqServiceSettlement reqServiceSettlement);

    @POST("/driver/v1/arrived")
    h_2<DecryptBean> arrived(@Body ReqArrived reqArrived);
}
