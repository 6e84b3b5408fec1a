package cn.lanlelin.quicklibrary.ormlite.mydb.model.nim;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 未发送的消息
 */
@DatabaseTable(tableName = "t_unsend_message")
public class TUnsentMessageDto extends BaseModel {

    /** 主键id **/
    @DatabaseField(id = true)
    public String sessionId;

    /** 消息文本内容 **/
    @DatabaseField
    public String content;

    /** 拓展字段 **/
    @DatabaseField
    public String extra;

    /** 更新时间 **/
    @DatabaseField
    public long updateTime;
}
