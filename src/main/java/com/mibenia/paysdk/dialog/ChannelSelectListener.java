/*
 * Callback that hands the channel the user picked to the listener.
 */
package com.mibenia.paysdk.dialog;

import com.mibenia.paysdk.bean.PayChannelBean;

public interface ChannelSelectListener {
    void onChannelSelected(PayChannelBean channel);
}
