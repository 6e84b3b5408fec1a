/*
 * Reward result that pairs the puzzle level it concerns with a task reward; each reference stays
 * null until its setter is called.
 */
package com.apps.puzzle.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.data.model.TaskRewardVo;

public class PuzzleRewardVo extends BaseModel {
    private PuzzleLevelInfoVo puzzleLevelInfoVo;
    private TaskRewardVo taskRewardVo;

    public PuzzleLevelInfoVo getPuzzleLevelInfoVo() {
        return puzzleLevelInfoVo;
    }

    public void setPuzzleLevelInfoVo(PuzzleLevelInfoVo puzzleLevelInfoVo) {
        this.puzzleLevelInfoVo = puzzleLevelInfoVo;
    }

    public TaskRewardVo getTaskRewardVo() {
        return taskRewardVo;
    }

    public void setTaskRewardVo(TaskRewardVo taskRewardVo) {
        this.taskRewardVo = taskRewardVo;
    }
}
