// Stand-in for Android_CN_OAID's result callback (no registry serves Android_CN_OAID).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
