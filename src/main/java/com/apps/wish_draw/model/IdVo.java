package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * An id the server hands back, e.g. the exchange record of a received special reward.
 */
public class IdVo extends BaseModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
