/*
 * Extends the authorization page adapter only to log its creation and destruction, calling the
 * superclass first each time.
 */
package cn.bravidor.handinfo.adapter;

import android.util.Log;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAdapter extends AuthorizeAdapter{

    private static final String TAG =  "MyAdapter";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate:" );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: "); }
}
