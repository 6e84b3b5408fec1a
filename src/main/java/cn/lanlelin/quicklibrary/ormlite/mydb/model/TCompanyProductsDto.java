/*
 * Maps one row of tb_company_products, keyed by companyId as the ORMLite id field, holding company
 * info and products as strings along with an updateTime.
 */
package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 公司产品信息
 *
 */
@DatabaseTable(tableName = "tb_company_products")
public class TCompanyProductsDto extends BaseModel {

    @DatabaseField(id = true)
    public String companyId;

    @DatabaseField
    public String companyInfo;

    @DatabaseField
    public String products;

    @DatabaseField
    public long updateTime;
}
