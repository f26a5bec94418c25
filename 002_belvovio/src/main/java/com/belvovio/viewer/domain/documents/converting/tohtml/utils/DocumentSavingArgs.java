package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

/**
 * Progress of a document being saved, passed to an {@link IDocumentSavingCallback}.
 */
public class DocumentSavingArgs {
    private final double mEstimatedProgress;

    public DocumentSavingArgs(double estimatedProgress) {
        mEstimatedProgress = estimatedProgress;
    }

    /**
     * @return the estimated part of the document already saved, from 0 to 1
     */
    public double getEstimatedProgress() {
        return mEstimatedProgress;
    }
}
