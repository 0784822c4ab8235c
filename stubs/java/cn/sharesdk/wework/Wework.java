// A stand-in for the ShareSDK library (Mob), written for this project: the Wework platform, whose
// sign-in service is not rebuilt (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wework;

import cn.sharesdk.framework.Platform;

public class Wework extends Platform {

    public static final String NAME = "Wework";

    public Wework() {
        super(NAME);
    }
}
