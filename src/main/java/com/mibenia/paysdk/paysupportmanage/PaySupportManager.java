/*
 * Holds one shared Activity, runs an order query off the main thread, then opens MibeNiaActivity
 * with the outcome. setActivity must be called before queryOrder, because QueryOrderTask's
 * constructor hands that Activity to AsyncLoader and queryBean calls isFinishing on it directly.
 * queryOrder builds a QueryOrderTask. Its doInBackground picks a token-based or an
 * order-number-based OrderRequest call, and its onPostExecute forwards the BaseBean to showResult,
 * which packs it into an Intent started for result.
 */
package com.mibenia.paysdk.paysupportmanage;

import android.app.Activity;
import android.content.Intent;

import com.mibenia.paysdk.app.BaseBean;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.request.AsyncLoader;
import com.mibenia.paysdk.request.OrderRequest;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public class PaySupportManager {
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile PaySupportManager instance;

	/**
	 * Each QueryOrderTask reads this when it is built and again when it finishes, so replacing it
	 * between queryOrder and completion changes where the result Intent is started.
	 */
	private Activity activity;

	public static PaySupportManager getInstance() {
		if (instance == null) {
			synchronized (PaySupportManager.class) {
				if (instance == null) {
					instance = new PaySupportManager();
				}
			}
		}
		return instance;
	}

	private PaySupportManager() {

	}

	public void queryOrder(final String merchantNo, final String orderNo,
			final PaySDKSettingBean payBean, final String token) {
		// The empty String array becomes params in doInBackground; queryBean ignores it and uses
		// the fields captured here.
		new QueryOrderTask(this, merchantNo, orderNo, payBean, token)
				.execute(new String[0]);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	private static class QueryOrderTask extends AsyncLoader {

		private final String merchantNo;
		private final String orderNo;
		private final PaySDKSettingBean settings;
		private final String token;
		/**
		 * Weak reference to the manager; if it is cleared, queryBean returns null and showResult
		 * does nothing.
		 */
		private final WeakReference managerRef;

		protected BaseBean queryBean(String... params) {
			PaySupportManager manager = (PaySupportManager) managerRef.get();
			BaseBean result = null;
			// Skips the network call once the activity is finishing, leaving result null.
			if (manager != null && !manager.activity.isFinishing()) {
				try {
					// When isCharEmpty holds for the token, the lookup uses order and merchant
					// numbers (orderNo is passed before merchantNo); otherwise the token alone is
					// used.
					if (Preconditions.isCharEmpty(token)) {
						result = new OrderRequest().queryOrder(orderNo, merchantNo,
								settings);
					} else {
						result = new OrderRequest().queryOrderByToken(token);
					}
				} catch (JSONException e) {
					// A JSONException is only printed, so the caller sees a null result.
					e.printStackTrace();
				}
			}
			return result;
		}

		private QueryOrderTask(PaySupportManager manager, String mechNo,
				String orderNo, PaySDKSettingBean setting, String token) {
			// Passes the activity and a progress text to AsyncLoader, so the activity must already
			// be set on the manager.
			super(manager.activity, true, "正在查询订单");
			managerRef = new WeakReference(manager);
			this.merchantNo = mechNo;
			this.orderNo = orderNo;
			this.token = token;
			this.settings = setting;
		}

		protected void showResult(BaseBean result) {
			// Calls AsyncLoader's own onPostExecute; calling the overridden one here would loop
			// back into showResult.
			super.onPostExecute(result);
			PaySupportManager manager = (PaySupportManager) managerRef.get();
			if ((manager != null) && (manager.activity != null)
					&& (!manager.activity.isFinishing())) {
				Intent activity = new Intent(manager.activity,
						MibeNiaActivity.class);
				activity.putExtra("activity_proxy", "fq_repay_proxy");
				activity.putExtra("result", result);
				// The result bean is attached even when null or unsuccessful, but the url extra is
				// added only when retCode equals "0000", with data cast to String.
				if ((result != null) && ("0000".equals(result.retCode))) {
					activity.putExtra("url", (String) result.data);
				}
				// The calling activity's onActivityResult receives this screen's outcome under
				// request code 4017.
				manager.activity.startActivityForResult(activity, 4017);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The cast holds because queryOrder executes with a String[]; an Object[] passed from
			// elsewhere would throw ClassCastException.
			return queryBean((String[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showResult((BaseBean) obj);
		}

	}
}
