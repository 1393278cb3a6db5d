// Stand-in for VolleyPlus (com.android.volley.cache.DiskLruBasedCache): only its nested
// ImageCacheParams, the settings SimpleImageLoader is built with.
package com.android.volley.cache;

import android.content.Context;

import java.io.File;

public class DiskLruBasedCache {

    public static class ImageCacheParams {
        public final File diskCacheDir;
        public int memCacheSize = 5 * 1024 * 1024;

        public ImageCacheParams(Context context, String uniqueName) {
            diskCacheDir = new File(context.getCacheDir(), uniqueName);
        }

        /**
         * Memory cache as a share (0.01 to 0.8) of the VM's maximum memory.
         */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
        }
    }
}
