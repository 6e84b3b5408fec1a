// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.common.interf;

public interface IKwaiAdLoader<T> {
    void loadAd(T request);

    void release();
}
