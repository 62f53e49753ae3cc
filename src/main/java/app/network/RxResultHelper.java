/*
 * Supplies an Rx transformer that passes encrypted replies through unchanged and fails the stream
 * for any reply whose encryptFlag is 0.
 */
package app.network;

import com.bralera.ynn.driver.bean.DecryptBean;

import app.net.error.ApiException;
import io.reactivex.ObservableTransformer;

/**
 * The reply transformer the screens compose: a reply the server could not encrypt with this
 * session's key means it no longer knows the session, which BaseObserver turns into a logout.
 */
public class RxResultHelper {

    public static ObservableTransformer<DecryptBean, DecryptBean> handleDecryResult() {
        return upstream -> upstream.map(bean -> {
            if (bean.encryptFlag == 0) {
                // Throwing inside map ends the stream with onError, so no later operator sees this
                // reply.
                throw new ApiException();
            }
            return bean;
        });
    }
}
