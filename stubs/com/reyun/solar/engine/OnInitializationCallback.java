// Stand-in for Reyun SolarEngine's initialization callback (no registry serves SolarEngine).
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int resultCode);
}
