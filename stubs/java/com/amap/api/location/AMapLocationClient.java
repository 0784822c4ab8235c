// A stand-in for the AMap location SDK's AMapLocationClient, written for this project: the
// location service is not rebuilt. While started it reports to its listener on the main thread,
// at once and then every interval: the fix a test gave through setTestLocation, otherwise a
// report of no fix (error code 13).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final int ERROR_CODE_NO_FIX = 13;

    private static volatile AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = testLocation;
            if (location == null) {
                location = new AMapLocation("lbs");
                location.setError(ERROR_CODE_NO_FIX, "no location fix",
                        "there is no location service behind this client");
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Test-only: the fix every client reports from now on (null: no fix).
     */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
