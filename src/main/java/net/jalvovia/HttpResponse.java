package net.jalvovia;

/**
 * The status code and body text of a request sent by HttpRequest.execute.
 */
public class HttpResponse {

    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
