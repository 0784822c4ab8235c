/*
 * Version-check response: success, message, latest version, download URL and version date, all as
 * strings. Unlike the other result types, it does not extend BaseResults, so it has no token,
 * check code or status fields.
 */
package cn.bravidor.handinfo.bean;

public class DetectionUpdates  {
    /**
     * A String here, whereas BaseResults holds Success as an int.
     */
    private String Success;
    private String Message;
    private String VersionLast;
    private String VersionUrl;
    private String VersionDate;

    public String getMessage() {
        return Message;
    }

    public String getSuccess() {
        return Success;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public String getVersionLast() {
        return VersionLast;
    }

    public String getVersionUrl() {
        return VersionUrl;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }

    public void setVersionLast(String versionLast) {
        VersionLast = versionLast;
    }

    public void setVersionUrl(String versionUrl) {
        VersionUrl = versionUrl;
    }

    @Override
    public String toString() {
        // Prints all five fields, each quoted; a missing one shows as Success='null'.
        return "DetectionUpdates{" +
                "Success='" + Success + '\'' +
                ", Message='" + Message + '\'' +
                ", VersionLast='" + VersionLast + '\'' +
                ", VersionUrl='" + VersionUrl + '\'' +
                ", VersionDate='" + VersionDate + '\'' +
                '}';
    }
}
