/*
 * Receives the storage-permission result for a ConfirmClickListener. When permission is granted,
 * it starts the APK download from the listener's url; otherwise it shows a short denial toast
 * using the listener's context.
 */
package cn.bravidor.handinfo.tools;

import android.widget.Toast;

import cn.bravidor.handinfo.R;

import rx.functions.Action1;

class PermissionResultCallback implements Action1<Boolean> {

    final ConfirmClickListener listener;


    PermissionResultCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            UpdateApkUtils.downLoadApk(listener.context, listener.url);

        } else {
            ToastUtil.showMsg_By_String(listener.context, listener.context.getResources().getString(R.string.toast_denied3), Toast.LENGTH_SHORT);
        }
    }
}
