/*
 * Receives callbacks from the IWXAPI SDK and turns payment responses into a MibeNiaResult for
 * PayManager. The launching Intent, and any later one delivered through onNewIntent, goes to
 * handleIntent, which calls onReq or onResp on this activity. onResp reports only responses of
 * type 5, but closes the screen for every response.
 */
package com.mibenia.paysdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.config.AppConfig;
import com.mibenia.paysdk.utils.Logger;
import com.mibenia.paysdk.view.PaymentLayout;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PaymentActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.traceWithClass(PaymentActivity.class, "onCreate");
		// The layout is built with the application context rather than this activity.
		setContentView(new PaymentLayout(getApplicationContext()));
		this.api = WXAPIFactory.createWXAPI(this, AppConfig.appId);

		this.api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest Intent before it is handled.
		setIntent(intent);
		this.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		String str = req.toString();
		Logger.traceWithClass(PaymentActivity.class, "Req = " + str);
	}

	@Override
	public void onResp(BaseResp resp) {
		int retCode = resp.errCode;
		Logger.traceWithClass(PaymentActivity.class, "resp = " + retCode);
		// Other response types skip PayManager and go straight to finish.
		if (resp.getType() == 5) {
			String respCode = null;
			// Any errCode other than 0, -2 or -1 leaves respCode null, and the result is still
			// sent.
			switch (retCode) {
			case 0:
				respCode = "9000";
				break;
			case -2:
				respCode = "6001";
				break;
			case -1:
				respCode = "4000";
			}

			MibeNiaResult result = new MibeNiaResult(respCode,
					resp.transaction);
			PayManager.getInstance().sendResult(result);
		}
		finish();
		// Zero resource ids suppress the exit animation, so the screen closes without a visible
		// transition.
		overridePendingTransition(0, 0);
	}
}
