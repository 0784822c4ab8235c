/*
 * Hands the server's cashRequest value to MibeNiaActivity as a URL and returns at once;
 * parseResult returns null, so no result is mapped here.
 */
package com.mibenia.paysdk.channel;

import android.content.Intent;

import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.utils.Logger;

public class H5Channel extends BaseChannel implements PayChannel{
    @Override
    public boolean pay(PayParams payParams) {
        // A missing params object or an empty cashRequest returns false. Otherwise the value is
        // logged before launch, and true means only that the activity was started.
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.cashRequest)){
            String extra = payParams.cashRequest;
            Logger.traceWithClass(H5Channel.class, "extra.cashRequest = " + extra);
            startH5Proxy(payParams.cashRequest);
            return true;
        }
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus,String result) {
        return null;
    }

    /**
     * MibeNiaActivity tells channels apart only by the "activity_proxy" tag. This one is
     * "fq_proxy".
     */
    private void startH5Proxy(String url) {
        Intent intent = new Intent(manager.getActivity(),MibeNiaActivity.class);
        intent.putExtra("activity_proxy",
                "fq_proxy");
        // Unlike the html-based channels, this one puts the value under the key url.
        intent.putExtra("url", url);
        manager.getActivity().startActivityForResult(intent,
                4017);
    }
}
