/*
 * Checks the server for a newer app version and offers to download and install it.
 * detectionUpdateHttp fetches version data on an IO thread and handles it on the main thread.
 * detectionUpdate compares versions and either shows a toast or opens the upgrade dialog, whose
 * confirm button goes through ConfirmClickListener and PermissionResultCallback to downLoadApk.
 * downLoadApk streams the APK to external storage on a background thread while updating a progress
 * dialog, then launches the system installer.
 */
package cn.bravidor.handinfo.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.bean.DetectionUpdates;
import cn.bravidor.handinfo.network.NetWork;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateApkUtils {

    private static Context context1;
    private static String apkUrl1;
    /**
     * Held statically so the subscriber's terminal callbacks can unsubscribe it; each new check
     * replaces it.
     */
    private static Subscription subscription;

    /**
     * 检测是否升级
     */
    private static void detectionUpdate(Context context, DetectionUpdates detectionUpdates) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // True when the installed version is not below the server's; for example, 1.2 against
        // 1.2.0 counts as up to date.
        boolean panduanVersionName = panduanVersionName(packageInfo.versionName, detectionUpdates.getVersionLast());
        if (panduanVersionName) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        } else {
            context1 = context.getApplicationContext();
            apkUrl1 = detectionUpdates.getVersionUrl();
            // The dialog gets the caller's own context, which ConfirmClickListener later casts to
            // BaseActivity.
            showUpdataDialog(context, detectionUpdates.getVersionUrl(), packageInfo.versionName, detectionUpdates.getVersionLast());
        }
    }


    /**
     * 检测是否升级 HTTP
     */

    public static void detectionUpdateHttp(final Context context) {

        // Network work runs on Schedulers.io and callbacks run on the main thread, so onNext can
        // show toasts and dialogs.
        subscription = NetWork.getDetectionUpdateApi(context).getdetectionUpdates(ParamFactory.createFratory().creaDetectionUpdates("1"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetectionUpdates>() {

                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                        // Both terminal callbacks unsubscribe; on success onCompleted follows
                        // onNext.
                        subscription.unsubscribe();

                    }

                    @Override
                    public void onNext(DetectionUpdates detectionUpdates) {

                        // Only a success value of "1" leads to the version comparison; any other
                        // value ends silently.
                        if (detectionUpdates.getSuccess().equals("1")) {
                            detectionUpdate(context, detectionUpdates);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("TAG2222", String.valueOf(e.getMessage()));
                        subscription.unsubscribe();

                    }
                });

    }

    /**
     * 从服务器下载Apk
     */
    static void downLoadApk(final Context context, final String urlString) {
        final ProgressDialog pd;    //	进度条对话框
        // The dialog is built and shown on the calling thread; only the download runs on the new
        // thread.
        pd = new ProgressDialog(context);
        pd.setCancelable(false);//下载完成前不可取消
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(urlString, pd);
                    // Waits 3 seconds after the download, with the dialog still shown, before
                    // starting the installer.
                    Thread.sleep(3000);
                    // A null file means external storage was not mounted; the dialog is then just
                    // dismissed.
                    if (file != null) {
                        installApk(context, file);
                    }
                } catch (Exception e) {
                    // Network, file and install errors are only printed; the finally block still
                    // dismisses the dialog.
                    e.printStackTrace();
                } finally {
                    pd.dismiss();
                }
            }
        }.start();
    }


    /**
     * 安装新版本
     */
    private static void installApk(Context context1, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            // NEW_TASK lets startActivity run from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The authority has to match the FileProvider declared in the manifest, built here
            // from App.applicationName.
            Uri contentUri = FileProvider.getUriForFile(context1, App.applicationName + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context1.startActivity(intent);
    }


    /**
     * @param now    当前版本号
     * @param server 服务器版本号
     * @return 当前版本不低于服务器版本时返回 true
     */
    private static boolean panduanVersionName(String now, String server) {
        // Pads each version to at least three parts; three passes cover a single-part string: "2"
        // becomes "2.0" and then "2.0.0".
        for (int i = 0; i < 3; i++) {
            if (now.split("\\.").length < 3) {
                now = now + ".0";
            }
            if (server.split("\\.").length < 3) {
                server = server + ".0";
            }
        }
        String[] now2 = now.split("\\.");
        String[] server2 = server.split("\\.");

        // Parts are compared numerically over the current version's length, and the first unequal
        // part decides; 1.10.0 against 1.9.3 returns true at index 1 because 10 > 9. Each part
        // must be a plain integer, or parseInt throws NumberFormatException.
        for (int i = 0; i < now2.length; i++) {

            if (Integer.parseInt(now2[i]) < Integer.parseInt(server2[i])) {
                return false;
            } else {
                if (Integer.parseInt(now2[i]) > Integer.parseInt(server2[i])) {
                    return true;
                }
            }
        }
        // All compared parts are equal, so the same version counts as up to date.
        return true;
    }

    /**
     * 弹出升级对话框
     */
    private static void showUpdataDialog(Context context, String url, String nowVersionName, String serverVersionName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be dismissed without choosing a button; Cancel, with a null listener,
        // only closes it.
        builder.setCancelable(false);

        builder.setTitle("版本升级");
        builder.setMessage("当前版本:" + nowVersionName + "," + "最新版本:" + serverVersionName + "是否下载新版本");
        builder.setPositiveButton("确定", new ConfirmClickListener(context, url));
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * 从服务端获取APK安装包
     *
     * @param path 下载地址
     * @param pd   进度条对话框
     * @return 下载的文件，sdcard 不可用时返回 null
     * @throws Exception
     */
    private static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is mounted; otherwise null is returned and no
            // request is made.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                // A 5000 ms connect timeout; the progress maximum comes from the content length
                // reported by the server.
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                InputStream is = conn.getInputStream();
                // Always writes the same file name at the external storage root, so each download
                // overwrites the previous one.
                File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    // 100 KB buffer; progress is the running byte total, so after three full reads
                    // it stands at 307200.
                    byte[] buffer = new byte[1024 * 100];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //获取当前下载量
                        pd.setProgress(total);
                    }
                } finally {
                    // The nested finally closes the input streams even if closing the output
                    // stream throws.
                    try {
                        fos.close();
                    } finally {
                        bis.close();
                        is.close();
                    }
                }
                return file;
            } finally {
                // The connection is disconnected on every path, after the streams have been
                // closed.
                conn.disconnect();
            }
        } else {
            return null;
        }
    }

}
