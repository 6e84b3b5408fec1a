package cn.lanlelin.quicklibrary.custom.http;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * The result of one request as the callbacks see it: the error code and its description on a failure,
 * the raw JSON and the parsed data on a success.
 */
public class ResponseBean extends BaseModel {

    private int errorCode;
    private String errorDesc;
    private String resultJson;
    private Object resultData;
    private String serverErrorCode;
    private String requestHeader;
    private String responseHeader;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public int getCode() {
        return errorCode;
    }

    public String getErrorCodeStr() {
        return String.valueOf(errorCode);
    }

    public String getDesc() {
        return errorDesc;
    }

    public String getMsg() {
        return errorDesc;
    }

    public String getFullErrorInfo() {
        return errorCode + ": " + errorDesc;
    }

    /**
     * The HTTP status, or the transport error, as the server side reported it.
     */
    public String getServerErrorCode() {
        return serverErrorCode;
    }

    public void setServerErrorCode(String serverErrorCode) {
        this.serverErrorCode = serverErrorCode;
    }

    public String getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }
}
