package cn.bravidor.handinfo.network.V2_api;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.PriceHuiZongApi;
import cn.bravidor.handinfo.network.api.QuDingZhiSmsApi;

import rx.Observable;

import app.net.http.request.ApiRequest;

import org.json.JSONException;

import retrofit2.Retrofit;

public class CustomApi extends ApiRequest {

    @Override
    public Observable getObservable(Retrofit retrofit) throws JSONException {
        // Four requests are built here, each with its own parameter map from a new createFratory()
        // call. They are passed to Observable.merge in this order: market, price summary, info list, SMS
        // list.
        return Observable.merge(
                retrofit.create(DingZhiApi.class).getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket()),
                retrofit.create(PriceHuiZongApi.class).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong()),
                retrofit.create(DingZhiApi.class).getQuDingZhiInfoList(ParamFactory.createFratory().createDingZhiInfo()),
                retrofit.create(QuDingZhiSmsApi.class).GetSmsList(ParamFactory.createFratory().creaGetSmsList()));
    }
}
