/*
 * Carries every goods field from GoodsInfoModel plus a flag recording whether the banner's ad was
 * shown.
 */
package com.quavonex.playstar.data.model.mall;

/**
 * 商品banner
 */
public class GoodsBannerModel extends GoodsInfoModel {

    private boolean adImpression;//广告曝光

    public boolean isAdImpression() {
        return adImpression;
    }

    public void setAdImpression(boolean adImpression) {
        this.adImpression = adImpression;
    }
}
