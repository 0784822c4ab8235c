/*
 * Builder gathers the order fields and channel choices, checking each value through Preconditions
 * as it is set, and build() rejects missing required fields. build() fills a settings bean from
 * the app's metadata and package name, and it builds a channel list only for model 0. Each start
 * method overwrites setting.model and calls pay, which puts the order, the settings and one
 * model-specific extra into an Intent. pay then starts MibeNiaActivity for a result with
 * MibeNia.REQUESTCODE. getUnSignedOrder instead returns the unsigned charge text that UnSign
 * builds for one channel.
 */
package com.mibenia.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.config.ChannelConfig;
import com.mibenia.paysdk.encryption.UnSign;
import com.mibenia.paysdk.utils.AppInfoUtils;
import com.mibenia.paysdk.utils.MoneyUtils;

import java.util.ArrayList;

/**
 * Holds a validated order and its settings, and starts MibeNiaActivity for a result with one of
 * three payment models.
 */
public final class MibeNiaPay {
    private final Activity activity;
    private final OrderBean order;
    /**
     * The channel list from build(), which is non-null only when the builder's model was 0.
     */
    private final ArrayList pays;
    private final PaySDKSettingBean setting;

    public static final class Builder {
        private boolean isFqpay;
        private boolean isJdpay;
        /**
         * Each channel has an enabled switch and an int flag that build() passes to its
         * PayChannelBean; the one-argument setters leave the flag at 0.
         */
        private int jdFlag = 0;
        private boolean isYeepay;
        /**
         * 0, 1 or 2, matching MODEL_STANDARD, MODEL_PRE_CHANNEL and MODEL_SIGNED in MibeNia; the
         * default is 0.
         */
        private int model = 0;
        private boolean isBaidupay;
        /**
         * Stays 0.0 when amount() is never called, and build() then rejects it through
         * isUsableAmount.
         */
        private double amout;
        private String md5Key;
        private String phone;
        private int bdFlag = 0;
        private boolean isAlipay;
        private String notifyUrl;
        private String rsaPrivateKey;
        private String subject;
        private String body;
        private int aliFlag = 0;
        private boolean isWXpay;
        private Activity activity;
        private String orderId;
        private int bdwapFlag = 0;
        private boolean isUnionpay;
        private int wxFlag = 0;
        private int yeeFlag = 0;
        private int upFlag = 0;
        private boolean isBaiduWappay;
        private int fqFlag = 0;

        public Builder(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity, "********** MibeNia: activity is null **********");
        }

        public Builder alipay(boolean enabled) {
            return alipay(enabled, 0);
        }

        public Builder amount(double amount) {
            // Checked by Preconditions.checkAmount; its message refers to amounts below 0.01.
            this.amout = Preconditions.checkAmount(amount, "********** MibeNia: amount is less than 0.01 **********");
            return this;
        }

        public Builder baidupay(boolean enabled) {
            return baidupay(enabled, 0);
        }

        public Builder baiduwappay(boolean enabled) {
            return baiduwappay(enabled, 0);
        }

        public Builder body(String body) {
            // The value goes through checkParamLength with a limit of 128.
            this.body = Preconditions.checkParamLength(body, 128);
            return this;
        }

        public MibeNiaPay build() {
            // The required fields are checked in this order, and the first one that fails throws;
            // phone and body are optional.
            if (!Preconditions.isUsableAmount(this.amout)) {
                throw new IllegalArgumentException("********** MibeNia: amount is less than 0.01 **********");
            } else if (Preconditions.isCharEmpty(this.orderId)) {
                throw new IllegalArgumentException("********** MibeNia: orderId is null **********");
            } else if (Preconditions.isCharEmpty(this.subject)) {
                throw new IllegalArgumentException("********** MibeNia: subject is null **********");
            } else if (Preconditions.isCharEmpty(this.notifyUrl)) {
                throw new IllegalArgumentException("********** MibeNia: notifyUrl is null **********");
            } else {
                ArrayList channels = null;
                // An empty body becomes a fixed prefix followed by the subject, so subject "Coins"
                // yields that prefix plus "Coins".
                if (Preconditions.isCharEmpty(this.body)) {
                    StringBuilder str = new StringBuilder("\u4ea4\u6613\u8be6\u60c5:");
                    str.append(this.subject);
                    this.body = str.toString();
                }
                PaySDKSettingBean paySDKSettingBean = new PaySDKSettingBean();
                // appKey is whatever AppInfoUtils.getAppMetaData returns for the application; a
                // null value makes build() throw through checkNotNull.
                paySDKSettingBean.appKey = (String) Preconditions.checkNotNull(AppInfoUtils.getAppMetaData(this.activity.getApplication()), "********** MibeNia: appkey is null **********");
                paySDKSettingBean.packageName = AppInfoUtils.getAppPackageName(this.activity.getApplication());
                paySDKSettingBean.model = this.model;
                // Each key is copied only when it is non-empty; otherwise the bean's field keeps
                // its own default.
                if (!Preconditions.isCharEmpty(this.rsaPrivateKey)) {
                    paySDKSettingBean.privateRSAKey = this.rsaPrivateKey;
                }
                if (!Preconditions.isCharEmpty(this.md5Key)) {
                    paySDKSettingBean.privateMD5Key = this.md5Key;
                }
                // Only model 0 builds a channel list. For models 1 and 2, channels stays null and
                // the enabled switches are ignored.
                if (this.model == 0) {
                    // isBaiduWappay is not part of this test, so a builder whose only enabled
                    // channel is baiduwappay(true) throws below.
                    if (this.isAlipay || this.isWXpay || this.isBaidupay || this.isUnionpay || this.isJdpay || this.isYeepay || this.isFqpay) {
                        // The list follows the order of these checks, not the order in which the
                        // setters were called.
                        ArrayList channelList = new ArrayList();
                        if (this.isAlipay) {
                            channelList.add(new PayChannelBean(ChannelConfig.ALIPAY, this.aliFlag));
                        }
                        if (this.isWXpay) {
                            channelList.add(new PayChannelBean(ChannelConfig.WXPAY, this.wxFlag));
                        }
                        if (this.isBaidupay) {
                            channelList.add(new PayChannelBean(ChannelConfig.BAIDUPAY, this.bdFlag));
                        }
                        if (this.isUnionpay) {
                            channelList.add(new PayChannelBean(ChannelConfig.UNIONPAY, this.upFlag));
                        }
                        if (this.isJdpay) {
                            channelList.add(new PayChannelBean(ChannelConfig.JDPAY, this.jdFlag));
                        }
                        if (this.isYeepay) {
                            channelList.add(new PayChannelBean(ChannelConfig.YEEPAY, this.yeeFlag));
                        }
                        if (this.isBaiduWappay) {
                            channelList.add(new PayChannelBean(ChannelConfig.BAIDUWAPPAY, this.bdwapFlag));
                        }
                        if (this.isFqpay) {
                            channelList.add(new PayChannelBean(ChannelConfig.FQPAY, this.fqFlag));
                        }
                        channels = channelList;
                    } else {
                        throw new IllegalStateException("********** MibeNia: payment channel are all closed **********");
                    }
                }
                // The amount is converted by MoneyUtils.formatCents before it goes into OrderBean.
                return new MibeNiaPay(this.activity, paySDKSettingBean, channels, new OrderBean(this.orderId, this.subject, this.body, MoneyUtils.formatCents(this.amout), this.notifyUrl, this.phone));
            }
        }

        public Builder fqpay(boolean enabled) {
            return fqpay(enabled, 0);
        }

        public Builder jdpay(boolean enabled) {
            return jdpay(enabled, 0);
        }

        public Builder md5PrivateKey(String key) {
            this.md5Key = (String) Preconditions.checkNotNull(key, "********** MibeNia: md5privatekey is null **********");
            return this;
        }

        public Builder model(int model) {
            // Any value other than 0, 1 or 2 throws IllegalStateException.
            if (model == 0 || model == 1 || model == 2) {
                this.model = model;
                return this;
            }
            throw new IllegalStateException("********** MibeNia: model method is error **********");
        }

        public Builder notifyUrl(String url) {
            // checkParamLength is given a limit of 254 here.
            this.notifyUrl = Preconditions.checkParamLength(url, 254);
            return this;
        }

        public Builder orderID(String id) {
            // checkParamLength is called here with both 20 and 8.
            this.orderId = Preconditions.checkParamLength(id, 20, 8);
            return this;
        }

        public Builder phone(String phone) {
            this.phone = (String) Preconditions.checkNotNull(phone, "********** MibeNia: phone is null **********");
            return this;
        }

        public Builder rsaPrivatePKCS8(String key) {
            this.rsaPrivateKey = (String) Preconditions.checkNotNull(key, "********** MibeNia: rsaprivatekeypkcs8 is null **********");
            return this;
        }

        public Builder subject(String subject) {
            // checkParamLength is given a limit of 32 here.
            this.subject = Preconditions.checkParamLength(subject, 32);
            return this;
        }

        public Builder unionpay(boolean enabled) {
            return unionpay(enabled, 0);
        }

        public Builder wxpay(boolean enabled) {
            return wxpay(enabled, 0);
        }

        /**
         * Although deprecated, an enabled yeepay still adds its channel in build().
         */
        @Deprecated
        public Builder yeepay(boolean enabled) {
            return yeepay(enabled, 0);
        }

        public Builder alipay(boolean enabled, int flag) {
            this.isAlipay = enabled;
            this.aliFlag = flag;
            return this;
        }

        public Builder baidupay(boolean enabled, int flag) {
            this.isBaidupay = enabled;
            this.bdFlag = flag;
            return this;
        }

        public Builder baiduwappay(boolean enabled, int flag) {
            this.isBaiduWappay = enabled;
            this.bdwapFlag = flag;
            return this;
        }

        public Builder fqpay(boolean enabled, int flag) {
            this.isFqpay = enabled;
            this.fqFlag = flag;
            return this;
        }

        public Builder jdpay(boolean enabled, int flag) {
            this.isJdpay = enabled;
            this.jdFlag = flag;
            return this;
        }

        public Builder unionpay(boolean enabled, int flag) {
            this.isUnionpay = enabled;
            this.upFlag = flag;
            return this;
        }

        public Builder wxpay(boolean enabled, int flag) {
            this.isWXpay = enabled;
            this.wxFlag = flag;
            return this;
        }

        @Deprecated
        public Builder yeepay(boolean enabled, int flag) {
            this.isYeepay = enabled;
            this.yeeFlag = flag;
            return this;
        }
    }

    private MibeNiaPay(Activity activity, PaySDKSettingBean paySDKSettingBean, ArrayList arrayList, OrderBean orderBean) {
        this.activity = activity;
        this.order = orderBean;
        this.pays = arrayList;
        this.setting = paySDKSettingBean;
    }

    private boolean checkChannel(String channel) {
        // Only the channel constants of MibeNia pass. Any other value, including null, throws
        // instead of returning false.
        if (MibeNia.ALI.equals(channel) || MibeNia.WX.equals(channel) || MibeNia.BD.equals(channel) || MibeNia.UP.equals(channel) || MibeNia.JD.equals(channel) || MibeNia.YEE.equals(channel) || MibeNia.BDWAP.equals(channel) || MibeNia.FQ.equals(channel)) {
            return true;
        }
        // The check never returns false, so each caller's false branch never runs.
        throw new IllegalStateException("********** MibeNia: startPay method is error **********");
    }

    /**
     * The timestamp is written on the shared order object, so every start call refreshes it for
     * the next Intent as well.
     */
    private void pay(int modelType, String channel, String signedOrder) {
        this.order.timestamp = System.currentTimeMillis();
        Intent intent = new Intent(this.activity, MibeNiaActivity.class);
        intent.putExtra("activity_proxy", "transparent");
        intent.putExtra("order", this.order);
        intent.putExtra("model_type", modelType);
        intent.putExtra("setting", this.setting);
        // Model 0 carries the channel list, model 1 the channel name and model 2 the signed order;
        // any other value sends only the common extras.
        if (modelType == 0) {
            intent.putExtra("channels", this.pays);
        } else if (modelType == 1) {
            intent.putExtra("channel_flag", channel);
        } else if (modelType == 2) {
            intent.putExtra("signedOrder", signedOrder);
        }
        // The result comes back to the caller activity's onActivityResult with request code 4017.
        this.activity.startActivityForResult(intent, MibeNia.REQUESTCODE);
    }

    public String getUnSignedOrder(String channel) {
        if (checkChannel(channel)) {
            // An unknown channel makes checkChannel throw, so callers get an exception rather than
            // null.
            return new UnSign().getUnSignCharge(channel, this.order, this.setting).toString();
        }
        return null;
    }

    public void startPay() {
        // When the activity is finishing, nothing is started and no error is raised.
        if (this.activity != null && !this.activity.isFinishing()) {
            // The model set here wins over the builder's model. If the builder used model 1 or 2,
            // pays is null and the channels extra is null.
            this.setting.model = 0;
            pay(0, null, null);
        }
    }

    public void startPayBySigned(String signedOrder) {
        if (this.activity != null && !this.activity.isFinishing()) {
            // No channel is checked here; the signed order goes into the Intent as given.
            this.setting.model = 2;
            pay(2, null, signedOrder);
        }
    }

    public void startPay(String channel) {
        if (this.activity != null && !this.activity.isFinishing()) {
            // pay receives setting.model, which is 1 at this point, so the channel name goes into
            // the Intent.
            this.setting.model = 1;
            if (checkChannel(channel)) {
                pay(this.setting.model, channel, null);
            }
        }
    }
}
