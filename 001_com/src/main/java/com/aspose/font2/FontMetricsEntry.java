package com.aspose.font2;

/**
 * AFM file metrics entry
 */
class FontMetricsEntry {
    /**
     * The key names the entry, and the value holds its bytes undecoded.
     */
    private String key;
    private byte[] value;

    /**
     * Gets/Sets the key of metrics entry.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets/Sets the value of metrics entry
     */
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
