/*
 * Groups the home page's ad, news and PriceZhiShu results so they can travel as one object. Each
 * part is set on its own and stays null until it is set.
 */
package cn.bravidor.handinfo.bean;

public class HomePageEntity {
    private AdResults adResults;
    private NewsResults newsResults;
    private PriceZhiShuResults zhiShuResults;

    public AdResults getAdResults() {
        return adResults;
    }

    public NewsResults getNewsResults() {
        return newsResults;
    }

    public PriceZhiShuResults getZhiShuResults() {
        return zhiShuResults;
    }

    public void setAdResults(AdResults adResults) {
        this.adResults = adResults;
    }

    public void setNewsResults(NewsResults newsResults) {
        this.newsResults = newsResults;
    }

    public void setZhiShuResults(PriceZhiShuResults zhiShuResults) {
        this.zhiShuResults = zhiShuResults;
    }
}
