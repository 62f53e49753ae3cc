package sdk.nav.base.util.net;

/**
 * Stand-in for the navigation SDK's request (not served here). bodyType 1 is a gzipped binary
 * body, 2 a JSON text body; timeout in milliseconds, 0 for the client's default.
 */
public class HttpRequest {
    public String url;
    public byte[] body;
    public String contentType;
    public int bodyType;
    public int timeout;
}
