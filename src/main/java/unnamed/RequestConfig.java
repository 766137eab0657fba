package unnamed;

/**
 * One HTTP request as RequestTask prepares it; timeouts in milliseconds.
 */
public final class RequestConfig {
    public String method;
    public String url;
    public FormBody body;
    public boolean isHttps;
    /**
     * Zero means HttpURLConnection waits without limit.
     */
    public int connectTimeout;
    public int readTimeout;
}
