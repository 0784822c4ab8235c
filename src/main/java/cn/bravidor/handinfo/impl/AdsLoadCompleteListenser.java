/*
 * Callback that receives the ad results once the ads finish loading.
 */
package cn.bravidor.handinfo.impl;

import cn.bravidor.handinfo.bean.AdResults;

public interface AdsLoadCompleteListenser {
    void onAdsLoadComplete(AdResults adResults);
}
