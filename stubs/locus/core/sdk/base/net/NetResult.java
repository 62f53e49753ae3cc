package locus.core.sdk.base.net;

/**
 * Stand-in for the locus SDK's network result (not served here): whether the server answered, and
 * the text it answered.
 */
public class NetResult {
    public boolean success;
    public String data;

    public boolean isSuccess() {
        return success;
    }
}
