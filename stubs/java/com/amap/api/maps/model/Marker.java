// A stand-in for the AMap map SDK, written for this project: a marker on the map, made by
// AMap.addMarker. performClick is the stand-in's own: the map calls it for a tap on the marker,
// and a test may call it to click the marker.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private final MarkerOptions options;

    /**
     * Made by AMap.addMarker.
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /**
     * Clicks the marker: the map's OnMarkerClickListener hears it; unless it returns true, the
     * marker's info window is shown.
     */
    public boolean performClick() {
        return map.dispatchMarkerClick(this);
    }
}
