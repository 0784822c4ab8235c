/*
 * Stores arbitrary objects in a named SharedPreferences file by Java-serializing them and saving
 * the Base64 text under a key; getInfo reverses this. newInstance opens the file and replaces the
 * static instance. An empty string is the stored form for null or deleted entries, and str2Obj
 * maps it back to null.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

public class SharedPreferencesTools {

    public static final String PHONE_INFO = "phoneInfo";//手机信息
    public static final String SHARE_USER = "allUser";//用户
    public static final String SHARE_CURRENT = "shareCurrent";//当前用户信息
    public static final String CONST_TOKNE = "constToken";

    /**
     * The "no value" marker: deleteInfo writes it, getInfo uses it as the default, and str2Obj
     * returns null for it.
     */
    public static final String KEY_NULL = "";
    public static final String KEY_RUN = "isFirstRun";

    public static final String KEY_USER = "info_user";
    public static final String KEY_REMEMBER = "info_login";
    public static final String LOGIN_YZM = "login_yzm";
    public static final String LOGIN_TYPE = "login_type";
    public static final String IS_YINSI = "is_yinsi";
    public static final String OPEN_FINGER = "open_finger";
    public static final String ChANGE_FINGER = "change_finger";

    public static final String FONT_SIZE = "fongSize";

    public static final String KEY_CURRENT_USER = "currentUser";

    public static final String SHARE_APP = "appinfo";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_TAG = "tag";
    public static final String KEY_XG_TOKEN = "xg_push_token";
    public static final String LAST_XG_BING_DATE = "xg_bing_date";
    public static final String LASTUPDATA_DATE = "lastupdata_date";



    private SharedPreferences share;
    private static SharedPreferencesTools sharedPreferencesTools;

    public static SharedPreferencesTools newInstance(Context context, String preferences_name) {
        sharedPreferencesTools = new SharedPreferencesTools(context, preferences_name);
        return sharedPreferencesTools;
    }


    private SharedPreferencesTools(Context context, String preferences_name) {

        share = context.getSharedPreferences(preferences_name,
                Context.MODE_APPEND);
    }


    private String obj2Str(Object object) throws IOException {
        // A null object is stored as the empty marker, so reading it back yields null.
        if (object == null)
            return "";
        ByteArrayOutputStream arrayOutputStream;
        ObjectOutputStream outputStream;
        arrayOutputStream = new ByteArrayOutputStream();
        outputStream = new ObjectOutputStream(arrayOutputStream);
        outputStream.writeObject(object);
        // Base64.DEFAULT wraps long output with line breaks; str2Obj decodes with the same flag,
        // which accepts them.
        String str = new String(Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT));
        outputStream.close();
        return str;
    }

    public void clearInfo() {
        SharedPreferences.Editor editor2 = share.edit();
        editor2.clear();
        // commit writes synchronously and blocks the calling thread until the file is written.
        editor2.commit();
    }

    public void deleteInfo(String key) {
        SharedPreferences.Editor editor = share.edit();
        // The key is kept with an empty string, so getAllInfo still lists it while getInfo returns
        // null for it.
        editor.putString(key, KEY_NULL);
        editor.commit();
    }

    public Map<String, ?> getAllInfo() {
        return share.getAll();
    }

    public Object getInfo(String key) {
        // A missing key and a deleted key both read as the empty marker and give null.
        String str = share.getString(key, KEY_NULL);
        Object obj = null;
        // Any read or class-resolution failure is only logged and null is returned, so callers
        // cannot tell a corrupt value from an absent one.
        try {
            obj = str2Obj(str);
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void saveInfo(Object object, String key) {
        SharedPreferences.Editor editor = share.edit();
        // If serialization fails, for example with a NotSerializableException (an IOException),
        // nothing is put, and the commit leaves the old value in place.
        try {
            editor.putString(key, obj2Str(object));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public Object str2Obj(String str) throws StreamCorruptedException, IOException, ClassNotFoundException {
        if (str.equals(KEY_NULL)) {
            return null;
        }
        ObjectInputStream oi;
        // Reverses obj2Str: Base64 text to bytes, then Java deserialization; callers cast the
        // returned object.
        byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream biss = new ByteArrayInputStream(mobileBytes);
        oi = new ObjectInputStream(biss);
        Object user = oi.readObject();
        return user;
    }
}
