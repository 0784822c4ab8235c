/*
 * Serializable ad entry holding a picture id, a URL and a path, with plain getters and setters.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

public class Ad implements Serializable {
    private String PictureId;
    private String URL;
    private String path;

    public String getPath() {
        return path;
    }

    public String getPictureId() {
        return PictureId;
    }

    public String getURL() {
        return URL;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureId(String pictureId) {
        PictureId = pictureId;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        // Joins all three fields with labels, so a partly filled ad prints as, for example,
        // "PictureId=null  URL=x  path=null".
        return "PictureId=" + PictureId + "  URL=" + URL + "  path=" + path;
    }
}
