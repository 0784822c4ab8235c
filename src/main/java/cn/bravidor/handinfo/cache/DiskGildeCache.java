/*
 * Measures and empties image cache folders for UI code. clearImageDiskCache asks Glide to drop its
 * disk cache, moving off the main thread when needed. getCacheSize walks the customCache folder on
 * an IO thread and posts a readable size string on RxBus, so the result arrives later rather than
 * as a return value. deleteFilesByDirectory removes files from the same folder and shows a toast
 * when done. The running byte total is one static field shared by every size query.
 */
package cn.bravidor.handinfo.cache;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.LoadingDialog;

import rx.Subscriber;
import rx.functions.Func1;

import java.io.File;
import java.math.BigDecimal;

/**
 * glide 的缓存操作
 */

public class DiskGildeCache {

    /**
     * Running byte total for getFolderSize, reset to 0 when each size query subscribes and grown
     * in onNext on the main thread.
     */
    private static long size=0;

    private static final String TAG = "DiskGildeCache";

    /**
     * 清理缓存
     *
     * @param context Context
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //磁盘缓存不能在主线程清理，另开线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context.getApplicationContext()).clearDiskCache();
                    }
                }).start();
            } else { //已在子线程中
                Glide.get(context.getApplicationContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 计算缓存文件夹的大小，结果通过 RxBus 发送
     * @param context
     * @throws Exception
     */
    public static void getCacheSize(Context context) throws Exception {
        File file = new File(context.getApplicationContext().getCacheDir() + "/customCache");

        getFolderSize(file);

    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @throws Exception
     */
    private static void getFolderSize(File file) throws Exception {


        if (file.isDirectory()){
            // Walks two levels: each entry directly in the folder is listed again, and only the
            // plain files found there are counted. With customCache/ads/a.jpg of 2048 bytes, the
            // stream yields a.jpg and size becomes 2048.
            rx.Observable.from(file.listFiles()).
                    flatMap(new Func1<File, rx.Observable<File>>() {
                        @Override
                        public rx.Observable<File> call(File file) {
                            return  rx.Observable.from(file.listFiles());
                        }
                    }).filter(new Func1<File,Boolean>(){
                @Override
                public Boolean call(File file) {
                    return file.isFile();
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new rx.functions.Action0() {
                @Override
                public void call() {
                    size=0;
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
                @Override
                public void onCompleted() {
                        Log.e(TAG, "大小是：" + size);
                        // Posts the formatted string, such as 2.00KB for 2048 bytes, to RxBus.
                        RxBus.getDefault().post(getFormatSize(size));
                     }

                @Override
                public void onError(Throwable e) {
                        e.printStackTrace();
                }

                @Override
                public void onNext(File file) {
                   size=size+ file.length();
                }
            });
        }else{
            Log.e(TAG,"不是目录");
        }
    }

    /**
     * 转换文件大小，取两位小数，四舍五入
     *
     * @param size long类型
     * @return String
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit below 1. For 1536 bytes kiloByte
        // is 1.5, so the result is 1.50KB; for 500 bytes it is 500.0Byte, since the double is
        // concatenated as is.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString hands BigDecimal the short decimal text, so 1.5 is rounded as
            // exactly 1.5.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Unlike the branches above, the double is passed directly, so its exact binary value is
        // what gets rounded.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * 删除缓存目录下的文件
     */
    public static void deleteFilesByDirectory(final Context context) {
        final LoadingDialog dialog = LoadingDialog.newInstance(context);
        File file = new File(context.getCacheDir() + "/customCache");
        if (file.exists()) {
            // Runs on the calling thread, since no scheduler is set; subdirectories are flattened
            // into their files and plain files pass through, so each one reaches onNext.
            rx.Observable.from(file.listFiles())
                    .flatMap(new Func1<File, rx.Observable<File>>() {
                        @Override
                        public rx.Observable<File> call(File file) {
                            if (file.isDirectory()) {
                                Log.e(TAG, file.getName());
                                return rx.Observable.from(file.listFiles());
                            } else {
                                return rx.Observable.just(file);
                            }
                        }
                    })
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            // Completion and error both cancel the dialog before showing their
                            // toast.
                            dialog.cancel();
                            ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dialog.cancel();
                            ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.clear_fail), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(File file) {
                            Log.e(TAG, "删除的名称:" + file.toString());
                            // Subdirectories themselves are never emitted, so they stay and only
                            // their contents are deleted.
                            file.delete();
                        }
                    });
        } else {
            // A missing folder counts as already cleared.
            ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT);
        }
    }




}
