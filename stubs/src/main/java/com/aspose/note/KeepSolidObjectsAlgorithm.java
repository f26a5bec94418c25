/*
 * Stand-in for com.aspose.note.KeepSolidObjectsAlgorithm (outside note engine):
 * the page-splitting rule of a PDF save (one plain page is never split).
 */
package com.aspose.note;

public class KeepSolidObjectsAlgorithm {
    private final float threshold;

    public KeepSolidObjectsAlgorithm(float threshold) {
        this.threshold = threshold;
    }
}
