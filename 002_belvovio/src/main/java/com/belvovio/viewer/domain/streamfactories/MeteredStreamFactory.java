/*
 * Holds the byte-count callback shared by the metered file, page and resource factories, which
 * report each closed stream's byte total through increaseBytesCount.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.utils.Action;

public class MeteredStreamFactory {
    private final Action.P1<Long> mIncreaseBytesCount;

    public MeteredStreamFactory(Action.P1<Long> increaseBytesCount) {
        mIncreaseBytesCount = increaseBytesCount;
    }

    public void increaseBytesCount(long bytes) {
        mIncreaseBytesCount.invoke(bytes);
    }
}
