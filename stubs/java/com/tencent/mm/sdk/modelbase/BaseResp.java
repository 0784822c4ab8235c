// A stand-in for the old WeChat SDK (com.tencent.mm.sdk), written for this project: WeChat's
// answer to a request (see IWXAPI.handleIntent). errCode 0 done, -1 failed, -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String transaction;

    /** The command the answer belongs to (5: pay). */
    public abstract int getType();
}
