/*
 * Stand-in for com.aspose.tasks.Project (outside tasks engine, not in the first commit): a Microsoft
 * Project file. No served package draws a project, so it is read as far as a served package can: an
 * MPP/MPT is opened with Apache POI (OLE2 storage; its summary information gives title, author and
 * dates), an MPX by its records, a Project XML file with the JDK parser (title, start, finish and the
 * tasks with their dates). The project is laid out as plain landscape pages of the requested page size
 * (one line per task) that save() writes as PNG, JPEG, HTML or PDF through standin.PlainPages.
 */
package com.aspose.tasks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.PlainPages;

public class Project {
    private String title = "";
    private Date startDate;
    private Date finishDate;
    private final List<String> taskLines = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final List<Table> tables = new ArrayList<>();
    private int fileFormat = -1;

    /** An empty project starting and finishing today. */
    public Project() {
        startDate = new Date();
        finishDate = startDate;
    }

    public Project(InputStream stream) {
        this(stream, new LoadOptions());
    }

    public Project(InputStream stream, LoadOptions options) {
        byte[] data = readAll(stream);
        if (isOle(data)) {
            readMpp(data);
        } else if (startsWith(data, "MPX,")) {
            readMpx(new String(data, StandardCharsets.ISO_8859_1));
        } else if (new String(data, 0, Math.min(data.length, 2048), StandardCharsets.UTF_8).contains("<Project")) {
            readXml(data);
        } else {
            throw new TasksReadingException("The file is not a project file.");
        }
        if (startDate == null) {
            startDate = finishDate != null ? finishDate : new Date();
        }
        if (finishDate == null) {
            finishDate = startDate;
        }
    }

    private static boolean isOle(byte[] d) {
        return d.length > 8 && (d[0] & 0xFF) == 0xD0 && (d[1] & 0xFF) == 0xCF && (d[2] & 0xFF) == 0x11 && (d[3] & 0xFF) == 0xE0;
    }

    private static boolean startsWith(byte[] d, String s) {
        return d.length >= s.length() && new String(d, 0, s.length(), StandardCharsets.ISO_8859_1).equals(s);
    }

    /** An MPP keeps its data in numbered storages ("   1", "   114"...): an OLE file without one is not a project. */
    private void readMpp(byte[] data) {
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
            DirectoryNode root = fs.getRoot();
            String version = null;
            for (Entry entry : root) {
                if (entry.getName().matches(" +1[0-9]*")) {
                    version = entry.getName().trim();
                }
            }
            if (version == null) {
                throw new TasksReadingException("The compound file holds no project data.");
            }
            fileFormat = version.equals("1") ? 0 : version.length() >= 3 ? 4 : 3;
            if (root.hasEntry(SummaryInformation.DEFAULT_STREAM_NAME)) {
                try (DocumentInputStream in = root.createDocumentInputStream(SummaryInformation.DEFAULT_STREAM_NAME)) {
                    SummaryInformation info = (SummaryInformation) PropertySetFactory.create(in);
                    title = info.getTitle() == null ? "" : info.getTitle();
                    startDate = info.getCreateDateTime();
                    finishDate = info.getLastSaveDateTime();
                    if (info.getAuthor() != null) {
                        taskLines.add("Author: " + info.getAuthor());
                    }
                } catch (Exception e) {
                    // a project without readable summary information keeps no title
                }
            }
            taskLines.add("Microsoft Project file (the tasks of a binary project file are not read)");
        } catch (IOException e) {
            throw new TasksReadingException("The project file cannot be read: " + e.getMessage());
        }
    }

    /** MPX records: 30 is the project header (title first), 70 a task (its fields joined on one line). */
    private void readMpx(String text) {
        fileFormat = 1;
        for (String line : text.split("\\r?\\n")) {
            String[] f = line.split(",", -1);
            if (f.length > 1 && f[0].equals("30") && title.isEmpty()) {
                title = f[1];
            } else if (f.length > 1 && f[0].equals("70")) {
                taskLines.add(String.join("  ", java.util.Arrays.copyOfRange(f, 1, f.length)).trim());
            }
        }
    }

    private void readXml(byte[] data) {
        fileFormat = 2;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
            title = child(root, "Title");
            if (title.isEmpty()) {
                title = child(root, "Name");
            }
            startDate = parseDate(child(root, "StartDate"));
            finishDate = parseDate(child(root, "FinishDate"));
            NodeList tasks = root.getElementsByTagNameNS("*", "Task");
            for (int i = 0; i < tasks.getLength(); i++) {
                Element task = (Element) tasks.item(i);
                String name = child(task, "Name");
                if (!name.isEmpty()) {
                    taskLines.add(name + "  " + child(task, "Start").replace('T', ' ') + "  -  " + child(task, "Finish").replace('T', ' '));
                }
            }
        } catch (Exception e) {
            throw new TasksReadingException("The project XML cannot be read: " + e.getMessage());
        }
    }

    private static String child(Element parent, String name) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent().trim();
            }
        }
        return "";
    }

    private static Date parseDate(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            int n;
            while ((n = stream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ProjectFileInfo getProjectFileInfo(InputStream stream) {
        try {
            Project project = new Project(stream);
            return new ProjectFileInfo(project.fileFormat, false);
        } catch (TasksReadingException e) {
            return new ProjectFileInfo(-1, false);
        }
    }

    /** START_DATE and FINISH_DATE. */
    public Date get(Prj key) {
        return key == Prj.FINISH_DATE ? finishDate : startDate;
    }

    public ViewCollection getViews() {
        return new ViewCollection(views);
    }

    public TableCollection getTables() {
        return new TableCollection(tables);
    }

    /** The lines the plain pages show: title, dates, timescale and one line per task, paginated to the paper size. */
    private List<PlainPages.Page> layout(int pageSize, int timescale, Date from, Date to) {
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

    public int getPageCount_PageSize(int pageSize, int timescale, Date from, Date to) {
        return layout(pageSize, timescale, from, to).size();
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
        List<PlainPages.Page> pages = chosen(layout(options.getPageSize(), options.getTimescale(), options.getStartDate(),
                options.getEndDate()), options.getPages());
        if (options.getSaveFormat() == ImageSaveOptions.JPEG) {
            PlainPages.writeJpeg(pages.get(0), 0, 0, options.getJpegQuality(), stream);
        } else {
            PlainPages.writePng(pages.get(0), 0, 0, stream);
        }
    }

    public void save(OutputStream stream, PdfSaveOptions options) {
        PlainPages.writePdf(chosen(layout(options.getPageSize(), options.getTimescale(), options.getStartDate(),
                options.getEndDate()), options.getPages()), stream);
    }

    /** The page as plain HTML; with a CSS callback the style goes to a stylesheet the callback stores. */
    public void save(OutputStream stream, HtmlSaveOptions options) {
        PlainPages.Page page = chosen(layout(options.getPageSize(), options.getTimescale(), options.getStartDate(),
                options.getEndDate()), options.getPages()).get(0);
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
