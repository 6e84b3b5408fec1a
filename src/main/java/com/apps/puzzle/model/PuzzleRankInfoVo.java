/*
 * Ranking response that pairs the account's own rank entry with the list of ranking entries, both
 * of type PuzzleRankListVo.
 */
package com.apps.puzzle.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class PuzzleRankInfoVo extends BaseModel {

    /**
     * Kept apart from the ranking list, so it can be read even when the account does not appear in
     * that list.
     */
    private PuzzleRankListVo accountPuzzleRankVo;
    private List<PuzzleRankListVo> puzzleRankingVos;

    public PuzzleRankListVo getAccountPuzzleRankVo() {
        return accountPuzzleRankVo;
    }

    public void setAccountPuzzleRankVo(PuzzleRankListVo accountPuzzleRankVo) {
        this.accountPuzzleRankVo = accountPuzzleRankVo;
    }

    public List<PuzzleRankListVo> getPuzzleRankingVos() {
        return puzzleRankingVos;
    }

    public void setPuzzleRankingVos(List<PuzzleRankListVo> puzzleRankingVos) {
        this.puzzleRankingVos = puzzleRankingVos;
    }
}
