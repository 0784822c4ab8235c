// A stand-in for the ShareSDK library (Mob), written for this project: the sign-in service is not
// rebuilt. showUser reports the account a test put in ShareSDK's accounts, otherwise an error, to
// the platform's listener.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Forgets the signed-in account (the db is emptied).
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and reports the user (account null: the signed-in user). The account comes from
     * ShareSDK's accounts; without one the listener gets onError.
     */
    public void showUser(String account) {
        Map<String, String> fields = ShareSDK.getAccount(name);
        if (fields == null) {
            if (listener != null) {
                listener.onError(this, 8, new Throwable("第三方登录服务不可用"));
            }
            return;
        }
        db.putAll(fields);
        if (listener != null) {
            listener.onComplete(this, 8, new HashMap<String, Object>(fields));
        }
    }

    /**
     * The content handed to a platform when sharing, as a map of named values.
     */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
