/*
 * Maps one row of table tb_cache_datas: a JSON string stored under cacheKey, the primary key, plus
 * an updateTime value.
 */
package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 缓存json数据
 */
@DatabaseTable(tableName = "tb_cache_datas")
public class TCacheDto extends BaseModel {

    @DatabaseField(id = true)
    public String cacheKey;

    @DatabaseField
    public String json;

    @DatabaseField
    public long updateTime;
}
