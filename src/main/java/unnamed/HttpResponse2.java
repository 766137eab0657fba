package unnamed;

/**
 * An HTTP answer: its status code and body text.
 */
public final class HttpResponse2 {
    public final int code;
    private final String body;

    public HttpResponse2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String body() {
        return body;
    }
}
