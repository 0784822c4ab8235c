/*
 * Produces a device identifier string. When both the device and the target SDK are above Android
 * P, it derives a name-based UUID from the Android ID. It falls back first to a UUID built from
 * build-property lengths and a serial, then to a random UUID. Otherwise it reads the telephony
 * device ID, or the Android ID, and returns null without phone-state permission.
 */
package cn.bravidor.handinfo.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class PhoneUtils {
    /**
     * 获取设备唯一id
     */
    public static String getDeviceId(Context context) {
        // Both the app's target SDK and the running OS must be above P (API 28); if either is not,
        // the telephony path runs, and that path can return null.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return PhoneUtils.getUniqueID(context);
        } else {
            return PhoneUtils.getTelId(context);
        }
    }

    /**
     * 通过 TelephonyManager 获取设备id，无 READ_PHONE_STATE 权限时返回 null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getTelId(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String tellId;
        // When TelephonyManager reports no device ID, the Android ID from secure settings is used
        // instead.
        if (tm.getDeviceId() == null) {
            tellId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            tellId = tm.getDeviceId();
        }
        return tellId;
    }

    /**
     * 获取本地UUID
     */
    private static String getUUID(Context context) {
        // "35" followed by 13 digits taken from the lengths of build properties
        String m_szDevIDShort =
                "35"
                        + Build.BOARD.length() % 10
                        + (Build.BRAND.length()) % 10
                        + (Build.CPU_ABI != null ? Build.CPU_ABI.length() % 10 : 0)
                        + (Build.DEVICE.length()) % 10
                        + (Build.DISPLAY.length()) % 10
                        + (Build.HOST.length()) % 10
                        + (Build.ID.length()) % 10
                        + (Build.MANUFACTURER.length()) % 10
                        + (Build.MODEL.length()) % 10
                        + (Build.PRODUCT.length()) % 10
                        + (Build.TAGS.length()) % 10
                        + (Build.TYPE.length()) % 10
                        + (Build.USER.length()) % 10; // 13 digits
        // The serial supplies the UUID's low 64 bits through its hash; the high 64 bits come from
        // the hash of the digit string built above, where each length mod 10 adds one digit (a
        // BOARD of length 12 adds 2).
        String serial = null;// 序列号

        // On P and lower the hardware serial is read; above P, or after any exception in the try,
        // a random UUID is mixed into the serial, so the result differs on every call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ContextCompat.checkSelfPermission(context,
                            android.Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // From O onward Build.getSerial needs phone-state permission; without it
                        // this method returns null and the caller's next fallback applies.
                        return null;
                    }
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
                // 使用UUID生成唯一识别码
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                serial = "serial" + UUID.randomUUID().toString();
            }
        } else {
            serial = "unknown" + UUID.randomUUID().toString();
        }
        // Each hash is a 32-bit int widened to long with sign extension, so a hash of -1 fills its
        // whole 64-bit half with ones.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 根据 Android ID 获得设备唯一ID
     */
    private static String getUniqueID(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = "";

        // An empty Android ID, or the one fixed value compared here, is skipped, leaving id empty
        // so the fallbacks below run.
        if (!TextUtils.isEmpty(androidID) && !"9774d56d682e549c".equals(androidID)) {
            try {
                // nameUUIDFromBytes yields a version 3 UUID, so the same Android ID always maps to
                // the same string.
                id = UUID.nameUUIDFromBytes(androidID.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                id = null;
            }
        }
        // Catches both the skipped case (empty string) and the encoding failure (null).
        if (TextUtils.isEmpty(id)) {
            id = getUUID(context);
        }
        // Last fallback, so getUniqueID never returns null or an empty string.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }

        return id;
    }
}
