// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.constant;

public class KwaiError {
    private final int code;
    private final String msg;

    public KwaiError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
