// A stand-in for the ShareSDK library (Mob), written for this project: the sign-in and share
// services are not rebuilt. It hands out the platforms by name; with no service behind them, the
// signed-in account of a platform is whatever a test put in accounts (none: sign-in fails).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wework.Wework;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    /** The account that Platform.showUser reports per platform name, as the PlatformDb fields it fills. */
    static final Map<String, Map<String, String>> accounts = new HashMap<>();

    /**
     * The platform of that name (QQ.NAME, Wechat.NAME, Wework.NAME), the same instance on each call;
     * null for any other name.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (Wework.NAME.equals(name)) {
                platform = new Wework();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    static synchronized Map<String, String> getAccount(String platformName) {
        return accounts.get(platformName);
    }
}
