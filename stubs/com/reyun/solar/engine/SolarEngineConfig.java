// Stand-in for Reyun SolarEngine's configuration (no registry serves SolarEngine).
package com.reyun.solar.engine;

/**
 * Keeps the debug flag and attribution listener that SolarEngineManager reads.
 */
public class SolarEngineConfig {
    final boolean debugModel;
    OnAttributionListener attributionListener;

    SolarEngineConfig(boolean debugModel) {
        this.debugModel = debugModel;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public static class Builder {
        private boolean mDebugModel;

        public Builder isDebugModel(boolean debugModel) {
            mDebugModel = debugModel;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(mDebugModel);
        }
    }
}
