/*
 * Fetches the remote Adjust event configuration list by building the endpoint URL and sending a
 * typed request whose parsed result goes to the given callback.
 */
package adjust;

import android.content.Context;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.brivirix.adjust.model.AdjustEventDto;

import java.util.List;

import callback.ResponseCallback;
import request.ApiRequest;
import reflect.ResponseTypeToken;

public class AdjustEventConfigRequest extends ApiRequest {

    public static void fetchEventInfo(Context context, ResponseCallback responseCallback) {

        final String URL = buildUrl("https://api.service.example", "mapi", "adjust", "event_info");

        // The empty anonymous subclass keeps the generic type argument available at runtime for
        // deserializing the response.
        createRequest(context, URL, new ResponseTypeToken<AppResponseDto<List<AdjustEventDto>>>() {}, responseCallback).send();
    }
}
