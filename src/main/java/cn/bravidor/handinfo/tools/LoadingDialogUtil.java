/*
 * Shows NiftyDialogBuilder dialogs of two kinds: a confirm/cancel dialog around a caller's layout,
 * and a loading dialog with R.layout.dialog_loading that back presses and outside touches don't
 * close. Both are sized to wrap their content over a transparent window. initShowDiaLog works on
 * the builder and context from the Context constructor, while initShowDialog swaps in a new
 * builder. cancelDialog dismisses whichever builder is current.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import cn.bravidor.handinfo.R;

public class LoadingDialogUtil {
    /**
     * Lazily created by newInstance with the no-arg constructor, so it has no context or builder
     * until initShowDialog sets one.
     */
    private static LoadingDialogUtil loadingDialogUtil;
    private Context context;
    private NiftyDialogBuilder dialogBuilder;

    public LoadingDialogUtil(Context context) {
        this.context = context;
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
    }

    public LoadingDialogUtil() {
    }

    public static synchronized LoadingDialogUtil newInstance() {
        if (loadingDialogUtil == null) {
            loadingDialogUtil = new LoadingDialogUtil();
        }
        return loadingDialogUtil;
    }

    public void cancelDialog() {
        // The builder is null on an instance from the no-arg constructor that has not run
        // initShowDialog yet.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
    }

    /**
     * Does nothing while the builder is already showing, so repeated calls keep the first dialog.
     * Needs the builder and context set by the Context constructor.
     */
    public void initShowDiaLog(String title, String message, int layoutId) {
        if (!dialogBuilder.isShowing()) {
            dialogBuilder.withTitle(title);
            dialogBuilder.withMessage(message);
            dialogBuilder.withDuration(0);
            dialogBuilder.isCancelableOnTouchOutside(false);

            dialogBuilder.setCustomView(layoutId, context);
            dialogBuilder.withButton1Text("确认");
            dialogBuilder.withButton2Text("取消");
            dialogBuilder.withTitleColor("#FFFFFF");
            dialogBuilder.withMessageColor("#FFFFFF");
            // The confirm button doesn't close the dialog itself; sureListener gets the builder so
            // it can dismiss it or read its custom view.
            dialogBuilder.setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sureListener != null) {
                        sureListener.onSure(dialogBuilder);
                    }
                }
            });
            // The cancel button notifies cancelListener first, then cancels the dialog if it is
            // still showing.
            dialogBuilder.setButton2Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    if (dialogBuilder != null) {
                        if (dialogBuilder.isShowing()) {
                            dialogBuilder.cancel();
                        }
                    }

                }
            });
            dialogBuilder.show();
            // Size and background are set on the window after show(): width and height wrap
            // content, and the background becomes ColorDrawable(0), a fully transparent color.
            Window window = dialogBuilder.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //开始设置宽度
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            //设置透明部分样式
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void initShowDialog(Context mcontext) {
        // Dismisses and drops any earlier builder first, so cancelDialog closes only the new one.
        // The context field is left unchanged.
        if (dialogBuilder != null) dialogBuilder.dismiss();
        dialogBuilder = null;
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(mcontext);
        dialogBuilder = dialog;
        dialog.withTitle(null);
        dialog.withMessage(null);
        dialog.withDialogColor("#A2A2A2");

        dialog.withDuration(0);
        dialog.isCancelableOnTouchOutside(false);
        dialog.isCancelable(false);
        dialog.setCustomView(R.layout.dialog_loading, mcontext);
        dialog.show();

        Window window = dialogBuilder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //开始设置宽度
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置透明部分样式
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Either listener may be null; the button handlers check each one before calling it.
     */
    private OnClickSureListener sureListener;
    private OnClickCancelListener cancelListener;

    public void setClickListener(OnClickSureListener mSurelistener, OnClickCancelListener mCancedlistener) {
        sureListener = mSurelistener;
        cancelListener = mCancedlistener;
    }

    public interface OnClickSureListener {
        void onSure(NiftyDialogBuilder dialogBuilder);
    }

    public interface OnClickCancelListener {
        void onCancel();
    }
}
