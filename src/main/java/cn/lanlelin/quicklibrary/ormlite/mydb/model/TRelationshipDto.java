package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 好友关系表
 */
@DatabaseTable(tableName = "tb_friend_relationship")
public class TRelationshipDto extends BaseModel {

    /** 主键id **/
    @DatabaseField(id = true)
    public String friendId;

    /** 关系员工id **/
    @DatabaseField
    public String friendEmployeeId;

    /** 自己id **/
    @DatabaseField
    public String meId;

    /** 关系id **/
    @DatabaseField
    public String relationshipId;

    /** 更新时间 **/
    @DatabaseField
    public long updateTime;
}
