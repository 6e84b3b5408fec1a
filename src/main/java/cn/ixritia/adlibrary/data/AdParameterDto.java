package cn.ixritia.adlibrary.data;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import util.JsonUtil;

/**
 * Request envelope of the ad reports: data carries the report's fields.
 */
public class AdParameterDto extends BaseModel {
    public Object data;

    public static AdParameterDto getParamDto() {
        return new AdParameterDto();
    }

    public static String getParamString(AdParameterDto parameterDto) {
        return JsonUtil.toJson(parameterDto, AdParameterDto.class);
    }
}
