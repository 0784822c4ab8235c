/*
 * Sets Glide's app-wide options for ad images: a disk cache in the app's internal cache directory
 * under customCache/ads, and ARGB_8888 as the preferred decode format.
 */
package cn.bravidor.handinfo.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/*
* Glide 配置：广告图片的磁盘缓存
*
* */
public class AdsGlideModule implements com.bumptech.glide.module.GlideModule {

	private void initGlide(Context context, GlideBuilder builder) {
		// 1024*1024*200 is 209,715,200 bytes; the folder sits inside customCache, which
		// DiskGildeCache measures and empties.
		builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "customCache/ads", 1024*1024*200));//200M
		builder.setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
	}

	@Override public void applyOptions(Context context, GlideBuilder builder) {
		initGlide(context, builder);
	}

	@Override
	public void registerComponents(Context context, Glide glide, com.bumptech.glide.Registry registry) {
	}
}
