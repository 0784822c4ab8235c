/*
 * Banner page holder for ad images: createView inflates one ImageView, and UpdateUI loads an ad's
 * picture into it with Glide.
 */
package cn.bravidor.handinfo.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.Ad;
import cn.bravidor.handinfo.cache.ImageLoadManager;
import cn.bravidor.handinfo.config.ProjectConfig;

public class ImageHolderView implements Holder<Ad> {
    /**
     * Set by createView and reused by UpdateUI, so createView must run first on this holder.
     */
    private ImageView view = null;
    private ImageLoadManager imageLoadManager;

    private int height;
    private String []images ={
            "http://m.xxxiao.com/wp-content/uploads/sites/3/2015/04/m.xxxiao.com_6bb61e3b7bce0931da574d19d1d82c88-690x500.jpg"
    };



    @Override
    public View createView(Context context) {
        view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner,null,false);
        imageLoadManager = ImageLoadManager.getInstance(context);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Ad data) {
        // The picture URL is ProjectConfig.ADVPICURL with the ad's path appended directly, with no
        // separator added.
        RequestBuilder builder = Glide.with(context).load(ProjectConfig.ADVPICURL+ data.getPath());
        // The memory cache is skipped while disk caching keeps every variant, so each rebind reads
        // from disk or the network rather than from memory.
        builder.skipMemoryCache(true);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(view);
    }
}
