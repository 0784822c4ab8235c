/*
 * A dialog built in code: a spinner and a white message on a grey panel. The window background is
 * made transparent so only the panel shows. Back presses and outside touches do not close it.
 * show(String) can be called again while the dialog is up to replace the message.
 */
package cn.bravidor.handinfo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bravidor.handinfo.tools.XiangSuTranslated;

/**
 * A progress dialog (spinner and message) that the user cannot dismiss; closed with cancel().
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = XiangSuTranslated.dip2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#A2A2A2"));

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);

        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Without this, the default dialog frame would show around the grey panel.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(String message) {
        messageView.setText(message);
        // When already visible, only the text changes, so repeated calls update the message
        // without showing the dialog again.
        if (!isShowing()) {
            show();
        }
    }
}
