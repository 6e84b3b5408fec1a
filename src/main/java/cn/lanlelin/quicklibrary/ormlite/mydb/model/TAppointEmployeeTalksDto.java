package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 预约的聊天数据
 */
@DatabaseTable(tableName = "tb_appoint_employee_talks_datas")
public class TAppointEmployeeTalksDto extends BaseModel {

    /** 主键id **/
    @DatabaseField(id = true)
    public String employeeId;

    /** 对话数据 **/
    @DatabaseField
    public String json;

    /** 更新时间 **/
    @DatabaseField
    public long updateTime;
}
