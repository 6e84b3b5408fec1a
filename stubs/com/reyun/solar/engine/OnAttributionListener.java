// Stand-in for Reyun SolarEngine's attribution listener (no registry serves SolarEngine).
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject data);

    void onAttributionFail(int code);
}
