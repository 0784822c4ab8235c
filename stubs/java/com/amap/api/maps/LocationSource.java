// A stand-in for the AMap map SDK, written for this project: the source of the map's own
// location. The map activates it when its location layer is enabled and passes a listener that
// takes the fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
