package locus.core.sdk.base.net;

/**
 * Stand-in for the locus SDK's network manager (not served here): the callback its requests answer.
 */
public class NetManager {

    public interface NetCallback {
        void onNetResult(int requestType, NetResult result);
    }
}
