/*
 * Keeps images in two tiers: an in-memory LruCache of Drawables sized in bytes, and a DiskLruCache
 * of raw bytes in the app cache directory. One instance is shared process-wide through
 * getInstance. getDrawableFromDiskCache decodes stored bytes and copies the result into memory, so
 * a later getDrawableFromMemCache for that key hits. The disk cache is null if opening failed;
 * methods that touch it either check for that or swallow the exception.
 */
package cn.bravidor.handinfo.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageLoadManager {
    private static volatile ImageLoadManager mInstance;
    private com.jakewharton.disklrucache.DiskLruCache mDiskCache;
    private int mAppVersion;
    private LruCache<String, Drawable> mMemoryCache;

    private ImageLoadManager(Context context) {
        //申请最大可用内存的1/8作为内存缓存。这里内存缓存修改为Drawable
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // maxMemory is in bytes and sizeOf returns bytes, so the cache is capped at one eighth of
        // the heap; a 256 MB heap gives 32 MB.
        int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Drawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, Drawable drawable) {
                // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // A null bitmap costs 0; other Drawable types fall back to LruCache's default
                    // size of 1, so they barely count against the byte limit.
                    return bitmap == null ? 0 : bitmap.getByteCount();
                }
                // 其他类型的Drawable 使用默认大小
                return super.sizeOf(key, drawable);
            }
        };
        //申请一个磁盘缓存, 磁盘缓存设置为30M，使用apk版本号
        File cacheDir = context.getCacheDir();
        mAppVersion = ImageCacheUtils.getAppVersion(context);
        try {
            // A value count of 1 means each key holds one stream, read and written at index 0;
            // because the version is the app's, a new app version makes DiskLruCache start empty.
            mDiskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, mAppVersion, 1, 30 * 1024 * 1024);
        } catch (Exception ignored) {
        }
    }

    public static ImageLoadManager getInstance(Context context) {
        if (mInstance == null) {
            // Double-checked locking on the volatile field, using RequestManager's class as the
            // lock; the application context is what the constructor receives.
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoadManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public void cleanCache() {
        // 清除所有缓存
        cleanMemoryCCache();
        cleanDiskCache();
    }

    public void removeCache(String cacheKey) {
        // 清除cacheKey辨识的缓存
        removeCacheFromMemory(cacheKey);
        removeCacheFromDisk(cacheKey);
    }

    public void cleanMemoryCCache() {
        mMemoryCache.evictAll();
    }

    public void removeCacheFromMemory(String cacheKey) {
        mMemoryCache.remove(cacheKey);
    }

    public void cleanDiskCache() {
        // 清除所有缓存
        try {
            com.jakewharton.disklrucache.DiskLruCache cache = mDiskCache;
            // Clearing the field first makes diskCacheSize report 0 and the add and get methods
            // return early during deletion; reopening with the old directory and max size restores
            // the cache, and if any step throws the field stays null.
            mDiskCache = null;
            cache.delete();
            mDiskCache = com.jakewharton.disklrucache.DiskLruCache.open(cache.getDirectory(), mAppVersion, 1, cache.getMaxSize());
        } catch (Exception ignored) {
        }
    }

    public void removeCacheFromDisk(String cacheKey) {
        // 清除cacheKey辨识的缓存
        try {
            mDiskCache.remove(cacheKey);
        } catch (Exception ignored) {

        }
    }

    public void closeDiskCache() {
        try {
            mDiskCache.close();
        } catch (Exception ignored) {

        }
    }

    public long diskCacheSize() {
        return mDiskCache == null ? 0 : mDiskCache.size();
    }

    public long memoryCacheSize() {
        return mMemoryCache.size();
    }

    private void addBitmapToDiskCache(String cacheKey, byte[] bytes) {

        // 缓存bitmap到磁盘
        if (mDiskCache == null) {
            return;
        }
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        OutputStream is = null;
        try {
            // edit returns null while another edit of the same key is open, so nothing is written;
            // empty or null bytes abort the edit so no empty entry is stored.
            editor = mDiskCache.edit(cacheKey);
            if (editor != null) {
                is = editor.newOutputStream(0);
                if(bytes!= null && bytes.length > 0){
                    is.write(bytes);
                    is.flush();
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            // Flushes the journal so the commit or abort is recorded.
            mDiskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ImageCacheUtils.closeQuietly(is);
        }
    }

    public Drawable getDrawableFromDiskCache(String cacheKey) {
        // NOTE: 此处只能在工作线程（线程池中）中调用
        // 从缓存中获取bitmap
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapShot = null;
        try {
            if (mDiskCache == null) {
                return null;
            }
            snapShot = mDiskCache.get(cacheKey);
            if (snapShot != null) {
                InputStream is = snapShot.getInputStream(0);
                // decodeStream returns null for data it cannot decode; if the drawable then comes
                // out null, addDrawableToMemoryCache stores nothing.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                Drawable drawable = ImageCacheUtils.bitmapToDrawable(bitmap);
                addDrawableToMemoryCache(cacheKey, drawable);
                return drawable;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapShot != null) {
                // The snapshot is closed whether decoding succeeded or not, which also closes its
                // input stream.
                snapShot.close();
            }
        }
        return null;
    }

    public Drawable getDrawableFromMemCache(String cacheKey) {
        return mMemoryCache.get(cacheKey);
    }

    private void addDrawableToMemoryCache(String cacheKey, Drawable drawable) {
        // An existing entry is kept, not replaced, and a null drawable is skipped because
        // LruCache.put rejects null values.
        if (getDrawableFromMemCache(cacheKey) == null) {
            if(drawable != null){
                mMemoryCache.put(cacheKey, drawable);
            }
        }
    }


}
