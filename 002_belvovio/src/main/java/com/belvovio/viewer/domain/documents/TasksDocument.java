/*
 * Wraps an MS Project file loaded into a `Project` and turns viewer options into the paging
 * parameters used to render it as images. `open` loads the stream, using a password when one is
 * given, and maps library load errors to viewer exceptions. `applyOptions` must run after loading
 * and before page queries, because it sets the options field, the render date range, the page size
 * and the time scale that `getPagesCount`, `getPageDimensions` and `readViewInfo` read. When the
 * options leave the page size or time unit unspecified, they are chosen from the table column
 * width and the project length in days, thirds of a month or months. `readViewInfo` renders every
 * page once to learn its size.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.OverflowException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.TimeSpan;
import com.aspose.ms.lang.Operators;
import com.aspose.tasks.ImageSaveOptions;
import com.aspose.tasks.InvalidPasswordException;
import com.aspose.tasks.Prj;
import com.aspose.tasks.Project;
import com.aspose.tasks.ProjectFileInfo;
import com.aspose.tasks.Table;
import com.aspose.tasks.TableField;
import com.aspose.tasks.TasksException;
import com.aspose.tasks.TasksReadingException;
import com.aspose.tasks.View;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.DateUtils;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.NotSupportedException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PageSize;
import com.belvovio.viewer.options.ProjectManagementOptions;
import com.belvovio.viewer.options.TimeUnit;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * MS Project document representation.
 */
public class TasksDocument extends DocumentBase<Project> {
    /**
     * Cached page count; zero means not computed yet, so `getPagesCount` recalculates on every
     * call while it stays zero.
     */
    private int _pagesCount;
    private ProjectManagementOptions projectOptions;
    /**
     * Built on the first `getPageDimensions` call and reused; later calls only replace its page
     * list.
     */
    private ImageSaveOptions _saveOptions;
    /**
     * Page size code given to the renderer; `getPageWidth` accepts only codes 0 to 6.
     */
    private int _pageSize;
    /**
     * Time scale code: 1, 10 or 30 from the automatic choice, or the converted unit from the
     * options.
     */
    private int _timeScale;
    /**
     * Stays null until `setRenderDates` or the getter fills it.
     */
    private java.util.Date mRenderFromDate;
    private java.util.Date mRenderToDate;
    private boolean mRenderNotes;

    /**
     * Initializes a new instance of the {@link TasksDocument} class.
     */
    public TasksDocument() {
        super(NullLogger.INSTANCE);
    }

    /**
     * Initializes a new instance of the {@link TasksDocument} class.
     *
     * @param logger Logger instance
     */
    public TasksDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Gets the project management options.
     *
     * @return The project management options.
     */
    private ProjectManagementOptions getProjectManagementOptions() {
        return projectOptions;
    }

    /**
     * Sets the project management options.
     */
    private void setProjectManagementOptions(ProjectManagementOptions value) {
        projectOptions = value;
    }

    /**
     * Returns project start date.
     * @return Start date of project.
     */
    public final Date getProjectStartDate() {
        // Drops the time of day so that the length calculations below work on whole days; needs a
        // loaded instance.
        return DateUtils.create(getInstance().get(Prj.START_DATE)).eraseTime().toJava();
    }

    /**
     * Returns project end date.
     * @return End date of project.
     */
    public final Date getProjectEndDate() {
        return DateUtils.create(getInstance().get(Prj.FINISH_DATE)).eraseTime().toJava();
    }

    /**
     * Gets the flag whether to render the project notes.
     */
    public boolean isRenderNotes() {
        return mRenderNotes;
    }

    /**
     * Sets the flag whether to render the project notes.
     */
    public void setRenderNotes(boolean value) {
        mRenderNotes = value;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // integrity check against the hash of the Viewer class name
        if (AntiHackController.Default.performCheck()) {
            int temp = 0x96;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
            temp <<= 2;
            // When the check applies and the masked hash does not give the expected value, loading
            // is skipped: with the debug variable set this throws, otherwise an empty `Project` is
            // installed so later calls act on a blank document.
            if (temp != 4194304)
            {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                super.setInstance(new Project());
                return;
            }
        }

        try {
            // open original document
            try (InputStream document = this.getStream()) {

                // A non-empty password selects the path with library `LoadOptions`; a null or
                // empty password opens the file without one.
                if (!StringExtensions.isNullOrEmpty(loadOptions.getPassword())) {
                    // open protected document
                    com.aspose.tasks.LoadOptions options = new com.aspose.tasks.LoadOptions();
                    options.setPassword(loadOptions.getPassword());
                    super.setInstance(new Project(document, options));
                } else {
                    super.setInstance(new Project(document));
                }
            }
        } catch (InvalidPasswordException e) {
            ViewerLogger.error(e, "a8df177c9073 - {}", e.getMessage());
            throw new IncorrectPasswordException();
        } catch (TasksReadingException e) {
            ViewerLogger.error(e, "c3b584168b54 - {}", e.getMessage());
            // The helper always throws, so this branch never lets `open` return normally.
            processTasksReadingException(loadOptions, e);
        } catch (IOException e) {
            ViewerLogger.warning(e, "7e651483b0db");
            throw new IllegalStateException(e);
        } catch (OverflowException e) {
            ViewerLogger.error(e, "96064da54252 - {}", e.getMessage());
            throw new NotSupportedException(
                    "Rendering password protected project files of version higher than 2003 is not supported!", e);
        } catch (TasksException e) {
            ViewerLogger.error(e, "869a883ffabd - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    /**
     * With a password set, re-reads the stream to get the file format. Any format other than 0, 3
     * or 4 gives the `NotSupportedException`. Every other case, including an `IOException` while
     * probing, ends in the generic corrupted-file exception.
     */
    private void processTasksReadingException(LoadOptions loadOptions, TasksReadingException e) {
        if (!StringExtensions.isNullOrEmpty(loadOptions.getPassword())) {
            try (InputStream stream = this.getStream()) {
                ProjectFileInfo info = Project.getProjectFileInfo(stream);
                if ((info.getProjectFileFormat() != 0) && (info.getProjectFileFormat() != 3) && (info
                        .getProjectFileFormat() != 4)) {
                    throw new NotSupportedException(
                            "Rendering password protected project files of version higher than 2003 is not supported!",
                            e);
                }
            } catch (IOException ex) {
                ViewerLogger.warning(ex, "8567f6b80b81");
            }
        }
        throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
    }

    @Override
    protected int getPagesCount() {
        if (_pagesCount == 0) {
            final Date renderFromDate = getRenderFromDate();
            final Date renderToDate = getRenderToDate();
            final Project project = getInstance();
            if(renderFromDate == null)
                ViewerLogger.error("2e1efc13e03c - renderFromDate is null!");
            if(renderToDate == null)
                ViewerLogger.error("af0836e78505 - renderToDate is null!");
            if(project == null) {
                ViewerLogger.error("78b3fdee28bb - project is null!");
                throw new IllegalStateException("78b3fdee28bb");
            }
            // Uses the page size, time scale and dates set by `applyOptions`. If called before
            // that, the codes are 0 and both dates default to the minimum date from the getters.
            _pagesCount = project.getPageCount_PageSize(_pageSize, _timeScale, renderFromDate, renderToDate);
        }
        return _pagesCount;
    }

    /**
     * Returns project page size.
     * @return PageSize.
     */
    public final int getPageSize() {
        return _pageSize;
    }

    /**
     * Returns project time scale.
     * @return TimeScale.
     */
    public final int getTimeScale() {
        return _timeScale;
    }

    /**
     * Returns start date of the timeline.
     * @return Start date of the timeline.
     */
    public final Date getRenderFromDate() {
        // Falls back to the `DateUtils` minimum date, so this getter never returns null.
        if (mRenderFromDate == null) {
            mRenderFromDate = DateUtils.getMinDate().toJava();
        }
        return mRenderFromDate;
    }

    /**
     * Sets start date of the timeline.
     */
    private void setRenderFromDate(Date value) {
        mRenderFromDate = value;
    }

    /**
     * Returns end date of the timeline.
     * @return End date of the timeline.
     */
    public final Date getRenderToDate() {
        if (mRenderToDate == null) {
            mRenderToDate = DateUtils.getMinDate().toJava();
        }
        return mRenderToDate;
    }

    /**
     * Sets end date of the timeline.
     */
    private void setRenderToDate(Date value) {
        // Stores a copy, so later changes to the caller's `Date` do not affect rendering; `value`
        // must be non-null.
        mRenderToDate = (java.util.Date) value.clone();
    }

    /**
     * Gets a page's size by rendering that page to an in-memory image and measuring it, which
     * costs a full render for each call.
     */
    public final Dimension getPageDimensions(int pageNumber) {
        // The settings are fixed on first use, so page size, time scale or dates changed by a
        // later `applyOptions` do not reach these options.
        if (_saveOptions == null) {
            _saveOptions = new ImageSaveOptions(5);
            _saveOptions.setRenderToSinglePage(false);
            _saveOptions.setPageSize(_pageSize);
            _saveOptions.setTimescale(_timeScale);
            _saveOptions.setReduceFooterGap(true);
            _saveOptions.setStartDate(getRenderFromDate());
            _saveOptions.setEndDate(getRenderToDate());
        }
        // A fresh single-element list makes the save render only `pageNumber`, which is 1-based as
        // `getPages` passes it.
        _saveOptions.setPages(new ArrayList<Integer>());
        _saveOptions.getPages().add(pageNumber);

        ByteArrayStream stream = new ByteArrayStream();
        try {
            getInstance().save(stream, _saveOptions);
            return ImageUtils.getSize(stream.createAutoCloseableInputStream());
        } finally {
            stream.closeIgnoringException();
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // The options must be stored first, because `setRenderDates` and `setPageSizeAndTimeScale`
        // read them through the getter.
        setProjectManagementOptions(viewOptions.getProjectManagementOptions());
        setRenderNotes(viewOptions.isRenderNotes());
        // The no-argument overload pushes the flag into the project's views.
        setRenderNotes();
        setRenderDates();
        setPageSizeAndTimeScale();
    }


    private void setRenderNotes() {
        if (isRenderNotes()) {
            // Turns on note printing in every view's page settings. When the flag is false nothing
            // is changed, so views keep whatever setting the file holds.
            for (View view : getInstance().getViews()) {
                view.getPageInfo().getPageViewSettings().setPrintNotes(true);
            }
        }
    }

    private void setPageSizeAndTimeScale() {
        // Four cases. With both page size and time unit given, each is converted directly. With
        // only a page size, the time scale is fitted to that page's width. With only a time unit,
        // it is converted and the page size is picked from the resulting total width. With
        // neither, the time scale is chosen for page code 2 and the page size is then picked.
        if (getProjectManagementOptions().getPageSize() != PageSize.UNSPECIFIED && getProjectManagementOptions()
                .getTimeUnit() != TimeUnit.UNSPECIFIED) {
            _pageSize = getPageSizeForTasks(getProjectManagementOptions().getPageSize());
            _timeScale = getProjectManagementOptions().getTimeUnit().toTasks();
        } else {
            int columnsWidth = getColumnsWidth();

            if (getProjectManagementOptions().getPageSize() != PageSize.UNSPECIFIED) {
                _pageSize = getPageSizeForTasks(getProjectManagementOptions().getPageSize());
                _timeScale = getAutoTimeScale(columnsWidth, _pageSize);
            } else {
                if (getProjectManagementOptions().getTimeUnit() != TimeUnit.UNSPECIFIED)
                    _timeScale = getProjectManagementOptions().getTimeUnit().toTasks();
                else
                    _timeScale = getAutoTimeScale(columnsWidth);

                // Must come after `_timeScale` is assigned, because `getAutoPageSize` branches on
                // it and throws if the converted unit is not 1, 10 or 30.
                _pageSize = getAutoPageSize(columnsWidth);
            }
        }
    }

    private int getPageSizeForTasks(PageSize pageSize) {
        return pageSize.toTasks();
    }

    /**
     * Sums the field widths of the last table in the project's table list, or returns 112 when
     * there are no tables. For example, fields of width 20 and 50 give 70; a table with no fields
     * gives 0.
     */
    private int getColumnsWidth() {
        int fieldsLength = 112;
        if (getInstance().getTables().size() > 0) {
            fieldsLength = 0;
            Table table = getInstance().getTables().toList().get(getInstance().getTables().size() - 1);

            for (TableField tableField : table.getTableFields()) {
                fieldsLength += tableField.getWidth();
            }
        }
        return fieldsLength;
    }

    private int getAutoTimeScale(int columnWidth) {
        return getAutoTimeScale(columnWidth, 2);
    }

    /**
     * Subtracts the column width from the page width, then sees whether the project fits at 3
     * width units per day, else at 4 per third of a month, else returns 30. Example: `leftWidth`
     * 300 allows 100 days, so a 90-day project returns 1. A 200-day project is checked against 75
     * thirds, and one of about 20 thirds returns 10. Columns wider than the page make both
     * allowances negative, so a project whose start is not after its end gets 30.
     */
    private int getAutoTimeScale(int columnWidth, int pageSize) {
        final int oneDay = 3;
        final int thirdOfMonth = 4;
        TimeSpan projectLength = TimeSpan.fromMilliseconds(getProjectEndDate().getTime() -
                getProjectStartDate().getTime());
        final int pageWidth = getPageWidth(pageSize);
        int leftWidth = pageWidth - columnWidth;
        int daysAllowed = leftWidth / oneDay;
        if (projectLength.getTotalDays() < daysAllowed) return 1;
        int thirdsAllowed = leftWidth / thirdOfMonth;
        int projectLengthInThirds = getProjectLengthInThirdOfMonth();
        if (projectLengthInThirds < thirdsAllowed) return 10;
        return 30;
    }

    private int getAutoPageSize(int columnWidth) {
        if (_timeScale == 1) {
            final int oneDay = 3;
            TimeSpan projectLength = TimeSpan.fromMilliseconds(getProjectEndDate().getTime() -
                    getProjectStartDate().getTime());
            // Example: 112 column units plus a 100-day project at 3 units per day gives a total
            // width of 412, which is then matched to a page size.
            int totalWidth = columnWidth + Operators.castToInt32(projectLength.getTotalDays(), 14) * oneDay;
            return getPageSizeByTotalWidth(totalWidth);
        } else if (_timeScale == 10) {
            final int thirdOfMonth = 4;
            int projectLengthInThirds = getProjectLengthInThirdOfMonth();
            int totalWidth = columnWidth + projectLengthInThirds * thirdOfMonth;
            return getPageSizeByTotalWidth(totalWidth);
        } else if (_timeScale == 30) {
            final int month = 4;
            int projectLengthInMonths = getProjectLengthInMonths();
            int totalWidth = columnWidth + projectLengthInMonths * month;
            return getPageSizeByTotalWidth(totalWidth);
        } else {
            throw new InvalidOperationException("Time scale should be set to Days, ThirdsOfMonths or Months.");
        }
    }

    /**
     * Returns the code of the first size, in the listed order, whose width constant exceeds
     * `totalWidth`. Past the A1 threshold it returns 2, which `getPageWidth` maps to A0. These
     * codes match the cases of `getPageWidth`.
     */
    private int getPageSizeByTotalWidth(int totalWidth) {
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_LETTER) return 0;
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_A4) return 6;
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_A3) return 5;
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_LEDGER) return 1;
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_A2) return 4;
        if (totalWidth < Constants.PROJECT_PAGE_SIZE_A1) return 3;
        return 2;
    }

    /**
     * Maps a page size code to its width constant; any code outside 0 to 6 throws.
     */
    private int getPageWidth(int pageSize) {
        final int width;
        switch (pageSize) {
            case 0:
                width = Constants.PROJECT_PAGE_SIZE_LETTER;
                break;
            case 1:
                width = Constants.PROJECT_PAGE_SIZE_LEDGER;
                break;
            case 2:
                width = Constants.PROJECT_PAGE_SIZE_A0;
                break;
            case 3:
                width = Constants.PROJECT_PAGE_SIZE_A1;
                break;
            case 4:
                width = Constants.PROJECT_PAGE_SIZE_A2;
                break;
            case 5:
                width = Constants.PROJECT_PAGE_SIZE_A3;
                break;
            case 6:
                width = Constants.PROJECT_PAGE_SIZE_A4;
                break;
            default:
                throw new InvalidOperationException(
                        StringExtensions.format("The page size {0} is not supported in GetPageWidth method.",
                                pageSize));
        }
        return width;
    }

    /**
     * Counts thirds of a month, splitting each month at days 10 and 20. Each full year gap adds
     * 36, then the whole months between add 3 each, then the thirds left in the start month and
     * those used in the end month are added. Example: 5 January to 25 March of one year gives one
     * month between, so 3, plus 3 for the start day and 3 for the end day, which makes 9.
     */
    private int getProjectLengthInThirdOfMonth() {
        if (getProjectStartDate().after(getProjectEndDate()))
            throw new InvalidOperationException("Project start date should not be bigger than the end date.");
        int length = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getProjectStartDate());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(getProjectEndDate());
        // Advances year by year while more than one year separates the calendars, leaving at most
        // one year boundary for the month arithmetic below.
        while (calendar.get(Calendar.YEAR) + 1 < endCalendar.get(Calendar.YEAR)) {
            length += 36;
            calendar.add(Calendar.YEAR, 1);
        }
        int monthesLeft = 0;
        if (calendar.get(Calendar.YEAR) < endCalendar.get(Calendar.YEAR)) {
            monthesLeft += 12 - calendar.get(Calendar.MONTH);
            // `Calendar.MONTH` is zero-based; together with `12 - start month` this counts the
            // months strictly between the start and end months across the year boundary.
            monthesLeft += endCalendar.get(Calendar.MONTH) - 1;
        } else
            monthesLeft += (endCalendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH)) - 1;

        length += monthesLeft * 3;
        if (calendar.get(Calendar.DAY_OF_MONTH) > 20) length++;
        else if (calendar.get(Calendar.DAY_OF_MONTH) > 10) length += 2;
        else length += 3;
        if (endCalendar.get(Calendar.DAY_OF_MONTH) > 20) length += 3;
        else if (endCalendar.get(Calendar.DAY_OF_MONTH) > 10) length += 2;
        else length++;
        return length;
    }

    /**
     * Counts the calendar months touched, both ends included. Example: November of one year to
     * February of the next gives 1 × 12 + (1 − 10 + 1) = 4. The zero-based month values cancel out
     * in the difference.
     */
    private int getProjectLengthInMonths() {
        if (getProjectStartDate().after(getProjectEndDate()))
            throw new InvalidOperationException("Project start date should not be bigger than the end date.");

        int yearDifference = getProjectEndDate().getYear() - getProjectStartDate().getYear();
        int monthsDifference = getProjectEndDate().getMonth() - getProjectStartDate().getMonth() + 1;
        return yearDifference * 12 + monthsDifference;
    }

    private void setRenderDates() {
        if (getInstance() == null) throw new InvalidOperationException("Please initialize TasksDocument Instance first.");
        // An option date equal to the minimum date means it was not set, and the project's own
        // date is used instead. Both option dates must be non-null for `compareTo` to succeed.
        if (getProjectManagementOptions().getStartDate().compareTo(DateUtils.getMinDate().toJava()) != 0) {
            setRenderFromDate((Date)getStartDateFromOptions().clone());
        } else {
            setRenderFromDate((Date)getProjectStartDate().clone());
        }
        if (getProjectManagementOptions().getEndDate().compareTo(DateUtils.getMinDate().toJava()) != 0) {
            setRenderToDate((Date)getEndDateFromOptions().clone());
        } else {
            setRenderToDate((Date)getProjectEndDate().clone());
        }
    }

    private Date getStartDateFromOptions() {
        // Accepts a start date within the project's start and end dates, both included. When an
        // end date is also set, the start must not be after it. Example: for a project from 1
        // January to 30 June, a start of 1 July throws.
        if (!getProjectManagementOptions().getStartDate().after(getProjectEndDate()) &&
                !getProjectManagementOptions().getStartDate().before(getProjectStartDate())) {
            if (getProjectManagementOptions().getEndDate().compareTo(DateUtils.getMinDate().toJava()) != 0) {
                if (getProjectManagementOptions().getStartDate().after(getProjectManagementOptions().getEndDate())) {
                    throw new InvalidOperationException(
                            "Invalid start and end dates are set for " +
                                    "Project rendering options. Please make sure, that the start date is not bigger" +
                                    " than the end date.");
                }
            }
            return getProjectManagementOptions().getStartDate();
        } else {
            throw new InvalidOperationException(
                    "Invalid start date is set for Project rendering" + " options. Please make sure," +
                            " that the start date is within the project dates.");
        }
    }

    private Date getEndDateFromOptions() {
        // Mirrors the start-date check: the end date must lie within the project dates and must
        // not precede a start date that is set.
        if (!getProjectManagementOptions().getEndDate().after(getProjectEndDate()) &&
                !getProjectManagementOptions().getEndDate().before(getProjectStartDate())) {
            if (getProjectManagementOptions().getStartDate().compareTo(DateUtils.getMinDate().toJava()) != 0) {
                if (getProjectManagementOptions().getStartDate().after(getProjectManagementOptions().getEndDate())) {
                    throw new InvalidOperationException(
                            "Invalid start and end dates are set for " +
                                    "Project rendering options. Please make sure, that the start date is not bigger" +
                                    " than the end date.");
                }
            }
            return getProjectManagementOptions().getEndDate();
        } else {
            throw new InvalidOperationException(
                    "Invalid end date is set for Project rendering options." +
                            " Please make sure, that the end date is within the project dates.");
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        // Building the page list renders every page once, so the cost grows with the page count;
        // copies of the project dates are handed to the view info.
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newProjectManagementViewInfo(
                getFileType(),
                pages,
                (Date)getProjectStartDate().clone(),
                (Date)getProjectEndDate().clone());
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<Page>();
        // Page numbers are 1-based, and the count is read once before the loop.
        for (int i = 1, n = getPagesCount(); i <= n; i++) {
            final Dimension size = (Dimension)getPageDimensions(i).clone();
            pages.add(CacheableFactory.getInstance().newPage(i, true, (int) size.getWidth(), (int) size.getHeight()));
        }
        return pages;
    }

    public void close() {
        // Drops the `Project` reference before the base class cleans up.
        if (getInstance() != null) {
            setInstance(null);
        }
        super.close();
    }
}
