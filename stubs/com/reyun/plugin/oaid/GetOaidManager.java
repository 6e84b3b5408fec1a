// Stand-in for Reyun SolarEngine's OAID plugin (no registry serves SolarEngine): holds the OAID
// the app read, for the engine to send with its data.
package com.reyun.plugin.oaid;

public class GetOaidManager {
    private static final GetOaidManager INSTANCE = new GetOaidManager();
    private volatile String mOaid;

    public static GetOaidManager getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        mOaid = oaid;
    }

}
