/*
 * Page number and page size for a paged query, carried as ParameterDto.pageQueryReq.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class PageBean extends BaseModel {
    public int page;
    public int pageSize;
}
