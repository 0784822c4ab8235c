// A stand-in for the AMap map SDK, written for this project: the map's control settings. The
// stand-in draws no controls, so the setting is only recorded.
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
