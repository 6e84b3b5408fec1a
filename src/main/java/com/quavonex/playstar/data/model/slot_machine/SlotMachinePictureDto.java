package com.quavonex.playstar.data.model.slot_machine;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * One picture on the slot machine reels; id is what a spin result names.
 */
public class SlotMachinePictureDto extends BaseModel {
    private int id;
    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
