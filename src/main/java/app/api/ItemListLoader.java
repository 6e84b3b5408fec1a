/*
 * Fetches information labels and caches the returned list in AppStore before passing the outcome
 * to the caller. Because the cache is written first, the callback's onSuccess already sees the new
 * labels. Errors are forwarded unchanged, and a null callback is tolerated on both paths.
 */
package app.api;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.AppResponseDto;

import java.util.List;

import app.core.AppStore;
import callback.ResponseCallback;
import app.AppContext;

public class ItemListLoader {

    public static void fetchItemList(ResponseCallback callback) {
        PlayStarApi.fetchInformationLabels(AppContext.getContext(), new ResponseCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onError(responseBean);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // A null result skips caching but is still passed to onSuccess.
                if (result != null) {
                    AppResponseDto appResponseDto = (AppResponseDto) result;
                    // The response data is cast to a List, so a payload of another type would
                    // throw ClassCastException inside this callback.
                    List list = (List) appResponseDto.data;
                    AppStore.getInstance().setCachedLabels(list);
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
