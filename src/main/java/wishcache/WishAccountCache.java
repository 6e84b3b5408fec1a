package wishcache;

import com.apps.wish_draw.event.WishDrawAccountEvent;
import com.apps.wish_draw.model.AccountWishInfoVo;
import com.apps.wish_draw.model.DrawPoolInfo;

import java.util.Iterator;

/**
 * The wish-draw account in memory: draw tickets and the big rewards not yet claimed, as the server
 * last sent them. Local changes (tickets spent or granted, a reward claimed) post
 * WishDrawAccountEvent, on which the wish-draw screen redraws from here.
 */
public class WishAccountCache {

    private static WishAccountCache instance;

    private AccountWishInfoVo mAccountInfo;
    private int mPushNeedAd;
    private int mPushProbability;

    public static WishAccountCache getInstance() {
        if (instance == null) {
            synchronized (WishAccountCache.class) {
                if (instance == null) {
                    instance = new WishAccountCache();
                }
            }
        }
        return instance;
    }

    public AccountWishInfoVo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(AccountWishInfoVo accountInfo) {
        mAccountInfo = accountInfo;
    }

    public int getTicketNum() {
        return mAccountInfo == null ? 0 : mAccountInfo.getTicketNum();
    }

    /**
     * Before the account is loaded there is nothing to add to; the next load brings the server's
     * count.
     */
    public void addTickets(int num) {
        if (mAccountInfo == null) {
            return;
        }
        mAccountInfo.setTicketNum(mAccountInfo.getTicketNum() + num);
        WishDrawAccountEvent.notifyRefreshWishDrawAccount();
    }

    public void consumeTickets(int num) {
        if (mAccountInfo == null) {
            return;
        }
        mAccountInfo.setTicketNum(Math.max(0, mAccountInfo.getTicketNum() - num));
        WishDrawAccountEvent.notifyRefreshWishDrawAccount();
    }

    /**
     * Whether a wish push needs an ad, and its probability, from the wish config.
     */
    public void setPushConfig(int pushNeedAd, int pushProbability) {
        mPushNeedAd = pushNeedAd;
        mPushProbability = pushProbability;
    }

    /**
     * A claimed big reward leaves the account's list, as it does on the server.
     */
    public void updateDrawPoolInfo(DrawPoolInfo entity) {
        if (mAccountInfo == null || mAccountInfo.getDrawPoolInfoList() == null) {
            return;
        }
        Iterator<DrawPoolInfo> iterator = mAccountInfo.getDrawPoolInfoList().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == entity.getId()) {
                iterator.remove();
            }
        }
        WishDrawAccountEvent.notifyRefreshWishDrawAccount();
    }
}
