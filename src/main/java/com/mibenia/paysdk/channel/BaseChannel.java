package com.mibenia.paysdk.channel;

/**
 * Base of the pay channels: they open the payment on manager's activity and report through
 * manager.sendResult.
 */
public abstract class BaseChannel {
    protected PayManager manager = PayManager.getInstance();
}
