/*
 * Handles the confirm button of the upgrade dialog by requesting storage write permission at
 * runtime through RxPermissions. It passes the result to a PermissionResultCallback, which reads
 * this listener's context and url fields.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.content.DialogInterface;

import com.tbruyelle.rxpermissions.RxPermissions;

import cn.bravidor.handinfo.Activity.BaseActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener {


    final Context context;
    final String url;

    ConfirmClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 申请存储权限后下载
        new RxPermissions(((BaseActivity) context)).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new PermissionResultCallback(this)
        );

    }
}
