// A stand-in for the old WeChat SDK (com.tencent.mm.sdk), written for this project: WeChat is not
// reachable here, so the link reports it as not installed and sends nothing. handleIntent still
// reads an answer carried by an intent's extras ("type", "errCode", "transaction") and gives it to
// the handler; without an error code the answer is "cancelled" (-2), never "done".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new UnreachableWXAPI();
    }

    private static class UnreachableWXAPI implements IWXAPI {

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra("type")) {
                return false;
            }
            final int type = intent.getIntExtra("type", 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra("errCode", -2);
            resp.transaction = intent.getStringExtra("transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
