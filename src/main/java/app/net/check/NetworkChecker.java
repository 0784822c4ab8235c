/*
 * Checks whether the device has an active network and, when it has none, shows a single alert that
 * can open wireless settings. isNetworkAvailable is the entry point, and showNetworkDialog builds
 * and shows the dialog. A static builder field marks that a dialog is already up, and all four
 * dialog listeners clear it so the next failed check can show a fresh one. isOwnerGone lets a
 * builder tied to a finished Activity be dropped.
 */
package app.net.check;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class NetworkChecker {


    /**
     * Shared across calls; non-null means a dialog was built and not yet closed, which suppresses
     * duplicates.
     */
    static AlertDialog.Builder dialog;
    public static boolean isNetworkAvailable(final Context context) {


        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network is the only case that shows the dialog; a present but
        // unavailable network just returns false.
        if(conMgr.getActiveNetworkInfo() == null){
            showNetworkDialog(context);
            return false;
        }
        return conMgr.getActiveNetworkInfo().isAvailable();


    }

    private static void showNetworkDialog(final Context context){
        // A builder whose owning Activity is finishing or destroyed is discarded, so a new one can
        // be made on the current context.
        if(dialog!=null && isOwnerGone(dialog.getContext())){
            dialog = null;
        }
        if(dialog==null){
            dialog = new AlertDialog.Builder(context);

            dialog.setIcon(cn.bravidor.handinfo.R.drawable.logo);
            dialog.setTitle("网络提示信息");
            dialog.setMessage("网络不可用，如果继续，请先设置网络！");

            dialog.setPositiveButton("设置",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=null;
                            // Above API level 10 the Wi-Fi settings action is used; older levels
                            // target the settings component by its explicit name.
                            if(Build.VERSION.SDK_INT>10){
                                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            }else{
                                intent = new Intent();
                                ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            NetworkChecker.dialog = null;
                            context.startActivity(intent);


                        }
                    });

            dialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetworkChecker.dialog = null;
                        }
                    });

            dialog.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            NetworkChecker.dialog = null;

                        }
                    });
            dialog.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            NetworkChecker.dialog = null;
                        }
                    });
            dialog.create();
            dialog.show();
        }
    }

    public static boolean isOwnerGone(Context c){
        // Unwraps ContextWrapper layers until an Activity is found; a chain with no Activity, such
        // as an application context, counts as not gone.
        while(c instanceof ContextWrapper){
            if(c instanceof Activity){
                Activity a = (Activity) c;
                return a.isFinishing() || (Build.VERSION.SDK_INT >= 17 && a.isDestroyed());
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return false;
    }
}
