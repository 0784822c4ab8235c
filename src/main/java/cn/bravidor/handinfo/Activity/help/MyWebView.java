/*
 * A WebView that reports each scroll to one listener and sorts it as reaching the bottom, being
 * back at the top, or an ordinary move. A listener must be set through setOnScrollChangeListener
 * before the page scrolls, because onScrollChanged calls it unconditionally.
 */
package cn.bravidor.handinfo.Activity.help;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public OnScrollChangeListener listener;

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The page counts as ended when the scaled content height and the visible bottom edge
        // (view height plus scroll offset) differ by under one pixel. The end test runs first, so
        // content that exactly fills the view reports onPageEnd even at scroll 0.
        if (Math.abs((this.getContentHeight() * this.getScale() - (this.getHeight() + this.getScrollY())))<1)
        {
            listener.onPageEnd(l, t, oldl, oldt);
        }else if (this.getScrollY()==0){
            listener.onPageTop(l, t, oldl, oldt);
        }
        else {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 监听WebView是否滚动到底部
     */
    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }



    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }
}
