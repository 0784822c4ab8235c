/*
 * Callback told whether the user confirmed or cancelled a dialog.
 */
package com.mibenia.paysdk.dialog;

public interface DialogActionListener {
    void onConfirm();

    void onCancel();
}
