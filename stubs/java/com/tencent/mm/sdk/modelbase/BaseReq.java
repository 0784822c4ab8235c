// A stand-in for the old WeChat SDK (com.tencent.mm.sdk), written for this project: a request to
// WeChat (see IWXAPI.sendReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
