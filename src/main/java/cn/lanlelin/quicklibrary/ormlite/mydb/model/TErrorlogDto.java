/*
 * Maps one error-log row of t_errorlog. It records where the error happened (employee, phone,
 * page, channel, app version), its message and type, and integer fields for upload, repair and
 * ascription status.
 */
package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 异常日志
 */
@DatabaseTable(tableName = "t_errorlog")
public class TErrorlogDto extends BaseModel {

    @DatabaseField
    public String employeeId;

    @DatabaseField
    public String contentMd5;

    /**
     * occurTime, not employeeId, is the ORMLite id, so two records with equal occurTime strings
     * share one key.
     */
    @DatabaseField(id = true)
    public String occurTime;

    @DatabaseField
    public String releaseTime;

    @DatabaseField
    public String errorMsg;

    @DatabaseField
    public String phoneModel;

    @DatabaseField
    public String phoneNum;

    @DatabaseField
    public String currentPageName;

    @DatabaseField
    public String errType;

    @DatabaseField
    public String extra; //可能为null

    @DatabaseField
    public int isUpload;

    @DatabaseField
    public int repairStatus;

    @DatabaseField
    public int ascription;

    @DatabaseField
    public int appVersion;

    @DatabaseField
    public String appVersionName;

    @DatabaseField
    public long uploadTime;

    @DatabaseField
    public String channel;

}
