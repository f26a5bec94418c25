package com.belvovio.viewer.options;

/**
 * Limits checked while an archive is read, against archive bombs and entries that leave the
 * target folder.
 */
public class ArchiveSecurityOptions {
    private long maxAllowedEntriesCount = 10000;
    private int maxAllowedEntryNameLength = 1024;
    private long maxAllowedEntrySize = 1024L * 1024 * 1024;
    private double maxAllowedEntryCompressionRatio = 1000;

    /**
     * @return the maximum number of entries an archive may hold
     */
    public long getMaxAllowedEntriesCount() {
        return maxAllowedEntriesCount;
    }

    public void setMaxAllowedEntriesCount(long value) {
        maxAllowedEntriesCount = value;
    }

    /**
     * @return the maximum length of an entry name
     */
    public int getMaxAllowedEntryNameLength() {
        return maxAllowedEntryNameLength;
    }

    public void setMaxAllowedEntryNameLength(int value) {
        maxAllowedEntryNameLength = value;
    }

    /**
     * @return the maximum size of one entry in bytes
     */
    public long getMaxAllowedEntrySize() {
        return maxAllowedEntrySize;
    }

    public void setMaxAllowedEntrySize(long value) {
        maxAllowedEntrySize = value;
    }

    /**
     * @return the maximum ratio of an entry's size to its compressed size
     */
    public double getMaxAllowedEntryCompressionRatio() {
        return maxAllowedEntryCompressionRatio;
    }

    public void setMaxAllowedEntryCompressionRatio(double value) {
        maxAllowedEntryCompressionRatio = value;
    }
}
