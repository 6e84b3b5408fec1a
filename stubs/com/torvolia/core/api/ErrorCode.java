// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

public class ErrorCode {
    public static final String noADError = "4001";
    public static final String adShowError = "4006";

    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        String desc = noADError.equals(code) ? "Return Ad is empty." : adShowError.equals(code) ? "Ad show failed." : "";
        return new AdError(code, desc, platformCode, platformMsg);
    }
}
