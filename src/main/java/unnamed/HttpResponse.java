package unnamed;

/**
 * An HTTP answer: its status code and body text.
 */
public final class HttpResponse {
    /**
     * Any status code, 400 and above included.
     */
    public final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String body() {
        return body;
    }
}
