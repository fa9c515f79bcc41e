/*
 * Configures Glide through the older GlideModule interface to keep its disk cache in a glide_cache
 * directory under the app's internal cache, capped at 1024 * 1024 * 100 = 104,857,600 bytes.
 */
package com.alletec.mall.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class DiskCacheMoudle implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存：目录名 glide_cache，100MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 1024 * 1024 * 100));
    }

    /**
     * Registers nothing, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
