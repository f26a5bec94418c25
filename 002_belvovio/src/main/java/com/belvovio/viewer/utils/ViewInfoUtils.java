/*
 * Builds a new ViewInfo that holds the given pages and copies the source ViewInfo's file type and
 * type-specific metadata, always creating the result through the shared CacheableFactory instance.
 * The source's concrete class is tested against five subtypes in turn, and the first match picks
 * the matching factory method. Any other source gets a plain ViewInfo with only its file type.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.results.ArchiveViewInfo;
import com.belvovio.viewer.results.CadViewInfo;
import com.belvovio.viewer.results.OutlookViewInfo;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.PdfViewInfo;
import com.belvovio.viewer.results.ProjectManagementViewInfo;
import com.belvovio.viewer.results.ViewInfo;

import java.util.List;

/**
 * Utility class to operate ViewInfo objects.
 */
public class ViewInfoUtils {

    public static ViewInfo createViewInfo(ViewInfo srcViewInfo, List<Page> pages) {
        CacheableFactory cacheableFactory = CacheableFactory.getInstance();

        // The source's pages are dropped in favour of the given list, while layers, layouts,
        // folders, printing permission and dates are passed on unchanged.
        if (srcViewInfo instanceof CadViewInfo) {
            final CadViewInfo cadViewInfo = (CadViewInfo) srcViewInfo;
            return cacheableFactory.newCadViewInfo(cadViewInfo.getFileType(), pages, cadViewInfo.getLayers(), cadViewInfo.getLayouts());
        } else if (srcViewInfo instanceof PdfViewInfo) {
            final PdfViewInfo pdfViewInfo = (PdfViewInfo) srcViewInfo;
            return cacheableFactory.newPdfViewInfo(pdfViewInfo.getFileType(), pages, pdfViewInfo.isPrintingAllowed());
        } else if (srcViewInfo instanceof ArchiveViewInfo) {
            ArchiveViewInfo archiveViewInfo = (ArchiveViewInfo) srcViewInfo;
            return cacheableFactory.newArchiveViewInfo(archiveViewInfo.getFileType(), pages, archiveViewInfo.getFolders());
        } else if (srcViewInfo instanceof OutlookViewInfo) {
            OutlookViewInfo outlookViewInfo = (OutlookViewInfo) srcViewInfo;
            return cacheableFactory.newOutlookViewInfo(outlookViewInfo.getFileType(), pages, outlookViewInfo.getFolders());
        } else if (srcViewInfo instanceof ProjectManagementViewInfo) {
            ProjectManagementViewInfo pmViewInfo = (ProjectManagementViewInfo) srcViewInfo;
            return cacheableFactory.newProjectManagementViewInfo(pmViewInfo.getFileType(), pages, pmViewInfo.getStartDate(), pmViewInfo.getEndDate());
        }
        // A null source fails every instanceof test and reaches this line, where getFileType
        // throws a NullPointerException.
        return cacheableFactory.newViewInfo(srcViewInfo.getFileType(), pages);
    }
}
