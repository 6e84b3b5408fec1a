/*
 * Data holder for one puzzle set, carrying its id, its name and the list of level entries that
 * belong to it, all read and written through plain accessors.
 */
package com.apps.puzzle.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class PuzzleInfoVo extends BaseModel {
    private int id;
    private String name;
    private List<PuzzleLevelInfoVo> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PuzzleLevelInfoVo> getList() {
        return list;
    }

    public void setList(List<PuzzleLevelInfoVo> list) {
        this.list = list;
    }
}
