/*
 * Connects a mediation framework's custom native ad slot to the ads SDK's NativeAdLoader.
 * loadCustomNetworkAd reads the placement id and unit type from the server extras. It then has the
 * init manager singleton initialise the SDK and, on success, calls startLoad. startLoad, and the
 * matching instance method loadNativeAd, turn server and local extras into a NativeAdConfiguration
 * and fire a request whose listeners report success or failure through the adapter. The nativeAd
 * field is shared between the loaded callback, which sets it, and the click and impression
 * callbacks, which forward to it only once it is set.
 */
package com.torvolia.network.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;
import com.torvolia.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

public class HuaweiTUAdapter extends CustomNativeAdapter {
    /**
     * Wrapper for the latest loaded ad. Each load clears it and only the loaded callback sets it,
     * so click or impression events that arrive before a successful load are dropped.
     */
    CustomNativeAd nativeAd;
    /**
     * Taken from the "ad_id" server extra. The loader builder and createAdParam both read it, so
     * it must be set before startLoad runs.
     */
    String placementId;
    private final boolean ready = false;
    /**
     * Comes from the "unit_type" server extra, which falls back to "0" when the key is absent, and
     * is passed unchanged to createAdParam.
     */
    private String unitType = "0";

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        // Name and version both come from the init manager singleton, so the adapter reports
        // whatever that manager holds.
        return HuaweiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return HuaweiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        placementId = TUInitMediation.getStringFromMap(serverExtras, "ad_id");
        unitType = TUInitMediation.getStringFromMap(serverExtras, "unit_type", "0");

        // The request is made only from the init success callback, so no load starts before the
        // SDK is initialised.
        if (!TextUtils.isEmpty(placementId) && context != null) {
            HuaweiTUInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    // startLoad is static and takes this adapter explicitly; its listeners write
                    // the result back into this instance's nativeAd field.
                    startLoad(HuaweiTUAdapter.this, context, serverExtras, localExtras);
                }

                @Override
                public void onFail(String message) {
                    notifyATLoadFail("", message);
                }
            });
            // Returning here stops the init path from also reaching the failure report below.
            return;
        }
        // The context check wins when both fail: a null context with an empty ad_id reports
        // "context is null.".
        notifyATLoadFail("", context == null ? "context is null." : "AdId is empty.");
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean z, boolean z2) {
        // Both consent flags go straight to the init manager, and its result is returned
        // unchanged.
        return HuaweiTUInitManager.getInstance().setUserDataConsent(context, z, z2);
    }

    /**
     * Builds and sends the same request as startLoad, but uses this instance instead of an adapter
     * argument.
     */
    private void loadNativeAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        nativeAd = null;
        boolean isMute = true;
        // Starts muted when the key is absent or its value parses to 0, while any other integer,
        // e.g. 1, starts with sound. A non-numeric value throws NumberFormatException out of the
        // method, because these server extras are parsed outside any try block.
        if (serverExtras.containsKey("video_muted")) {
            isMute = Integer.parseInt(serverExtras.get("video_muted").toString()) == 0;
        }
        // Multi-image requests are enabled only when multi_img parses to exactly 1.
        boolean z = serverExtras.containsKey("multi_img") && Integer.parseInt(serverExtras.get("multi_img").toString()) == 1;
        int i = 1;
        // Values 0, 2, 3 and 4 pass through as the media aspect. A value of 1, an absent key or
        // any other integer leaves it at 1, so 7 gives 1.
        if (serverExtras.containsKey("media_ratio")) {
            int parseInt = Integer.parseInt(serverExtras.get("media_ratio").toString());
            if (parseInt == 0) {
                i = 0;
            } else if (parseInt != 1) {
                if (parseInt == 2) {
                    i = 2;
                } else if (parseInt == 3) {
                    i = 3;
                } else if (parseInt == 4) {
                    i = 4;
                }
            }
        }
        int i2 = 2;
        // 0 gives direction 0 and 1 gives 1; any other value, or no key, gives 2, so 5 gives 2.
        if (serverExtras.containsKey("orientation")) {
            int parseInt2 = Integer.parseInt(serverExtras.get("orientation").toString());
            if (parseInt2 != 0) {
                if (parseInt2 != 1) {
                    i2 = 2;
                } else {
                    i2 = 1;
                }
            } else {
                i2 = 0;
            }
        }
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, this.placementId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                if (nativeAd != null) {
                    // Creative type 99 is reported as a load failure and no wrapper is created.
                    if (nativeAd.getCreativeType() == 99) {
                        HuaweiTUAdapter.this.notifyATLoadFail("", "not support creativeType is 99");
                        return;
                    }
                    // The wrapper is stored before success is signalled, so the first click or
                    // impression already finds a non-null nativeAd.
                    HuaweiTUAdapter.this.nativeAd = new HuaweiTUNativeAd(context, nativeAd);
                    // The adapter's load and bidding listeners are both handed over with the
                    // wrapper.
                    HuaweiTUInitManager.getInstance().notifyLoadSucceed(false, null, HuaweiTUAdapter.this.mLoadListener, HuaweiTUAdapter.this.mBiddingListener, HuaweiTUAdapter.this.nativeAd);
                    return;
                }
                HuaweiTUAdapter.this.notifyATLoadFail("", "nativeAd is null");
            }
        }).setAdListener(new AdListener() {
            @Override
            public final void onAdClicked() {
                CustomNativeAd customNativeAd = HuaweiTUAdapter.this.nativeAd;
                if (customNativeAd != null) {
                    customNativeAd.notifyAdClicked();
                }
            }

            @Override
            public final void onAdFailed(int i) {
                // The SDK error code becomes the failure code string, with an empty message.
                HuaweiTUAdapter.this.notifyATLoadFail(String.valueOf(i), "");
            }

            @Override
            public final void onAdImpression() {
                CustomNativeAd customNativeAd = HuaweiTUAdapter.this.nativeAd;
                if (customNativeAd != null) {
                    customNativeAd.notifyAdImpression();
                }
            }
        });
        // Mute state, aspect and direction are always set. Multi-image, custom dislike and choices
        // position are added only when their extras request them.
        NativeAdConfiguration.Builder mediaDirection = new NativeAdConfiguration.Builder().setVideoConfiguration(new VideoConfiguration.Builder().setStartMuted(isMute).build()).setMediaAspect(i).setMediaDirection(i2);
        if (z) {
            mediaDirection.setRequestMultiImages(true);
        }
        // The value must be a Boolean. A wrong type or a null value throws inside the try, the
        // catch swallows it, and the option stays unset.
        if (localExtras.containsKey("huawei_request_custom_dislike")) {
            try {
                mediaDirection.setRequestCustomDislikeThisAd(((Boolean) localExtras.get("huawei_request_custom_dislike")).booleanValue());
            } catch (Throwable unused) {
            }
        }
        // Values 0 through 4 pass through as the choices position and any other integer becomes
        // -1, so 9 gives -1. A non-numeric value is caught and no position is set.
        if (localExtras.containsKey("ad_choices_placement")) {
            try {
                int parseInt3 = Integer.parseInt(localExtras.get("ad_choices_placement").toString());
                int i3 = 0;
                if (parseInt3 != 0) {
                    if (parseInt3 == 1) {
                        i3 = 1;
                    } else if (parseInt3 == 2) {
                        i3 = 2;
                    } else if (parseInt3 == 3) {
                        i3 = 3;
                    } else if (parseInt3 == 4) {
                        i3 = 4;
                    } else {
                        i3 = -1;
                    }
                }
                mediaDirection.setChoicesPosition(i3);
            } catch (Throwable unused2) {
            }
        }
        builder.setNativeAdOptions(mediaDirection.build());
        // createAdParam receives the local extras before the server extras, the reverse of this
        // method's parameter order.
        builder.build().loadAd(HuaweiTUInitManager.getInstance().createAdParam(false, this.placementId, localExtras, serverExtras, this.unitType));
    }

    /**
     * Static form of the request: map holds server extras and map2 holds local extras. The
     * anonymous listeners capture adapter and context, so results reach the adapter passed in.
     */
    public static void startLoad(HuaweiTUAdapter adapter, Context context, Map map, Map map2) {
        adapter.nativeAd = null;
        boolean z = true;
        if (map.containsKey("video_muted")) {
            // Same rule as loadNativeAd: an absent key or 0 starts muted, and a non-numeric value
            // throws out of this call.
            z = Integer.parseInt(map.get("video_muted").toString()) == 0;
        }
        boolean z2 = map.containsKey("multi_img") && Integer.parseInt(map.get("multi_img").toString()) == 1;
        int i = 1;
        // Aspect mapping: 0, 2, 3 and 4 pass through, and anything else stays 1.
        if (map.containsKey("media_ratio")) {
            int parseInt = Integer.parseInt(map.get("media_ratio").toString());
            if (parseInt == 0) {
                i = 0;
            } else if (parseInt != 1) {
                if (parseInt == 2) {
                    i = 2;
                } else if (parseInt == 3) {
                    i = 3;
                } else if (parseInt == 4) {
                    i = 4;
                }
            }
        }
        int i2 = 2;
        // Direction mapping: 0 and 1 pass through, and everything else, including no key, becomes
        // 2.
        if (map.containsKey("orientation")) {
            int parseInt2 = Integer.parseInt(map.get("orientation").toString());
            if (parseInt2 != 0) {
                if (parseInt2 != 1) {
                    i2 = 2;
                } else {
                    i2 = 1;
                }
            } else {
                i2 = 0;
            }
        }
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, adapter.placementId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                if (nativeAd != null) {
                    // A creative of type 99 fails the load before any wrapper is stored.
                    if (nativeAd.getCreativeType() == 99) {
                        adapter.notifyATLoadFail("", "not support creativeType is 99");
                        return;
                    }
                    adapter.nativeAd = new HuaweiTUNativeAd(context, nativeAd);
                    HuaweiTUInitManager.getInstance().notifyLoadSucceed(false, null, adapter.mLoadListener, adapter.mBiddingListener, adapter.nativeAd);
                    return;
                }
                adapter.notifyATLoadFail("", "nativeAd is null");
            }
        }).setAdListener(new AdListener() {
            @Override
            public final void onAdClicked() {
                CustomNativeAd customNativeAd = adapter.nativeAd;
                if (customNativeAd != null) {
                    customNativeAd.notifyAdClicked();
                }
            }

            @Override
            public final void onAdFailed(int i) {
                // Failure is reported by numeric code only.
                adapter.notifyATLoadFail(String.valueOf(i), "");
            }

            @Override
            public final void onAdImpression() {
                CustomNativeAd customNativeAd = adapter.nativeAd;
                if (customNativeAd != null) {
                    customNativeAd.notifyAdImpression();
                }
            }
        });
        NativeAdConfiguration.Builder mediaDirection = new NativeAdConfiguration.Builder().setVideoConfiguration(new VideoConfiguration.Builder().setStartMuted(z).build()).setMediaAspect(i).setMediaDirection(i2);
        if (z2) {
            mediaDirection.setRequestMultiImages(true);
        }
        if (map2.containsKey("huawei_request_custom_dislike")) {
            try {
                // A non-Boolean or null value is swallowed, leaving the dislike option unset.
                mediaDirection.setRequestCustomDislikeThisAd(((Boolean) map2.get("huawei_request_custom_dislike")).booleanValue());
            } catch (Throwable unused) {
            }
        }
        if (map2.containsKey("ad_choices_placement")) {
            try {
                // Out-of-range integers map to -1, and unparsable text leaves the position unset.
                int parseInt3 = Integer.parseInt(map2.get("ad_choices_placement").toString());
                int i3 = 0;
                if (parseInt3 != 0) {
                    if (parseInt3 == 1) {
                        i3 = 1;
                    } else if (parseInt3 == 2) {
                        i3 = 2;
                    } else if (parseInt3 == 3) {
                        i3 = 3;
                    } else if (parseInt3 == 4) {
                        i3 = 4;
                    } else {
                        i3 = -1;
                    }
                }
                mediaDirection.setChoicesPosition(i3);
            } catch (Throwable unused2) {
            }
        }
        builder.setNativeAdOptions(mediaDirection.build());
        // Local extras (map2) go before server extras (map), as in loadNativeAd.
        builder.build().loadAd(HuaweiTUInitManager.getInstance().createAdParam(false, adapter.placementId, map2, map, adapter.unitType));
    }
}
