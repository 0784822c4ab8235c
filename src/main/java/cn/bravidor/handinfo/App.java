package cn.bravidor.handinfo;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import cn.bravidor.handinfo.bean.Device;

/**
 * The application: holds the process-wide state that the screens share (login, device, the
 * current activity).
 */
public class App extends Application {

    /** GUID of the logged-in user; null when nobody is logged in. */
    public static String GUID;
    /** Device sign (ANDROID_ID), set by BaseActivity.initDeviceInfo after the privacy consent. */
    public static String SIGNCS;
    public static boolean OPEN_FINGER;
    /** The activity that was created last (BaseActivity sets it). */
    public static Activity activity;
    public static String yzm_login;
    public static String LoginType;
    /** The package name; applicationName + ".fileProvider" is the FileProvider authority. */
    public static String applicationName;
    public static Device device;
    /** Set once LoginActivity's version request has completed. */
    public static boolean ISSEADSIGN;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationName = getPackageName();
    }

    public static App newInstance() {
        return instance;
    }

    /** A large screen (tablet) gets the wider layouts. */
    public static boolean isPad() {
        return (instance.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
