// A stand-in for the ShareSDK library (Mob), written for this project: the Wechat platform, whose
// sign-in service is not rebuilt (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
