/*
 * Holds one shared instance, created lazily with double-checked locking on a volatile field. The
 * constants name the payment channels, the payment models, the result keys and the request and
 * result codes that the pay flow uses. init(Context) sets up DisplayUtils and then starts the
 * wallet library only when its class can be loaded.
 */
package com.mibenia.paysdk;

import android.content.Context;

import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.utils.DisplayUtils;

public final class MibeNia {
    public static final String ALI = "ali_pay_app";
    public static final String BD = "bd_pay_api";
    public static final String BDWAP = "bd_pay_wap";
    public static final String FQ = "fq_pay_wap";
    public static final String JD = "jd_pay_api";
    public static final int MODEL_PRE_CHANNEL = 1;
    public static final int MODEL_SIGNED = 2;
    public static final int MODEL_STANDARD = 0;
    public static final String PAYRESULT_KEY = "pay_result";
    public static final String REPAYRESULT_KEY = "repay_result";
    public static final int REQUESTCODE = 4017;
    public static final int RESULTCODE = 1987;
    public static final String UP = "yl_pay_api";
    public static final String WX = "wx_pay_app";
    public static final String YEE = "yb_pay_api";
    private static volatile MibeNia mibeNia = null;

    private MibeNia() {
    }

    public static MibeNia getInstance() {
        if (mibeNia == null) {
            synchronized (MibeNia.class) {
                // The second null check runs under the class lock, so two threads that both saw
                // null still create only one instance.
                if (mibeNia == null) {
                    mibeNia = new MibeNia();
                }
            }
        }
        return mibeNia;
    }

    public void init(Context context) {
        DisplayUtils.init(context);
        boolean hasBaiduWallet;
        // Looking the class up by name lets init run without the wallet library: a missing class
        // leaves hasBaiduWallet false and initWallet is skipped.
        try {
            Class.forName("com.baidu.wallet.api.BaiduWallet");
            hasBaiduWallet = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            hasBaiduWallet = false;
        }
        if (hasBaiduWallet) {
            BaiduWallet.getInstance().initWallet(context);
        }
    }
}
