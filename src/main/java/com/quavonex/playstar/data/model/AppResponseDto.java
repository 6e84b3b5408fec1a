/*
 * Generic response envelope: two public code and message pairs, paging counts, and a payload typed
 * by T.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class AppResponseDto<T> extends BaseModel {
    public int res_code;
    public int code;
    public int page;
    public int pageSize;
    public int countSize;
    public String res_msg;
    public String msg;
    public T data;
}
