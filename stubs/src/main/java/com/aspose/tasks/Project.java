/*
 * Stand-in for com.aspose.tasks.Project (outside tasks engine): a Microsoft
 * Project file, read by MPXJ (MPP and MPT, MPX, Project XML: title, start and finish, the tasks with
 * their durations and dates). No served package draws a project: it is laid out as plain landscape
 * pages of the requested page size (one line per task) that save() writes as PNG, JPEG, HTML or PDF
 * through standin.PlainPages.
 */
package com.aspose.tasks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.ProjectProperties;
import net.sf.mpxj.Task;
import net.sf.mpxj.mpp.MPPReader;
import net.sf.mpxj.mpx.MPXReader;
import net.sf.mpxj.mspdi.MSPDIReader;
import net.sf.mpxj.reader.ProjectReader;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import standin.PlainPages;

/**
 * Keeps only the title, the start and finish dates and one text line per task from the file, so
 * every export shows that text instead of the chart that Aspose.Tasks draws for a view.
 */
public class Project {
    private String title = "";
    private Date startDate;
    private Date finishDate;
    private final List<String> taskLines = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final List<Table> tables = new ArrayList<>();

    /** An empty project starting and finishing today. */
    public Project() {
        startDate = new Date();
        finishDate = startDate;
    }

    public Project(InputStream stream) {
        this(stream, new LoadOptions());
    }

    public Project(InputStream stream, LoadOptions options) {
        byte[] data = PlainPages.readAll(stream);
        ProjectFile file = read(data, format(data), options.password);
        ProjectProperties properties = file.getProjectProperties();
        title = properties.getProjectTitle() != null ? properties.getProjectTitle() : properties.getName() != null ? properties.getName() : "";
        startDate = toDate(properties.getStartDate());
        finishDate = toDate(properties.getFinishDate());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Task task : file.getTasks()) {
            // unique id 0 is the project's summary task
            if (task.getName() == null || task.getName().isEmpty() || Integer.valueOf(0).equals(task.getUniqueID())) {
                continue;
            }
            Date start = toDate(task.getStart());
            Date finish = toDate(task.getFinish());
            taskLines.add(task.getName() + (task.getDuration() == null ? "" : "  " + task.getDuration())
                    + "  " + (start == null ? "" : time.format(start)) + "  -  " + (finish == null ? "" : time.format(finish)));
        }
        if (startDate == null) {
            startDate = finishDate != null ? finishDate : new Date();
        }
        if (finishDate == null) {
            finishDate = startDate;
        }
    }

    /** 0 MPP of Project 98, 3 MPP of Project 2000-2003, 5 a later MPP (or MPT), 1 MPX, 2 Project XML, -1 none of them. */
    private static int format(byte[] data) {
        if (data.length > 8 && (data[0] & 0xFF) == 0xD0 && (data[1] & 0xFF) == 0xCF && (data[2] & 0xFF) == 0x11 && (data[3] & 0xFF) == 0xE0) {
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
                String format = MPPReader.getFileFormat(fs);
                return format.equals("MSProject.MPP8") ? 0 : format.equals("MSProject.MPP9") ? 3 : format.startsWith("MSProject.MPP") ? 5 : -1;
            } catch (IOException | RuntimeException e) {
                return -1;
            }
        }
        if (data.length >= 4 && new String(data, 0, 4, StandardCharsets.ISO_8859_1).equals("MPX,")) {
            return 1;
        }
        return new String(data, 0, Math.min(data.length, 2048), StandardCharsets.UTF_8).contains("<Project") ? 2 : -1;
    }

    /** Reads the project with MPXJ; a protected MPP whose password is missing or wrong gives InvalidPasswordException. */
    private static ProjectFile read(byte[] data, int format, String password) {
        ProjectReader reader;
        if (format == 1) {
            reader = new MPXReader();
        } else if (format == 2) {
            reader = new MSPDIReader();
        } else if (format >= 0) {
            MPPReader mpp = new MPPReader();
            mpp.setReadPassword(password);
            reader = mpp;
        } else {
            throw new TasksReadingException("The file is not a project file.");
        }
        try {
            return reader.read(new ByteArrayInputStream(data));
        } catch (MPXJException e) {
            if (e.getMessage() != null && e.getMessage().startsWith(MPXJException.PASSWORD_PROTECTED)) {
                throw new InvalidPasswordException(e.getMessage());
            }
            throw new TasksReadingException("The project file cannot be read: " + e.getMessage());
        } catch (RuntimeException e) {
            throw new TasksReadingException("The project file cannot be read: " + e);
        }
    }

    private static Date toDate(LocalDateTime value) {
        return value == null ? null : Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
    }


    /** The format, and whether MPXJ finds the project protected by a password. */
    public static ProjectFileInfo getProjectFileInfo(InputStream stream) {
        byte[] data = PlainPages.readAll(stream);
        int format = format(data);
        try {
            read(data, format, null);
        } catch (InvalidPasswordException e) {
            return new ProjectFileInfo(format, true);
        } catch (TasksReadingException e) {
            // an unreadable file is not protected
        }
        return new ProjectFileInfo(format, false);
    }

    /** START_DATE and FINISH_DATE. */
    public Date get(Prj key) {
        // Any key other than FINISH_DATE gives the start date here, whereas Aspose.Tasks returns
        // the value of the property that the key names.
        return key == Prj.FINISH_DATE ? finishDate : startDate;
    }

    /**
     * Views and tables are always empty in this stub, as nothing adds to them; Aspose.Tasks fills
     * both from the views and tables stored in the project file.
     */
    public ViewCollection getViews() {
        return new ViewCollection(views);
    }

    public TableCollection getTables() {
        return new TableCollection(tables);
    }

    /** The lines the plain pages show: title, dates, timescale and one line per task, paginated to the paper size. */
    private List<PlainPages.Page> layout(int pageSize, int timescale) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder text = new StringBuilder();
        text.append(title.isEmpty() ? "Project" : title).append('\n');
        text.append("Start: ").append(day.format(startDate)).append("   Finish: ").append(day.format(finishDate))
                .append("   Timescale: ").append(timescale == 1 ? "days" : timescale == 10 ? "thirds of months" : "months").append('\n');
        for (String line : taskLines) {
            text.append(line).append('\n');
        }
        double[] size = paperSize(pageSize);
        return PlainPages.paginate(text.toString(), size[0], size[1]);
    }

    /** Landscape paper in points: 0 Letter, 1 Ledger, 2 A0, 3 A1, 4 A2, 5 A3, 6 A4. */
    private static double[] paperSize(int pageSize) {
        switch (pageSize) {
            case 1: return new double[]{1224, 792};
            case 2: return new double[]{3370, 2384};
            case 3: return new double[]{2384, 1684};
            case 4: return new double[]{1684, 1191};
            case 5: return new double[]{1191, 842};
            case 6: return new double[]{842, 595};
            default: return new double[]{792, 612};
        }
    }

    /**
     * The from and to dates are ignored and the count covers every task, whereas Aspose.Tasks
     * counts only the pages for that date range.
     */
    public int getPageCount_PageSize(int pageSize, int timescale, Date from, Date to) {
        return layout(pageSize, timescale).size();
    }

    private List<PlainPages.Page> chosen(List<PlainPages.Page> pages, List<Integer> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return pages;
        }
        List<PlainPages.Page> result = new ArrayList<>();
        for (Integer n : numbers) {
            if (n == null || n < 1 || n > pages.size()) {
                throw new IllegalArgumentException("Page number " + n + " is out of range.");
            }
            result.add(pages.get(n - 1));
        }
        return result;
    }

    public void save(OutputStream stream, ImageSaveOptions options) {
        List<PlainPages.Page> pages = chosen(layout(options.getPageSize(), options.getTimescale()), options.getPages());
        if (options.getSaveFormat() == ImageSaveOptions.JPEG) {
            PlainPages.writeJpeg(pages.get(0), 0, 0, options.getJpegQuality(), stream);
        } else {
            PlainPages.writePng(pages.get(0), 0, 0, stream);
        }
    }

    public void save(OutputStream stream, PdfSaveOptions options) {
        PlainPages.writePdf(chosen(layout(options.getPageSize(), options.getTimescale()), options.getPages()), stream);
    }

    /** The page as plain HTML; with a CSS callback the style goes to a stylesheet the callback stores. */
    public void save(OutputStream stream, HtmlSaveOptions options) {
        PlainPages.Page page = chosen(layout(options.getPageSize(), options.getTimescale()), options.getPages()).get(0);
        String html = PlainPages.toHtml(page);
        try {
            if (options.getCssSavingCallback() != null) {
                CssSavingArgs args = new CssSavingArgs("style.css");
                options.getCssSavingCallback().cssSaving(args);
                if (args.getStream() != null) {
                    args.getStream().write("body{font-family:sans-serif}".getBytes(StandardCharsets.UTF_8));
                    if (!args.isKeepStreamOpen()) {
                        args.getStream().close();
                    }
                }
                if (args.getUri() != null) {
                    html = html.replace("</head>", "<link rel=\"stylesheet\" href=\"" + PlainPages.escape(args.getUri()) + "\"/></head>");
                }
            }
            stream.write(html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
