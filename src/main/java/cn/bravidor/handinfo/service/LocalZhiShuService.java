/*
 * Android Service with no binding interface; it can be started but not bound.
 */
package cn.bravidor.handinfo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocalZhiShuService extends Service {
    public LocalZhiShuService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
