/*
 * Fixed user-facing texts held as constants, so every failure path that uses them shows the same
 * wording for the same case.
 */
package api;

/**
 * The texts the request path puts into ResponseBean.errorDesc.
 */
public class ErrorMessages {
    public static final String AUTH_EXPIRED = "Login expired, please log in again";
    public static final String CANCELED = "Request canceled";
    public static final String EMPTY_RESPONSE = "Success";
    public static final String HTML_ERROR = "Server error, please try again later";
    public static final String NETWORK_ERROR = "Network error, please check your connection";
}
