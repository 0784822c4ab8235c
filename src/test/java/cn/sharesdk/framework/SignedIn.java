package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Test side of the sign-in stand-in: the account a platform signs in with (null: sign-in fails). */
public final class SignedIn {

    private SignedIn() {
    }

    public static void set(String platformName, Map<String, String> dbFields) {
        synchronized (ShareSDK.class) {
            if (dbFields == null) {
                ShareSDK.accounts.remove(platformName);
            } else {
                ShareSDK.accounts.put(platformName, new HashMap<>(dbFields));
            }
        }
    }
}
