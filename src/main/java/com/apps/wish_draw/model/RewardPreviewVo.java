package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * A prize shown in the wish-draw preview: its name and image URL.
 */
public class RewardPreviewVo extends BaseModel {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
