package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 公司信息
 *
 */
@DatabaseTable(tableName = "tb_company_datas")
public class TCompanyDto extends BaseModel {

    /**  公司id  **/
    @DatabaseField(id = true)
    public String companyId;

    /**  json  **/
    @DatabaseField
    public String json;

    /** 更新时间 **/
    @DatabaseField
    public long updateTime;
}
