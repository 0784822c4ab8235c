// A stand-in for the AMap location SDK, written for this project: hears the reports of an
// AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
