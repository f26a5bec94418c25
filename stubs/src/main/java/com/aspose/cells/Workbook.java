/* Stand-in for com.aspose.cells.Workbook (outside spreadsheet engine): reads the
 * workbook for real (XLS/XLSX/XLSM/XLTX/XLTM/XLAM through POI, with its password; CSV/TSV as delimited text;
 * ODS/OTS from content.xml), keeping each sheet's shown cell text, hidden rows/columns, print area, row
 * breaks and visibility, and saves visible sheets as PDF (grid pictures with their text, see SheetRender)
 * or the active sheet as a plain HTML table. XLSB and Numbers are not read (CellsException code 4). */
package com.aspose.cells;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import standin.PlainPages;

public class Workbook {
    private final WorksheetCollection worksheets = new WorksheetCollection(this);
    private final CustomDocumentPropertyCollection customDocumentProperties = new CustomDocumentPropertyCollection();

    public Workbook() {
        worksheets.add();
    }

    public Workbook(String fileName) throws IOException {
        try (InputStream in = new FileInputStream(fileName)) {
            load(in.readAllBytes(), null);
        }
    }

    public Workbook(InputStream stream) throws IOException {
        load(stream.readAllBytes(), null);
    }

    public Workbook(InputStream stream, LoadOptions options) throws IOException {
        load(stream.readAllBytes(), options);
    }

    private void load(byte[] data, LoadOptions options) {
        int format = options == null ? 0 : options.getLoadFormat();
        FileFormatInfo info = FileFormatUtil.detect(data);
        if (format == 0 || format == 255) {
            format = info.getFileFormatType();
        }
        String password = options == null ? null : options.getPassword();
        try {
            switch (format) {
                case 1:
                case 11:
                    Charset charset = StandardCharsets.UTF_8;
                    char separator = format == 11 ? '\t' : ',';
                    if (options instanceof TxtLoadOptions) {
                        TxtLoadOptions txt = (TxtLoadOptions) options;
                        separator = txt.getSeparator();
                        if (txt.getEncoding() != null) {
                            charset = txt.getEncoding().charset;
                        }
                    }
                    readDelimited(new String(data, charset), separator);
                    break;
                case 14:
                case 55:
                    if (info.isEncrypted()) {
                        throw new CellsException(8, "The file is encrypted.");
                    }
                    readOds(data);
                    break;
                case 16:
                case 56:
                case 62:
                    throw new CellsException(4, "File type is not supported.");
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    readPoi(data, password);
                    break;
                default:
                    throw new CellsException(4, "File type is not supported.");
            }
        } catch (CellsException e) {
            throw e;
        } catch (EncryptedDocumentException e) {
            throw new CellsException(8, e.getMessage(), e);
        } catch (Exception e) {
            throw new CellsException(6, "The file is corrupted: " + e.getMessage(), e);
        }
        if (worksheets.getCount() == 0) {
            worksheets.add();
        }
    }

    private void readPoi(byte[] data, String password) throws IOException {
        try (org.apache.poi.ss.usermodel.Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(data), password)) {
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            for (int s = 0; s < wb.getNumberOfSheets(); s++) {
                Sheet sheet = wb.getSheetAt(s);
                Worksheet ws = worksheets.get(worksheets.add());
                ws.name = sheet.getSheetName();
                ws.visibilityType = wb.isSheetVeryHidden(s) ? 2 : wb.isSheetHidden(s) ? 1 : 0;
                for (org.apache.poi.ss.usermodel.Row row : sheet) {
                    Row r = ws.cells.rows.get(row.getRowNum());
                    r.height = row.getHeightInPoints();
                    r.hidden = row.getZeroHeight();
                    for (Cell cell : row) {
                        String text;
                        try {
                            // Cells keep only their shown text, formatted by POI with formulas
                            // evaluated. If evaluation throws, the formula text is kept instead.
                            // Aspose.Cells keeps values, types, formulas and styles.
                            text = formatter.formatCellValue(cell, evaluator);
                        } catch (RuntimeException e) {
                            text = formatter.formatCellValue(cell);
                        }
                        ws.cells.put(cell.getRowIndex(), cell.getColumnIndex(), text);
                        // Only columns that hold at least one cell are marked hidden, so a hidden
                        // column with no cells stays shown.
                        if (sheet.isColumnHidden(cell.getColumnIndex())) {
                            ws.cells.columns.get(cell.getColumnIndex()).hidden = true;
                        }
                    }
                }
                String printArea = wb.getPrintArea(s);
                if (printArea != null) {
                    // Of a print area made of several ranges, only the first range is kept,
                    // whereas Aspose.Cells keeps them all.
                    ws.pageSetup.setPrintArea(printArea.contains(",") ? printArea.substring(0, printArea.indexOf(',')) : printArea);
                }
                for (int b : sheet.getRowBreaks()) {
                    // POI gives the row after which a break falls, so b + 1 is the first row of
                    // the next page, which is the row SheetRender checks.
                    ws.rowBreaks.add(b + 1);
                }
                Drawing<?> drawing = sheet.getDrawingPatriarch();
                if (drawing != null) {
                    for (Object shape : drawing) {
                        // Drawing objects are only counted, sorted by the simple class name of
                        // each POI shape. Each one, picture or chart alike, also counts as a
                        // shape. Aspose.Cells gives the objects themselves.
                        String kind = shape.getClass().getSimpleName();
                        if (kind.contains("Picture")) {
                            ws.pictures.count++;
                        } else if (kind.contains("Chart") || kind.contains("GraphicFrame")) {
                            ws.charts.count++;
                        }
                        ws.shapes.count++;
                    }
                }
            }
            worksheets.activeSheetIndex = Math.max(0, Math.min(wb.getActiveSheetIndex(), worksheets.getCount() - 1));
        }
    }

    private void readDelimited(String text, char separator) {
        Worksheet ws = worksheets.get(worksheets.add());
        int row = 0;
        int column = 0;
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        String body = text.startsWith("\uFEFF") ? text.substring(1) : text;
        for (int i = 0; i < body.length(); i++) {
            char ch = body.charAt(i);
            if (quoted) {
                if (ch == '"' && i + 1 < body.length() && body.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (ch == '"') {
                    quoted = false;
                } else {
                    cell.append(ch);
                }
            } else if (ch == '"' && cell.length() == 0) {
                quoted = true;
            } else if (ch == separator) {
                ws.cells.put(row, column++, cell.toString());
                cell.setLength(0);
            } else if (ch == '\n' || ch == '\r') {
                if (ch == '\r' && i + 1 < body.length() && body.charAt(i + 1) == '\n') {
                    i++;
                }
                ws.cells.put(row++, column, cell.toString());
                cell.setLength(0);
                column = 0;
            } else {
                cell.append(ch);
            }
        }
        ws.cells.put(row, column, cell.toString());
    }

    private void readOds(byte[] data) throws Exception {
        byte[] content = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("content.xml".equals(entry.getName())) {
                    content = zip.readAllBytes();
                }
            }
        }
        if (content == null) {
            throw new CellsException(6, "No content.xml in the package.");
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList tables = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getElementsByTagNameNS("*", "table");
        for (int t = 0; t < tables.getLength(); t++) {
            Element table = (Element) tables.item(t);
            if (!"table".equals(table.getPrefix()) && !table.getNamespaceURI().endsWith(":table:1.0")) {
                continue;
            }
            Worksheet ws = worksheets.get(worksheets.add());
            ws.name = table.getAttributeNS(table.getNamespaceURI(), "name");
            int[] row = {0};
            readOdsRows(table, ws, row);
        }
    }

    private static void readOdsRows(Element parent, Worksheet ws, int[] row) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element)) {
                continue;
            }
            Element e = (Element) child;
            if ("table-row".equals(e.getLocalName())) {
                // Repeats of rows and of cells are each capped at 1000, so longer runs are cut
                // short, while Aspose.Cells reads them in full.
                int repeat = Math.min(repeat(e, "number-rows-repeated"), 1000);
                for (int k = 0; k < repeat; k++) {
                    int column = 0;
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element && ((Element) c).getLocalName().endsWith("table-cell")) {
                            int cols = Math.min(repeat((Element) c, "number-columns-repeated"), 1000);
                            // Only the text of the p children is kept, joined by spaces. ODS
                            // styles, hidden columns and print areas are not read.
                            String text = odsText(c);
                            for (int j = 0; j < cols; j++) {
                                ws.cells.put(row[0], column++, text);
                            }
                        }
                    }
                    if ("collapse".equals(e.getAttributeNS(e.getNamespaceURI(), "visibility"))) {
                        ws.cells.rows.get(row[0]).hidden = true;
                    }
                    row[0]++;
                }
            } else if (e.getLocalName().contains("row")) {
                readOdsRows(e, ws, row);
            }
        }
    }

    private static int repeat(Element e, String attribute) {
        String value = e.getAttributeNS(e.getNamespaceURI(), attribute);
        try {
            return value == null || value.isEmpty() ? 1 : Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return 1;
        }
    }

    private static String odsText(Node cell) {
        StringBuilder sb = new StringBuilder();
        for (Node p = cell.getFirstChild(); p != null; p = p.getNextSibling()) {
            if (p instanceof Element && "p".equals(p.getLocalName())) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(p.getTextContent());
            }
        }
        return sb.toString();
    }

    public WorksheetCollection getWorksheets() {
        return worksheets;
    }

    public CustomDocumentPropertyCollection getCustomDocumentProperties() {
        return customDocumentProperties;
    }

    /** Tracked changes are not read; the cells hold the current values. */
    public void acceptAllRevisions() {
    }

    /** Makes this workbook a copy of the source: its sheets, cells and settings. */
    public void copy(Workbook source) {
        worksheets.sheets.clear();
        for (Worksheet sheet : source.worksheets.sheets) {
            Worksheet copy = new Worksheet(this, sheet.getName());
            copy.copyFrom(sheet);
            worksheets.sheets.add(copy);
        }
        worksheets.activeSheetIndex = source.worksheets.activeSheetIndex;
        customDocumentProperties.properties.putAll(source.customDocumentProperties.properties);
    }

    public void dispose() {
    }

    public void save(OutputStream stream, SaveOptions saveOptions) {
        if (saveOptions instanceof HtmlSaveOptions) {
            saveHtml(stream, (HtmlSaveOptions) saveOptions);
            return;
        }
        // Any save options other than HTML produce a PDF, so asking for XLSX or another format
        // through its options still gives a PDF, unlike Aspose.Cells.
        PdfSaveOptions pdf = saveOptions instanceof PdfSaveOptions ? (PdfSaveOptions) saveOptions : new PdfSaveOptions();
        List<SheetRender> renders = new ArrayList<>();
        for (Worksheet sheet : worksheets.sheets) {
            if (sheet.isVisible()) {
                renders.add(new SheetRender(sheet, pdf.getOnePagePerSheet() || sheet.pageSetup.fitToPagesTall > 0));
            }
        }
        SheetRender.writePdf(renders, stream);
    }

    private void saveHtml(OutputStream stream, HtmlSaveOptions options) {
        String prefix = options.getCellCssPrefix();
        // The page holds cell text only, with this one fixed stylesheet. Cell styles, images and
        // charts are not written.
        String css = "table." + prefix + "sheet{border-collapse:collapse;font-family:" + fontName(options) + ";font-size:11pt}\n"
                + "table." + prefix + "sheet td,table." + prefix + "sheet th{padding:1px 4px;white-space:nowrap;"
                + (options.getExportGridLines() ? "border:1px solid #d0d0d0;" : "") + "}\n"
                + "table." + prefix + "sheet th{background:#f0f0f0;font-weight:normal}\n";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        String cssLink = null;
        if (options.getStreamProvider() != null) {
            StreamProviderOptions resource = new StreamProviderOptions("stylesheet.css");
            try {
                options.getStreamProvider().initStream(resource);
                if (resource.getStream() != null) {
                    resource.getStream().write(css.getBytes(StandardCharsets.UTF_8));
                    resource.getStream().flush();
                    cssLink = resource.getCustomPath() == null ? resource.getDefaultPath() : resource.getCustomPath();
                }
                options.getStreamProvider().closeStream(resource);
            } catch (Exception e) {
                throw new CellsException(6, "Could not write a resource: " + e.getMessage(), e);
            }
        }
        if (cssLink != null) {
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(PlainPages.escape(cssLink)).append("\"/>");
        } else {
            html.append("<style>").append(css).append("</style>");
        }
        html.append("</head><body>");
        List<Worksheet> sheets = new ArrayList<>();
        if (options.getExportActiveWorksheetOnly()) {
            sheets.add(worksheets.get(Math.min(worksheets.activeSheetIndex, worksheets.getCount() - 1)));
        } else {
            for (Worksheet sheet : worksheets.sheets) {
                if (sheet.isVisible()) {
                    sheets.add(sheet);
                }
            }
        }
        for (Worksheet sheet : sheets) {
            html.append(table(sheet, options, prefix));
        }
        html.append("</body></html>");
        try {
            stream.write(html.toString().getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String fontName(HtmlSaveOptions options) {
        return options.getDefaultFontName() == null || options.getDefaultFontName().isEmpty() ? "Calibri,sans-serif"
                : "'" + options.getDefaultFontName().replace("'", "") + "'";
    }

    private static String table(Worksheet sheet, HtmlSaveOptions options, String prefix) {
        CellCollection cells = sheet.cells;
        int[] area;
        if (options.getExportPrintAreaOnly() && sheet.pageSetup.printArea != null) {
            area = CellCollection.parseArea(sheet.pageSetup.printArea);
        } else if (cells.getMaxRow() >= 0) {
            area = new int[]{0, 0, cells.getMaxRow(), cells.getMaxDataColumn()};
        } else {
            area = new int[]{0, 0, 0, 0};
        }
        StringBuilder sb = new StringBuilder("<table class=\"").append(prefix).append("sheet\" data-sheet=\"")
                .append(PlainPages.escape(sheet.getName())).append("\">");
        if (options.getExportHeadings()) {
            sb.append("<tr><th></th>");
            for (int c = area[1]; c <= area[3]; c++) {
                if (!cells.columns.get(c).isHidden()) {
                    sb.append("<th>").append(CellCollection.columnName(c)).append("</th>");
                }
            }
            sb.append("</tr>");
        }
        for (int r = area[0]; r <= area[2]; r++) {
            if (cells.rows.get(r).isHidden()) {
                continue;
            }
            sb.append("<tr>");
            if (options.getExportHeadings()) {
                sb.append("<th>").append(r + 1).append("</th>");
            }
            for (int c = area[1]; c <= area[3]; c++) {
                if (!cells.columns.get(c).isHidden()) {
                    sb.append("<td class=\"").append(prefix).append("c\">").append(PlainPages.escape(cells.value(r, c))).append("</td>");
                }
            }
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }
}
