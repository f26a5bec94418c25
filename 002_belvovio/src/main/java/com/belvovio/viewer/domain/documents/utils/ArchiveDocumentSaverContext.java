/*
 * Mutable state shared while an archive listing is split into pages: the pages collected for empty
 * folders, the page being filled and the base folder entry in use. Its ArchiveEntry is the one
 * from the archivesavers package, not the class of the same name in this package.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveEntry;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDocumentSaverContext {
    private List<ArchiveDocumentPage> mEmptyFoldersPages;
    private ArchiveDocumentPage mCurrentArchiveDocumentPage;
    private ArchiveEntry mCurrentBaseFolderEntry;

    /**
     * Begins with no empty-folder pages and a fresh current page; the base folder entry stays null
     * until setCurrentBaseFolderEntry is called.
     */
    public ArchiveDocumentSaverContext() {
        setEmptyFoldersPages(new ArrayList<ArchiveDocumentPage>());
        setCurrentArchiveDocumentPage(new ArchiveDocumentPage());
    }

    public List<ArchiveDocumentPage> getEmptyFoldersPages() {
        return mEmptyFoldersPages;
    }

    public void setEmptyFoldersPages(List<ArchiveDocumentPage> EmptyFoldersPages) {
        mEmptyFoldersPages = EmptyFoldersPages;
    }

    public ArchiveDocumentPage getCurrentArchiveDocumentPage() {
        return mCurrentArchiveDocumentPage;
    }

    public void setCurrentArchiveDocumentPage(ArchiveDocumentPage CurrentArchiveDocumentPage) {
        mCurrentArchiveDocumentPage = CurrentArchiveDocumentPage;
    }

    public ArchiveEntry getCurrentBaseFolderEntry() {
        return mCurrentBaseFolderEntry;
    }

    public void setCurrentBaseFolderEntry(ArchiveEntry currentBaseFolderEntry) {
        mCurrentBaseFolderEntry = currentBaseFolderEntry;
    }
}
