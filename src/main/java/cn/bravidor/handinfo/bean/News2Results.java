/*
 * Result wrapper that maps the JSON key NewsList to the public field getNewsList2, which is a
 * field despite its getter-like name.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News2Results extends BaseResults {
    @SerializedName("NewsList")
    public List<News2s.NewsListBean> getNewsList2;

}
