package com.alletec.mall.utils.glide;

import android.content.Context;

import e.c.a.b_2;
import e.c.a.h_2;
import e.c.a.n.o.b0.f_2;
import e.c.a.p.c_2;

/**
 * Applies a disk cache named "glide_cache" with a 104857600-byte cap (1024 * 1024 * 100) to the
 * builder.
 */
public class DiskCacheMoudle implements c_2 {
    @Override
    public void a(Context context, e.c.a.c_2 builder) {
        // 磁盘缓存：目录名 glide_cache，100MB
        builder.b(new f_2(context, "glide_cache", 1024 * 1024 * 100));
    }

    @Override
    public void b(Context context, b_2 glide, h_2 registry) {

    }
}
