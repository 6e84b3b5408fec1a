/*
 * Maps game values to drawable resource ids. The current user's level from AppStore maps to a rank
 * badge, and a reward key string maps to the icon for that reward type. Both are fixed lookup
 * tables with no state. Supporting a new level or reward type means adding a case here.
 */
package app.core;

import android.text.TextUtils;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.enums.RewardKey;

public class RankIconHelper {

    public static int getMineIcon() {
        int userLevel = AppStore.getInstance().getLevel();
        int disMindresid;
        // Levels 1 to 10 each have their own badge; any other value, including 0, a negative level
        // or one above 10, falls to the level-0 badge.
        switch (userLevel) {
            case 1:
                disMindresid = R.mipmap.mine_icon_1;
                break;
            case 2:
                disMindresid = R.mipmap.mine_icon_2;
                break;
            case 3:
                disMindresid = R.mipmap.mine_icon_3;
                break;
            case 4:
                disMindresid = R.mipmap.mine_icon_4;
                break;
            case 5:
                disMindresid = R.mipmap.mine_icon_5;
                break;
            case 6:
                disMindresid = R.mipmap.mine_icon_6;
                break;
            case 7:
                disMindresid = R.mipmap.mine_icon_7;
                break;
            case 8:
                disMindresid = R.mipmap.mine_icon_8;
                break;
            case 9:
                disMindresid = R.mipmap.mine_icon_9;
                break;
            case 10:
                disMindresid = R.mipmap.mine_icon_10;
                break;
            default:
                disMindresid = R.mipmap.mine_icon_0;
                break;
        }
        return disMindresid;
    }

    public static int getRewardIcon(String rewardKey) {
        // An empty or null key returns 0 before the enum lookup runs.
        if (TextUtils.isEmpty(rewardKey)) {
            return 0;
        }
        // Starts at 0, and that 0 is returned for any reward type not listed in the switch below,
        // so callers must treat 0 as no icon.
        int disMindresid = 0;
        RewardKey key = RewardKey.getRewardTypeByKey(rewardKey);
        switch (key) {
            case GOLD:
                disMindresid = R.mipmap.icon_jinbi;
                break;
            case DIAMOND:
                disMindresid = R.mipmap.ty_icon_zuanshi;
                break;
            case JACKPOT_POINT:
                disMindresid = R.mipmap.ptu_icon_nl;
                break;
            case TICKET:
                disMindresid = R.mipmap.icon_choujianquan;
                break;
            case LUCKY_CARD:
                disMindresid = R.mipmap.icon_ouqika;
                break;
            case ACTIVE:
                disMindresid = R.mipmap.huode_icon_huoyuedu;
                break;
            case HEALTH:
                disMindresid = R.mipmap.icon_tili;
                break;
        }
        return disMindresid;
    }
}
