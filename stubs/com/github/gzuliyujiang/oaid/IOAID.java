// Stand-in for Android_CN_OAID's provider interface (no registry serves Android_CN_OAID): one
// vendor's way to read the device's OAID.
package com.github.gzuliyujiang.oaid;

public interface IOAID {
    boolean supported();

    void doGet(IGetter getter);
}
