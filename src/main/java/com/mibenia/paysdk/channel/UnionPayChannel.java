/*
 * Starts UnionPay's payment with the server's transaction number tn and a mode fixed to 00 in the
 * constructor; parseResult returns null.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.unionpay.UPPayAssistEx;

public class UnionPayChannel extends BaseChannel implements PayChannel {

    private final String mode;

    public UnionPayChannel(){
        mode = "00";
    }
    private void startUnionPay(String tn, String mode) {
        UPPayAssistEx.startPay(manager.getActivity(), null, null, tn, mode);
    }

    /**
     * Only a non-empty tn is needed; true means UPPayAssistEx.startPay was called, with null for
     * its two middle arguments.
     */
    @Override
    public boolean pay(PayParams payParams) {
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.tn)){
            startUnionPay(payParams.tn,mode);
            return true;
        }
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus,String result) {
        return null;
    }

}
