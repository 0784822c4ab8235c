/*
 * Handles network errors. A socket timeout only shows a short toast; other errors, and direct
 * checkNetWork calls, query ConnectivityManager. When there is no active network, one shared
 * AlertDialog offers to open the wireless settings. The static builder marks that open prompt for
 * every caller.
 */
package cn.bravidor.handinfo.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.net.check.NetworkChecker;

import cn.bravidor.handinfo.R;

import java.net.SocketTimeoutException;

public class NetWorkTools {
    static AlertDialog.Builder builder;
    static View view;
    private static Context tmpContext;


    /**
     * The result of checkNetWork is dropped here; the call matters only for the prompt it may
     * show.
     */
    public static void NetException(Context mcontext, Throwable e, View view) {
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showMsg_By_String(mcontext, "网络错误", Toast.LENGTH_SHORT);
        } else {
            checkNetWork(mcontext);
        }
    }


    /**
     * 判断联网
     */
    public static boolean checkNetWork(final Context mcontext) {
        //判断网络是否可联
        ConnectivityManager conMan = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean netState;
        // Only a missing active network shows the prompt. A network that exists but reports
        // isAvailable() false returns false without a prompt.
        if (conMan.getActiveNetworkInfo() == null) {
            netState = false;
            setNetWork(mcontext);
        } else {
            netState = conMan.getActiveNetworkInfo().isAvailable();
        }
        //网络可联为true 不可联为false
        return netState;
    }

    private static void setNetWork(final Context mcontext) {
        // A non-null builder marks a prompt as open, so only one appears at a time. Both buttons
        // and any dismissal clear it so the next failure can prompt again; a prompt whose activity
        // is gone is dropped too.
        if (builder != null && NetworkChecker.isOwnerGone(builder.getContext())) {
            builder = null;
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(mcontext);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("网络提示信息");
            builder.setMessage("网络不可用，如果继续，请先设置网络！");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = null;
                    //判断手机系统的版本  即API大于10 就是3.0或以上版本
                    if (android.os.Build.VERSION.SDK_INT > 10) {

                        intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    builder = null;
                    // Started from the context of the call that opened this prompt, not from any
                    // later caller's context.
                    mcontext.startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    builder = null;
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    builder = null;
                }
            });
            builder.create();
            builder.show();
        }
    }

}
