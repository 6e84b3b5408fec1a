/*
 * Binds an external account by sending its access token to a fixed binding endpoint through
 * ApiRequest. The response is parsed as AppResponseDto<Object> and handed to the caller's
 * callback.
 */
package app.api;

import android.content.Context;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;

import callback.ResponseCallback;
import request.ApiRequest;
import reflect.ResponseTypeToken;

public class FacebookBinder extends ApiRequest {
    public static void bindFacebook(Context context, String auth, ResponseCallback callback) {
        // The empty anonymous subclass keeps the full generic type AppResponseDto<Object>
        // available for parsing the response.
        ResponseTypeToken token =
                new ResponseTypeToken<AppResponseDto<Object>>() {
                };

        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.accessToken = auth;
        // The token is carried in the data field of the shared parameter DTO obtained from
        // getParamDto, and getParamString turns that DTO into the request body.
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = paramDataDto;

        createRequest(context, "https://api.app.example/mapi/facebook/facebook_binding", token, callback).setBody(ParameterDto.getParamString(parameterDto)).send();
    }
}
