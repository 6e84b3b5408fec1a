/*
 * Asks the server to open the box at a given position and hands the parsed reply to the caller's
 * callback.
 */
package openbox;

import android.content.Context;

import com.apps.hidden.model.SurpriseBoxInfoVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;

import app.api.PlayStarApi;
import callback.ResponseCallback;
import reflect.ResponseTypeToken;

/**
 * Opens one of the hidden boxes (module "box").
 */
public class OpenBoxApi {

    public static void openBox(Context context, int position, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.position = position;
        // The empty anonymous subclass keeps the reply type available at runtime, so it can be
        // parsed into it.
        PlayStarApi.post(context, "box", "open", data, new ResponseTypeToken<AppResponseDto<SurpriseBoxInfoVo>>() {
        }, callback);
    }
}
