// A stand-in for the ShareSDK library (Mob), written for this project: the QQ platform, whose
// sign-in service is not rebuilt (see cn.sharesdk.framework.Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
