// A stand-in for the OnekeyShare part of the ShareSDK library (Mob), written for this project:
// lets the caller change the shared content for the platform it goes to.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
