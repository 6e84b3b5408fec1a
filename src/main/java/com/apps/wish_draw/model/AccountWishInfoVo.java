package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

/**
 * The account's wish-draw state: draw tickets and the big rewards won so far.
 */
public class AccountWishInfoVo extends BaseModel {
    private int ticketNum;
    private List<DrawPoolInfo> drawPoolInfoList;

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public List<DrawPoolInfo> getDrawPoolInfoList() {
        return drawPoolInfoList;
    }

    public void setDrawPoolInfoList(List<DrawPoolInfo> drawPoolInfoList) {
        this.drawPoolInfoList = drawPoolInfoList;
    }

    public boolean hasDrawTicket() {
        return ticketNum > 0;
    }

    public boolean hasRewardInfo() {
        return drawPoolInfoList != null && !drawPoolInfoList.isEmpty();
    }

    /**
     * The soonest end time among the rewards that have one, in server-clock milliseconds; 0 when
     * none has.
     */
    public long getEarliestEndTime() {
        long earliest = 0;
        if (drawPoolInfoList != null) {
            for (DrawPoolInfo info : drawPoolInfoList) {
                long endTime = info.getEndTime();
                if (endTime > 0 && (earliest == 0 || endTime < earliest)) {
                    earliest = endTime;
                }
            }
        }
        return earliest;
    }
}
