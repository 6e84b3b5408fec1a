/*
 * Requests the prize-pool ranking from module "jackpot", action "rank", with no parameters; the
 * anonymous type token makes the parser build a JackpotRankInfoVo from the data.
 */
package api;

import android.content.Context;

import com.apps.pool.model.JackpotRankInfoVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParameterDto;

import app.api.PlayStarApi;
import callback.ResponseCallback;
import reflect.ResponseTypeToken;

public class JackpotRankApi {

    public static void loadJackpotRank(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "jackpot", "rank", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<JackpotRankInfoVo>>() {
        }, callback);
    }
}
