package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * The device as BaseActivity records it once: its id (ANDROID_ID), model and system version.
 */
public class Device implements Serializable {

    private String imei;
    private String systemTypeString;
    private String systemVersion;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSystemTypeString(String systemTypeString) {
        this.systemTypeString = systemTypeString;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
