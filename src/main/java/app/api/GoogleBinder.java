/*
 * Binds an external account by posting its access token to an endpoint path built from the base
 * URL and three segments. The response is parsed as AppResponseDto<Object> and passed to the
 * caller's callback.
 */
package app.api;

import android.content.Context;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;

import callback.ResponseCallback;
import request.ApiRequest;
import reflect.ResponseTypeToken;

public class GoogleBinder extends ApiRequest {
    public static void bindGoogle(Context context, String auth, ResponseCallback callback) {
        // buildUrl joins the base URL with the path segments.
        String path = buildUrl("https://api.app.example", "mapi", "google", "google_binding");
        ResponseTypeToken token =
                new ResponseTypeToken<AppResponseDto<Object>>() {
                };

        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.accessToken = auth;
        // Unlike FacebookBinder, the DTO is built directly around the token, and its toString()
        // output becomes the request body.
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        createRequest(context, path, token, callback).setBody(parameterDto.toString()).send();
    }
}
