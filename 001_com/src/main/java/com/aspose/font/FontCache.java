/*
 * Holds one shared set of five caches behind a static instance created at class load. Each getter
 * creates its cache on its first call and returns that same object afterwards, so all callers
 * reach the same entries through getInstance.
 */
package com.aspose.font;

final class FontCache {
    /**
     * Created eagerly, while the caches inside it are created lazily by the getters.
     */
    private static FontCache instance = new FontCache();

    public static FontCache getInstance() {
        return instance;
    }

    private FontDataCache fontDataCache;
    private GlyphCache glyphCache;
    private MetricsCache metricsCache;
    private EncodingCache encodingCache;
    private NameTableCache nameTableCache;

    public final FontDataCache getFontDataCache() {
        if (fontDataCache == null) {
            fontDataCache = new FontDataCache();
        }

        return fontDataCache;
    }

    public final GlyphCache getGlyphCache() {
        if (glyphCache == null) {
            glyphCache = new GlyphCache();
        }

        return glyphCache;
    }

    public final MetricsCache getMetricsCache() {
        if (metricsCache == null) {
            metricsCache = new MetricsCache();
        }

        return metricsCache;
    }

    public final EncodingCache getEncodingCache() {
        if (encodingCache == null) {
            encodingCache = new EncodingCache();
        }

        return encodingCache;
    }

    public final NameTableCache getNameTableCache() {
        if (nameTableCache == null) {
            nameTableCache = new NameTableCache();
        }

        return nameTableCache;
    }
}
