package com.belvovio.viewer.options;

import com.belvovio.foundation.utils.DateUtils;

import java.util.Date;

/**
 * ProjectManagement options
 */
public class ProjectManagementOptions
{

    private PageSize pageSize;
    private TimeUnit timeUnit;
    private Date startDate;
    private Date endDate;

    /**
     * Initializes new instance of ProjectManagementOptions class
     */
    public ProjectManagementOptions()
    {
        // Both options start as UNSPECIFIED. PageSize.toTasks throws for that value.
        this.setPageSize(PageSize.UNSPECIFIED);
        this.setTimeUnit(TimeUnit.UNSPECIFIED);
    }

    /**
     * Gets the page size option.
     */
    public final PageSize getPageSize()
    {
        return this.pageSize;
    }

    /**
     * Sets the page size option.
     */
    public final void setPageSize(PageSize value)
    {
        this.pageSize = value;
    }

    /**
     * Gets the view time unit option.
     */
    public final TimeUnit getTimeUnit()
    {
        return this.timeUnit;
    }

    /**
     * Sets the view time unit option.
     */
    public final void setTimeUnit(TimeUnit value)
    {
        this.timeUnit = value;
    }

    /**
     * Gets the start timeScale date. Date.MInValue means the non-set start timeScale date option.
     */
    public final Date getStartDate()
    {
        // Lazily fills an unset date with the minimum date and stores it, so the getter never
        // returns null.
        if (this.startDate == null){
            this.startDate = DateUtils.getMinDate().toJava();
        }
        // Returns a copy, so callers cannot change the stored date through the result.
        return (Date)this.startDate.clone();
    }

    /**
     * Sets the start timeScale date. Date.MInValue means the non-set start timeScale date option.
     */
    public final void setStartDate(Date value)
    {
        // Stores a copy. A null argument throws NullPointerException, so an unset date cannot be
        // restored through this setter.
        this.startDate = (Date)value.clone();
    }

    /**
     * Gets the end timeScale date. Date.MInValue means the non-set end timeScale date option.
     */
    public final Date getEndDate()
    {
        // Same lazy minimum-date default as getStartDate.
        if (this.endDate == null){
            this.endDate = DateUtils.getMinDate().toJava();
        }
        return (Date)this.endDate.clone();
    }

    /**
     * Sets the end timeScale date. Date.MInValue means the non-set end timeScale date option.
     */
    public final void setEndDate(Date value)
    {
        // Copies the value. Null throws NullPointerException.
        this.endDate = (Date)value.clone();
    }
}
