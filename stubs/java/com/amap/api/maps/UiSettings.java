// A stand-in for the AMap map SDK, written for this project: the map's control settings. The
// stand-in draws no controls, so the setting changes nothing.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
