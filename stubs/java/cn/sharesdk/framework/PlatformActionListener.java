// A stand-in for the ShareSDK library (Mob), written for this project: the listener that hears
// the outcome of a platform action (see Platform.showUser).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
