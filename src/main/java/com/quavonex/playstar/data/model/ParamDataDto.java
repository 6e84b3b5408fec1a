/*
 * Flat set of optional request fields, serialized by JsonUtil either alone through
 * ParameterDto.getDataString or as the data field of a ParameterDto. Numeric fields are Integer
 * rather than int, so an unset field stays null instead of becoming 0. Every field is public and
 * has no accessor, so a caller sets only what one request needs and leaves the rest empty.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class ParamDataDto extends BaseModel {
    public String accessToken;
    public String accessWay;
    public String adjust;
    public String androidId;
    public String availableBalance;
    public String balanceJson;
    public String cardId;
    public String cardPackageId;
    public Integer cardQualityId;
    public String cardTypeId;
    public String categoryId;
    public String clientIp;
    public String code;
    public Integer commodityId;
    public String content;
    public String country;
    public String debrisCollectionId;
    public String debrisJoinId;
    public String detail;
    public String email;
    public String exchangeId;
    public String flashToken;
    public String flowId;
    public Integer friendId;
    public String goodsId;
    public String google;
    public String id;
    public String imei;
    public String imgs;
    public String inviteCode;
    public Integer inviteId;
    public Integer isDirectBind;
    public String joinCollectionId;
    public String key;
    public String keyword;
    public String labelId;
    public String language;
    public String macAddress;
    public Integer mark;
    /**
     * This is the only field that holds a list rather than a single value; its elements are
     * ExitQuestionnaireDto.
     */
    public List<ExitQuestionnaireDto> questionnaireDtoList;
    public Integer moduleKey;
    public String msg;
    public String name;
    public String nickname;
    public String oaid;
    public Integer optType;
    public String phoneNum;
    public String phoneType;
    public Integer position;
    public String posyInfoId;
    public Integer posyType;
    public Integer prizeLogId;
    public String qq;
    public String remark;
    public String rewardId;
    public String searchKeyword;
    public String searchKeywordId;
    public String shareSource;
    public Integer signDay;
    public Integer signType;
    public String smsCode;
    public Integer starLevel;
    public Integer status;
    public String taskId;
    public String taskCompleteId;
    public Integer taskType;
    public String telephone;
    public Integer thirdPartyAdType;
    public Integer thirdPlatId;
    public String timeZone;
    public Integer type;
}
