/*
 * Builds request bodies as JSON strings through JsonUtil, from a data payload plus an optional
 * PageBean. The static helpers cover the common cases: a literal empty object, a default instance,
 * a page request with a fixed size, or a ParamDataDto or Map serialized on its own.
 */
package com.quavonex.playstar.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.Map;

import util.JsonUtil;

public class ParameterDto extends BaseModel {
    public Object data;
    public PageBean pageQueryReq;

    public ParameterDto() {
    }

    public static String getDataString(ParamDataDto paramDataDto) {
        return JsonUtil.toJson(paramDataDto, ParamDataDto.class);
    }

    public static String getMapString(Map map) {
        return JsonUtil.toJson(map, Map.class);
    }

    /**
     * Sets only pageQueryReq and leaves data null; for example, getPageParam(2) serializes a body
     * that asks for page 2 with a pageSize of 10.
     */
    public static String getPageParam(int page) {
        ParameterDto parameterDto = new ParameterDto();
        PageBean pageBean = new PageBean();
        parameterDto.pageQueryReq = pageBean;
        pageBean.page = page;
        pageBean.pageSize = 10;
        return JsonUtil.toJson(parameterDto, ParameterDto.class);
    }

    public static ParameterDto getParamDto() {
        return new ParameterDto();
    }

    /**
     * Returns the literal empty JSON object without calling JsonUtil.
     */
    public static String getParamEmptyString() {
        return "{}";
    }

    public static String getParamString() {
        ParameterDto paramDto = getParamDto();
        return JsonUtil.toJson(paramDto, ParameterDto.class);
    }

    @Override
    @NonNull
    public String toString() {
        // Falls back to "{}" when JsonUtil throws or returns null or an empty string, so the
        // result is never null, as @NonNull declares.
        try {
            String json = JsonUtil.toJson(this, ParameterDto.class);
            return TextUtils.isEmpty(json) ? "{}" : json;
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public ParameterDto(ParamDataDto paramDataDto) {
        this.data = paramDataDto;
    }

    public static String getParamString(ParameterDto parameterDto) {
        return JsonUtil.toJson(parameterDto, ParameterDto.class);
    }

    public ParameterDto(PageBean pageBean) {
        this.pageQueryReq = pageBean;
    }

    public ParameterDto(ParamDataDto paramDataDto, PageBean pageBean) {
        this.data = paramDataDto;
        this.pageQueryReq = pageBean;
    }
}
