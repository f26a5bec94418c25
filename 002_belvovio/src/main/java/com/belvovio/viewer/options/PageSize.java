/*
 * Lists page sizes with a stored code and translates each concrete size into a second, zero-based
 * numbering for project rendering.
 */
package com.belvovio.viewer.options;

import com.belvovio.viewer.exception.BelvoVioViewerException;

/**
 * ProjectManagement options. Page size options
 */
public enum PageSize
{
    UNSPECIFIED(0),
    LETTER(1),
    LEDGER(2),
    A0(3),
    A1(4),
    A2(5),
    A3(6),
    A4(7);

    private final int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    PageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored code minus one for every size except UNSPECIFIED, e.g. A4 (7) gives 6;
     * UNSPECIFIED falls to default and throws, so callers must pick a real size first.
     */
    public int toTasks() {
        switch (this) {
            case LETTER:
                return 0;
            case LEDGER:
                return 1;
            case A0:
                return 2;
            case A1:
                return 3;
            case A2:
                return 4;
            case A3:
                return 5;
            case A4:
                return 6;
            default:
                throw new BelvoVioViewerException(
                        "Unable to convert Unknown page size into com.aspose.tasks.PageSize enum, please set any other value for the page size.");
        }
    }
}
