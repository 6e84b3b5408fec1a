// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.api;

import com.kwai.network.sdk.core.KwaiCustomController;

/**
 * Keeps only appId, token and init callback; the builder drops the controller, debug flag and app
 * details, so the controller's privacy answers never reach KwaiAdSDK.init here.
 */
public class SdkConfig {
    private final String appId;
    private final String token;
    private final KwaiInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        token = builder.token;
        initCallback = builder.initCallback;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public KwaiInitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private String appId;
        private String token;
        private KwaiInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder customController(KwaiCustomController controller) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appDomain(String appDomain) {
            return this;
        }

        public Builder appStoreUrl(String appStoreUrl) {
            return this;
        }

        public Builder setInitCallback(KwaiInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
