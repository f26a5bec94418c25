/*
 * Mutable holder for one page of an archive listing: the entries shown on it, its index and the
 * folder path it belongs to.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveEntry;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDocumentPage {

    private List<ArchiveEntry> mEntries;

    public ArchiveDocumentPage() {
        // Starts with an empty list so getEntries is not null unless setEntries is later given
        // null.
        setEntries(new ArrayList<ArchiveEntry>());
    }

    public List<ArchiveEntry> getEntries() {
        return mEntries;
    }

    public void setEntries(List<ArchiveEntry> Entries) {
        // Keeps the given list itself, so later changes made by the caller show through this page.
        mEntries = Entries;
    }

    private int mIndex;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int Index) {
        mIndex = Index;
    }

    private String mFolderPath;

    public String getFolderPath() {
        return mFolderPath;
    }

    public void setFolderPath(String FolderPath) {
        mFolderPath = FolderPath;
    }
}
