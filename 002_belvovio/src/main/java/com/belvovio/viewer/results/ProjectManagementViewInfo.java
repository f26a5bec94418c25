package com.belvovio.viewer.results;

import java.util.Date;

/**
 * {@link ViewInfo} for a Project Management file.
 *
 */
public interface ProjectManagementViewInfo extends ViewInfo {

    /**
     * Gets the file start date interval end (from - to).
     *
     * @return The start date.
     */
    Date getStartDate();

    /**
     * Gets the file end date interval end (from - to).
     *
     * @return The end date.
     */
    Date getEndDate();
}
