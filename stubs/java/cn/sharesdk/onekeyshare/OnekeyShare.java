// A stand-in for the OnekeyShare part of the ShareSDK library (Mob), written for this project:
// the share service is not rebuilt. Instead of its platform grid, show() hands the content to the
// system share sheet (an ACTION_SEND chooser), after the customize callback has seen it.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /**
     * Lets the customize callback change the content for the share sheet, then opens a chooser
     * with title as subject and text, followed by url and imageUrl where the text lacks them, as
     * text.
     */
    public void show(Context context) {
        Platform.ShareParams shareParams = new Platform.ShareParams(new HashMap<>(params));
        if (customizeCallback != null) {
            customizeCallback.onShare(new ShareSheet(), shareParams);
        }
        HashMap<String, Object> content = shareParams.toMap();
        String title = (String) content.get("title");
        String text = (String) content.get("text");
        if (text == null) {
            text = "";
        }
        for (String link : new String[]{(String) content.get("url"), (String) content.get("imageUrl")}) {
            if (link != null && !text.contains(link)) {
                text = text.isEmpty() ? link : text + " " + link;
            }
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * The platform the content goes to: the system share sheet.
     */
    private static class ShareSheet extends Platform {
        ShareSheet() {
            super("ShareSheet");
        }
    }
}
