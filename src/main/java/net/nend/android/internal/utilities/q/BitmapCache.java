package net.nend.android.internal.utilities.q;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    /**
     * Heap limit in KB. For example, a 256 MB limit gives 262144 KB, so the cache gets one eighth
     * of that, 32768 KB.
     */
    private static final int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private static final int cacheSize = maxKb / 8;
    private static LruCache<String, Bitmap> memoryCache;

    static {
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            // Entries are measured in whole KB to match cacheSize, so a bitmap under 1 KB counts
            // as 0.
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * put bitmap to cache
     *
     * @param key
     * @param bitmap
     */
    public static void put(String key, Bitmap bitmap) {
        // If an unrecycled bitmap already sits under this key, it is kept and the new one is
        // dropped.
        Bitmap current = get(key);
        // do not override not recycled Bitmap
        if (current == null || current.isRecycled()) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * get Bitmap from cache
     *
     * @param key
     * @return null if does not exist
     */
    public static Bitmap get(String key) {
        // Recycled entries are evicted when read and reported as absent.
        Bitmap bitmap = memoryCache.get(key);
        // remove if Bitmap is recycled
        if (bitmap != null && bitmap.isRecycled()) {
            memoryCache.remove(key);
            return null;
        }
        return bitmap;
    }
}
