/*
 * Each method posts one action to module "puzzle" and hands the answer to the callback. The list,
 * account info, strength and rank calls send no parameters; the swap, pass, direct pass and
 * image-saved calls send the id of the puzzle PuzzleManager currently holds, built fresh per call
 * by currentPuzzle(). Calls typed with anyType() get no model token.
 */
package api;

import android.content.Context;

import com.apps.puzzle.model.AccountPuzzleInfo;
import com.apps.puzzle.model.PuzzleInfoVo;
import com.apps.puzzle.model.PuzzleRankInfoVo;
import com.apps.puzzle.model.PuzzleRewardVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;

import java.util.List;

import app.api.PlayStarApi;
import app.puzzle.PuzzleManager;
import callback.ResponseCallback;
import reflect.ResponseTypeToken;

/**
 * The puzzle game's calls (module "puzzle"). The level calls name the puzzle being played.
 */
public class PuzzleApi {

    public static void getPuzzleList(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<PuzzleInfoVo>>>() {
        }, callback);
    }

    public static void fetchAccountPuzzleInfo(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "account_info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<AccountPuzzleInfo>>() {
        }, callback);
    }

    public static void increaseStrength(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "strength", (ParameterDto) null, PlayStarApi.anyType(), callback);
    }

    /**
     * One swap of two pieces; it costs one strength.
     */
    public static void togglePuzzleDebris(Context context, ResponseCallback callback) {
        // The current puzzle must be set in PuzzleManager beforehand, or the request goes out
        // without an id.
        PlayStarApi.post(context, "puzzle", "toggle_debris", currentPuzzle(), PlayStarApi.anyType(), callback);
    }

    public static void passLevel(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "pass", currentPuzzle(), new ResponseTypeToken<AppResponseDto<PuzzleRewardVo>>() {
        }, callback);
    }

    public static void directPassLevel(Context context, ResponseCallback callback) {
        // Same reward type and parameters as passLevel; only the action name differs.
        PlayStarApi.post(context, "puzzle", "direct_pass", currentPuzzle(), new ResponseTypeToken<AppResponseDto<PuzzleRewardVo>>() {
        }, callback);
    }

    public static void requestPuzzleRank(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "rank", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<PuzzleRankInfoVo>>() {
        }, callback);
    }

    public static void reportImageSaved(Context context, ResponseCallback callback) {
        PlayStarApi.post(context, "puzzle", "image_saved", currentPuzzle(), PlayStarApi.anyType(), callback);
    }

    /**
     * Builds a new ParamDataDto on every call; when no puzzle is current, id stays unset and the
     * request is still sent.
     */
    private static ParamDataDto currentPuzzle() {
        ParamDataDto data = new ParamDataDto();
        if (PuzzleManager.getInstance().getCurrentPuzzle() != null) {
            // The numeric id is sent as a string, e.g. 12 becomes "12".
            data.id = String.valueOf(PuzzleManager.getInstance().getCurrentPuzzle().getId());
        }
        return data;
    }
}
