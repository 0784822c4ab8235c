// A stand-in for the XG push (TPNS) library, written for this project: the callback of a push
// operation (see XGPushManager.registerPush).
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
