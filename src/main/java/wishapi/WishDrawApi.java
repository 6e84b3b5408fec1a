/*
 * Each wish-draw request is a POST through PlayStarApi to module "wish", with an action name and a
 * ResponseTypeToken that says how to parse the AppResponseDto reply before it reaches the
 * callback. Calls without arguments send a null ParameterDto. Calls about a draw pool send a
 * ParamDataDto built by idData, and submitEntityInfo also sets its content.
 */
package wishapi;

import android.content.Context;

import com.apps.wish_draw.model.AccountWishInfoVo;
import com.apps.wish_draw.model.CfgPrizeShowVo;
import com.apps.wish_draw.model.IdVo;
import com.apps.wish_draw.model.WishConfigVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;
import com.quavonex.playstar.data.model.WatchVideoResultDto;

import java.util.List;

import app.api.PlayStarApi;
import callback.ResponseCallback;
import reflect.ResponseTypeToken;

/**
 * The wish draw's calls (module "wish").
 */
public class WishDrawApi {

    public static void requestWishConfig(Context context, ResponseCallback callback) {
        // The empty-bodied anonymous subclass records the full generic type in its superclass
        // signature, which is how AppResponseDto<WishConfigVo> outlives erasure.
        PlayStarApi.post(context, "wish", "config", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<WishConfigVo>>() {
        }, callback);
    }

    public static void requestAccountInfo(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "wish", "account_info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<AccountWishInfoVo>>() {
        }, callback);
    }

    /**
     * One draw for tickets; the data is the reward drawn.
     */
    public static void requestDraw(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "wish", "draw", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<CommonRewardVo>>() {
        }, callback);
    }

    public static void requestPrizeProbability(Context context, ResponseCallback callback) {
        // The reply data is a list, so the token names List<CfgPrizeShowVo> inside the response
        // wrapper.
        PlayStarApi.post(context, "wish", "probability", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<CfgPrizeShowVo>>>() {
        }, callback);
    }

    /**
     * Tickets for a watched video.
     */
    public static void requestWatchVideoReward(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "wish", "video_reward", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<WatchVideoResultDto>>() {
        }, callback);
    }

    public static void openLuckyCard(Context context, Object drawPoolId, ResponseCallback callback) {
        PlayStarApi.post(context, "wish", "open_card", idData(drawPoolId), new ResponseTypeToken<AppResponseDto<CommonRewardVo>>() {
        }, callback);
    }

    public static void receiveSpecialEntityReward(Context context, String drawPoolId, ResponseCallback callback) {
        // Unlike openLuckyCard, the reply data here is an IdVo, not a reward.
        PlayStarApi.post(context, "wish", "special_reward", idData(drawPoolId), new ResponseTypeToken<AppResponseDto<IdVo>>() {
        }, callback);
    }

    /**
     * The details (e.g. an e-mail address) the entity reward is sent to.
     */
    public static void submitEntityInfo(Context context, Object drawPoolId, String content, ResponseCallback callback) {
        ParamDataDto data = idData(drawPoolId);
        data.content = content;
        // PlayStarApi.anyType() is passed in place of a typed token.
        PlayStarApi.post(context, "wish", "entity_info", data, PlayStarApi.anyType(), callback);
    }

    private static ParamDataDto idData(Object id) {
        ParamDataDto data = new ParamDataDto();
        // Ids can be any object; for example, the Long 12 becomes "12". A null id stays null
        // instead of becoming the text "null", which String.valueOf would give.
        data.id = id == null ? null : String.valueOf(id);
        return data;
    }
}
