/*
 * A Builder fills a LinkedHashMap and FormBody keeps that map, so toString encodes the fields in
 * the order they were put.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a request; toString gives them url-encoded, as "k=v&k=v".
 */
public final class FormBody {
    public final Map<String, String> params;

    public FormBody(Builder builder) {
        // The builder's map is shared, not copied, so fields added to it later also appear in this
        // body.
        this.params = builder.params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Key and value are encoded as UTF-8, so {"a b":"x&y"} becomes "a+b=x%26y".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static final class Builder {
        public final Map<String, String> params = new LinkedHashMap<String, String>();
    }
}
