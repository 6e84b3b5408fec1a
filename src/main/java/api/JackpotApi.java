/*
 * Each method posts one prize-pool action to module "jackpot" with no parameters and hands the
 * answer to the caller's callback. The type token decides what the response data is parsed into;
 * the strength call passes PlayStarApi.anyType() instead of a model token.
 */
package api;

import android.content.Context;

import com.apps.pool.model.JackpotInfoVo;
import com.apps.pool.model.JackpotResultVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParameterDto;

import app.api.PlayStarApi;
import callback.ResponseCallback;
import reflect.ResponseTypeToken;

/**
 * The prize pool's calls (module "jackpot").
 */
public class JackpotApi {

    public static void getJackpotInfo(Context context, ResponseCallback callback) {
        // The empty anonymous subclass carries the full generic type, so the data can be parsed
        // into JackpotInfoVo.
        PlayStarApi.post(context, "jackpot", "info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<JackpotInfoVo>>() {
        }, callback);
    }

    /**
     * One throw of the dice: the data holds the steps and the prize landed on.
     */
    public static void joinJackpot(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "jackpot", "join", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<JackpotResultVo>>() {
        }, callback);
    }

    public static void increaseStrength(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "jackpot", "strength", (ParameterDto) null, PlayStarApi.anyType(), callback);
    }
}
