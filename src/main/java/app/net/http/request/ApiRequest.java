package app.net.http.request;

import cn.bravidor.handinfo.config.ProjectConfig;

import org.json.JSONException;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * One request for ApiLoader: the loader builds a Retrofit for getBaseUrl() and asks the request
 * for its observable.
 */
public abstract class ApiRequest {

    /**
     * Null until setBaseUrl is called; the project base URL is then read when the request loads.
     */
    private String baseUrl;

    /**
     * Whether the loader shows a progress dialog while the request runs.
     */
    private boolean shwoPd;

    public abstract Observable getObservable(Retrofit retrofit) throws JSONException;

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : ProjectConfig.BASEURL;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isShwoPd() {
        return shwoPd;
    }

    public void setShwoPd(boolean shwoPd) {
        this.shwoPd = shwoPd;
    }
}
