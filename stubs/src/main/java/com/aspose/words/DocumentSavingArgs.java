/* Stand-in for com.aspose.words.DocumentSavingArgs (outside word-processing engine): progress of a save, 0..100. */
package com.aspose.words;

public class DocumentSavingArgs {
    private final double estimatedProgress;

    public DocumentSavingArgs(double estimatedProgress) {
        this.estimatedProgress = estimatedProgress;
    }

    public double getEstimatedProgress() {
        return estimatedProgress;
    }
}
