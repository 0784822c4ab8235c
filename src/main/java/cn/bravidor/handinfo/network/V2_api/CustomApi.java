package cn.bravidor.handinfo.network.V2_api;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.PriceHuiZongApi;
import cn.bravidor.handinfo.network.api.QuDingZhiSmsApi;

import g.d_2;

import h.a.c.b.b_2;

import org.json.JSONException;

import retrofit2.Retrofit;

public class CustomApi extends b_2 {

    @Override
    public d_2 getObservable(Retrofit retrofit) throws JSONException {
        // Four requests are built here, each with its own parameter map from a new createFratory()
        // call. They are passed to d_2.y in this order: market, price summary, info list, SMS
        // list.
        return d_2.y(
                retrofit.create(DingZhiApi.class).getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket()),
                retrofit.create(PriceHuiZongApi.class).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong()),
                retrofit.create(DingZhiApi.class).getQuDingZhiInfoList(ParamFactory.createFratory().createDingZhiInfo()),
                retrofit.create(QuDingZhiSmsApi.class).GetSmsList(ParamFactory.createFratory().creaGetSmsList()));
    }
}
