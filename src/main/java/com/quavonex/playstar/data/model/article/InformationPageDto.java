package com.quavonex.playstar.data.model.article;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * One article of the article list. flag 1 or 2 means a rewarded video must be watched before the
 * article opens.
 */
public class InformationPageDto extends BaseModel {
    private String title;
    private String picture;
    private int pageView;
    private int flag;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    /**
     * Counts the open in the shown page views.
     */
    public void processClick() {
        pageView++;
    }
}
