package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 好友信息
 *
 */
@DatabaseTable(tableName = "tb_friend_datas")
public class TFriendDto extends BaseModel {

    /** 关系Id **/
    @DatabaseField(id = true)
    public String friendId;

    /** 员工id **/
    @DatabaseField
    public String friendEmployeeId;

    /** json **/
    @DatabaseField
    public String json;

    /** 更新时间 **/
    @DatabaseField
    public long updateTime;
}
