/*
 * Adds a start and an end date to the file type and page list that ViewInfoImpl validates. Both
 * dates are cloned on construction, so later changes to the caller's Date objects don't reach this
 * instance, but the getters hand out the stored instances themselves.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Deprecated
@SerializableAttribute
public class ProjectManagementViewInfoImpl extends ViewInfoImpl implements Cacheable, ProjectManagementViewInfo, Serializable {
    private static final long serialVersionUID = 1L;

    public ProjectManagementViewInfoImpl(FileType fileType, List<Page> pages, Date startDate, Date endDate) {
        super(fileType, pages);

        // A null startDate or endDate throws NullPointerException here, after the superclass
        // checks have already passed.
        mStartDate = (Date) startDate.clone();
        mEndDate = (Date) endDate.clone();
    }

    @Override
    public final Date getStartDate() {
        return mStartDate;
    }

    @Override
    public final Date getEndDate() {
        return mEndDate;
    }

    private final Date mStartDate;
    private final Date mEndDate;
}
