package request;

import android.content.Context;

import callback.ResponseCallback;
import http.HttpRequest;
import reflect.ResponseTypeToken;

/**
 * Base of the API classes: builds a request to a URL whose response is parsed into the token's
 * type and delivered to the callback on the main thread.
 */
public class ApiRequest {

    public HttpRequest mRequest;

    /**
     * Joins the parts with single slashes: ("https://h", "mapi", "user", "info") gives
     * "https://h/mapi/user/info".
     */
    public static String buildUrl(String... parts) {
        StringBuilder url = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            String piece = part;
            if (url.length() > 0) {
                while (piece.startsWith("/")) {
                    piece = piece.substring(1);
                }
                if (url.charAt(url.length() - 1) != '/') {
                    url.append('/');
                }
            }
            url.append(piece);
        }
        return url.toString();
    }

    public static ApiRequest createRequest(Context context, String url, ResponseTypeToken token, ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.mRequest = HttpRequest.create()
                .setRequestTag(context == null ? null : context.toString())
                .setUrl(url)
                .setResponseType(token.getType())
                .setShowErrorToast(true)
                .setListener(callback);
        return apiRequest;
    }

    /**
     * The ParameterDto JSON sent as the request body.
     */
    public ApiRequest setBody(String body) {
        mRequest.setBody(body);
        return this;
    }

    public void send() {
        mRequest.executeInBackground();
    }
}
