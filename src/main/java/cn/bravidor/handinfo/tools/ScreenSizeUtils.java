/*
 * Caches the default display's width and height in pixels. These are read once, when getInstance
 * creates the single shared instance under double-checked locking.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSizeUtils {

    private int screenHeight;
    private int screenWidth;

    private static ScreenSizeUtils instance;

    private ScreenSizeUtils(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        this.screenHeight = outMetrics.heightPixels;
    }

    public static ScreenSizeUtils getInstance(Context context) {
        // Only the first caller's context is used; later calls return the cached sizes, so the
        // values do not follow rotation or display changes.
        if (instance == null)
            synchronized (ScreenSizeUtils.class) {
                if (instance == null) {
                    instance = new ScreenSizeUtils(context);
                }
            }
        return instance;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

}
