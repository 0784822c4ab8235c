// A stand-in for the ShareSDK library (Mob), written for this project: the base class of an
// adapter for the authorization page. The stand-in shows no such page, so nothing calls these.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
