package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户的加密数据实体类
 *
 */
@DatabaseTable(tableName = "t_user_secret")
public class TUserSecretDto extends BaseModel {

    /** 主键id **/
    @DatabaseField(id = true)
    public String employeeId;

    /** 用户id **/
    @DatabaseField
    public String userId;

    /** 加解密的邮箱 **/
    @DatabaseField
    public String email;

    /** 加解密的手机号 **/
    @DatabaseField
    public String phoneNum;

    /** 拓展字段 **/
    @DatabaseField
    public String extra;

    /** 上传时间 **/
    @DatabaseField
    public long uploadTime;
}
