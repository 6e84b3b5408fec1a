/*
 * Pairs the current account's own ranking entry with the list of ranking entries, all of type
 * AccountJackpotRankVo. Values are stored and returned through plain getters and setters, with no
 * checks.
 */
package com.apps.pool.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class JackpotRankInfoVo extends BaseModel {

    /**
     * Kept separate from puzzleRankingVos, so the account's own entry is available even when the
     * list is empty or null.
     */
    private AccountJackpotRankVo accountPuzzleRankVo;
    private List<AccountJackpotRankVo> puzzleRankingVos;

    public AccountJackpotRankVo getAccountPuzzleRankVo() {
        return accountPuzzleRankVo;
    }

    public List<AccountJackpotRankVo> getPuzzleRankingVos() {
        return puzzleRankingVos;
    }

    public void setAccountPuzzleRankVo(AccountJackpotRankVo accountPuzzleRankVo) {
        this.accountPuzzleRankVo = accountPuzzleRankVo;
    }

    public void setPuzzleRankingVos(List<AccountJackpotRankVo> puzzleRankingVos) {
        this.puzzleRankingVos = puzzleRankingVos;
    }
}
