/*
 * Performs a single HTTPS GET. The params map becomes a URL-encoded query appended to the URL, and
 * headers added through addHeader are set on the connection. The body is read as UTF-8 text into
 * an HttpResponse together with the status code. Headers must be added before execute is called.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

public class HttpRequest {

    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Keys are appended as they are, while values are URL-encoded as UTF-8 and null values become
     * empty. Pairs follow the map's iteration order. Example: an ordered map {a="x y", b=null}
     * gives "a=x+y&b=".
     */
    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return query.toString();
        }

        Map.Entry<String, String> first = iterator.next();
        query.append(first.getKey())
                .append("=")
                .append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            query.append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        return query.toString();
    }

    /**
     * An empty query returns the URL unchanged. A URL that already has '?' gets '&' first, unless
     * it already ends with '&'. Example: "/p?x=1" with "a=b" becomes "/p?x=1&a=b", and "/p"
     * becomes "/p?a=b".
     */
    public final String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return url + (url.endsWith("&") ? query : "&" + query);
        } else {
            return url + "?" + query;
        }
    }

    public HttpResponse execute() throws IOException {
        String jsonResult = null;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        int statusCode;

        try {
            String fullUrl = appendQuery(url, params);
            Logger.log("GET Request URL: " + fullUrl);

            URL endpoint = new URL(fullUrl);
            // The cast requires an https URL; any other scheme gives a different connection class
            // and a ClassCastException. Both timeouts are 10 seconds.
            connection = (HttpsURLConnection) endpoint.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            // 添加自定义请求头
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Request properties must be set before connect, which is why the headers are
                // applied here.
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();

            statusCode = connection.getResponseCode();
            // For error status codes getInputStream throws an IOException. So execute returns a
            // response only when the body was readable; otherwise the exception reaches the caller
            // after cleanup.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                jsonResult = readStream(inputStream);
            }

        } finally {
            if (inputStream != null) inputStream.close();
            if (connection != null) connection.disconnect();
        }
        return new HttpResponse(statusCode, jsonResult);
    }

    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * Decodes the stream as UTF-8 in chunks of 8K characters until end of stream. The reader is
     * not closed here; execute closes the underlying stream.
     */
    public final String readStream(InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] buffer = new char[1024 * 8];
        int bytesRead;
        StringBuilder result = new StringBuilder();
        while ((bytesRead = reader.read(buffer)) != -1) {
            result.append(buffer, 0, bytesRead);
        }
        return result.toString();
    }

}
