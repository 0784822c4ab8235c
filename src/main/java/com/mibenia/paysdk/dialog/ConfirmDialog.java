/*
 * Shows a centered two-button dialog that reports confirm or cancel clicks to a
 * DialogActionListener.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mibenia.paysdk.view.ConfirmView;

public class ConfirmDialog extends Dialog implements View.OnClickListener{

    private Button confirmButton;

    private ConfirmView contentView;
    private DialogActionListener listener;
    private Button cancelButton;

    public ConfirmDialog(Activity context,DialogActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;

        // Built from getContext(), the dialog's themed context, rather than from the activity
        // passed in.
        contentView = new ConfirmView(getContext());
        setContentView(contentView);

        bindButtons();
        configureWindow();
    }

    private void bindButtons() {
        confirmButton = contentView.getConfirmButton();
        cancelButton = contentView.getCancelButton();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void configureWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // A transparent background replaces the window's default background around ConfirmView.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = win.getAttributes();
        // -2 is WRAP_CONTENT in both directions, so the dialog takes the size of its content.
        params.height = -2;
        params.width = -2;
        win.setAttributes(params);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog, so the listener must do it; with a null listener,
        // clicks do nothing.
        if (listener!=null) {
            // Buttons are matched by identity against the ones bound in bindButtons.
            if (v==confirmButton) {
                listener.onConfirm();
            }else if (v==cancelButton) {
                listener.onCancel();
            }
        }
    }
}
