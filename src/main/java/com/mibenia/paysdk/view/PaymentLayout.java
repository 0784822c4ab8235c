package com.mibenia.paysdk.view;

import android.content.Context;

/**
 * Empty content of the WeChat callback screen, which closes as soon as it has passed the answer on.
 */
public class PaymentLayout extends VerticalLayout {

    public PaymentLayout(Context context) {
        super(context);
    }
}
