/*
 * Fetches the recommended home list from the api host through the shared HttpClient. The response
 * is parsed as an AppResponseDto wrapping a ParamDataDto list.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;

import java.lang.reflect.Type;
import java.util.List;

import http.HttpClient;
import http.HttpRequest;
import util.AppConfig;

public class RecommendedApi {

    /**
     * Created eagerly when the class loads, so the shared HttpClient's base url is set as soon as
     * this class is first used; each further construction sets it again.
     */
    public static final RecommendedApi instance = new RecommendedApi();

    public RecommendedApi() {
        HttpClient.getInstance().setBaseUrl(AppConfig.resolveUrl("https://api.example")) ;
    }

    public static RecommendedApi getInstance() {
        return instance;
    }

    public void requestRecommended(HttpRequest request) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal cannot carry, for the response parser.
        Type type = new TypeToken<AppResponseDto<List<ParamDataDto>>>() {
        }.getType();
        request
                .setUrl("https://api.example/mapi/home/recommended")
                .setResponseType(type)
                .setShowErrorToast(false)
                .setCacheOnly(false)
                .executeInBackground();
    }

}
