package com.zhy.glass.other;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Size and clearing of Glide's picture cache (its folder in the app's cache dir, and memory).
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * The disk cache's size as text, e.g. "1.25MB"; "0.00B" when empty.
     */
    public String getCacheSize(Context context) {
        return ConvertUtils.byte2FitMemorySize(size(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)), 2);
    }

    private long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long sum = 0;
        for (File f : files) {
            sum += size(f);
        }
        return sum;
    }

    /**
     * Called on the main thread: empties the memory cache there and the disk cache on a thread
     * of its own, as Glide requires.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
