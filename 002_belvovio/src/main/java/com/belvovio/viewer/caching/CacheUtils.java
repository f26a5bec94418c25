/*
 * Helpers over any Cache: storing a value so that a stream passed in is closed, and reading the
 * page count from the cached view info.
 */
package com.belvovio.viewer.caching;

import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.ViewerUtils;

import java.io.Closeable;
import java.io.InputStream;

public class CacheUtils {

    private CacheUtils() {
    }

    public static void setValue(Cache cache, String key, Object value) {
        if (value instanceof InputStream) {
            try {
                cache.set(key, value);
            } finally {
                ViewerUtils.closeStreams((Closeable) value);
            }
        } else {
            cache.set(key, value);
        }
    }

    public static int getPageCount(Cache cache) {
        final ViewInfo viewInfo = cache.get(CacheKeys.getViewInfoKey(), ViewInfo.class);
        if (viewInfo == null) {
            return 0;
        }
        return viewInfo.getPages().size();
    }

}
