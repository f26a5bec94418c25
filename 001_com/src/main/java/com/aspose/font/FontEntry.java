/*
 * Describes one font stream by its source, a lower-cased key and a byte offset, all fixed at
 * construction. The public constructors funnel into the private one and default the key to null
 * and the offset to 0.
 */
package com.aspose.font;

public class FontEntry {
    private long offset;
    private String alias;
    private String lowerKey;
    private StreamSource source;

    public FontEntry(StreamSource stream) {
        this((String)null, (String)null, stream, 0L);
    }

    public FontEntry(String key, StreamSource stream) {
        this((String)null, key, stream, 0L);
    }

    public FontEntry(String key, StreamSource stream, long offset) {
        this((String)null, key, stream, offset);
    }

    private FontEntry(String alias, String key, StreamSource stream, long offset) {
        this.offset = offset;
        this.alias = null;
        // A null key stays null; any other key is stored lower-cased, so "MyFont" becomes
        // "myfont".
        this.lowerKey = key != null ? key.toLowerCase() : null;
        this.source = stream;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getLowerKey() {
        return this.lowerKey;
    }

    public final StreamSource getSource() {
        return this.source;
    }

    public final long getOffset() {
        return this.offset;
    }
}
