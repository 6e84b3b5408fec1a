/*
 * Base payload for events, holding a type string, an untyped data object and a tag. The
 * constructors set a leading subset of these three fields and leave the rest null.
 */
package com.quavonex.playstar.data.event;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class BaseEvent extends BaseModel {


    private String type;

    /**
     * Untyped, so readers must cast it; ThirdAccountBindEvent, for example, stores and expects a
     * Map.
     */
    private Object data;

    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public BaseEvent() {

    }

    public BaseEvent(String type) {
        this.type = type;
    }

    public BaseEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public BaseEvent(String type, Object data, String tag) {
        this.type = type;
        this.data = data;
        this.tag = tag;
    }
}
