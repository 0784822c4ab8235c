/*
 * Models a NewsList payload: an outer holder with one list, and a nested NewsListBean record of
 * five String fields. News2Results uses NewsListBean directly, so changing its fields affects both
 * paths.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class News2s  {

    /**
     * Stays null when the JSON lacks a NewsList key; the getter returns this reference directly.
     */
    private List<NewsListBean> NewsList;

    public List<NewsListBean> getNewsList() {
        return NewsList;
    }

    public void setNewsList(List<NewsListBean> NewsList) {
        this.NewsList = NewsList;
    }

    public static class NewsListBean {
        /**
         * Title : 钢材行情
         * Date : 2016-11-02
         * newsid : t7408976
         * isfreeForShow : 1
         * Content : <a title='钢材行情' href='#'>
         */

        private String Title;
        private String Date;
        private String newsid;
        private String isfreeForShow;
        /**
         * Holds raw text. The sample shows HTML markup, which this class passes through untouched.
         */
        private String Content;


        public String getContent() {
            return Content;
        }

        public String getDate() {
            return Date;
        }

        public String getIsfreeForShow() {
            return isfreeForShow;
        }

        public String getNewsid() {
            return newsid;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public void setIsfreeForShow(String isfreeForShow) {
            this.isfreeForShow = isfreeForShow;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        @Override
        public String toString() {
            // Prints Title, Date, newsid and Content. isfreeForShow is the only field left out, so
            // log output cannot show it.
            return "NewsListBean{" +
                    "Title='" + Title + '\'' +
                    ", Date='" + Date + '\'' +
                    ", newsid='" + newsid + '\'' +
                    ", Content='" + Content + '\'' +
                    '}';
        }
    }
}
