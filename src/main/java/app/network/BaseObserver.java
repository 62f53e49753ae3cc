/*
 * RxJava observer base that hands each value to onSuccess and each error, as a message, to
 * showError.
 */
package app.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.net.error.ApiException;

import com.bralera.ynn.driver.utils.EventBusUtil;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(T response) {
        onSuccess(response);
    }
    @Override
    public void onError(Throwable e) {
        String eString = "";
        // An ApiException is treated as an expired login: the message asks the user to log in
        // again, and EventBusUtil.getLogout() is called. Any other error gives a network-failure
        // message.
        if (e instanceof ApiException) {
            eString = "登录过期，请重新登录";
            EventBusUtil.getLogout();
        } else {
            eString = "网络异常，试试看刷新页面";
        }
        showError(eString);
    }
    @Override
    public void onComplete() {
    }
    public abstract void onSuccess(T response);
    public abstract void showError(String errorMsg);
}
