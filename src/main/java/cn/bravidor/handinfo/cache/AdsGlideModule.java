package cn.bravidor.handinfo.cache;

import android.content.Context;

import c.c.a.e_2;
import c.c.a.f_2;

/*
* Glide 配置：广告图片的磁盘缓存
*
* */
public class AdsGlideModule implements c.c.a.n.a_2 {

	private void initGlide(Context context, f_2 builder) {
		// 1024*1024*200 = 209,715,200, within int range. This folder lies under customCache, which
		// DiskGildeCache scans.
		builder.c(new c.c.a.l.i.n.f_2(context, "customCache/ads", 1024*1024*200));//200M
		builder.b(c.c.a.l.a_2.PREFER_ARGB_8888);
	}

	@Override public void applyOptions(Context context, f_2 builder) {
		initGlide(context, builder);
	}

	@Override
	public void registerComponents(Context context, e_2 registry) {
	}
}
