/*
 * Builds a new PDF that lists the embedded files of a source PDF in a table with Name, Modified
 * and Size columns. creteDocumentWithEmbeddedFilesList checks the source and collects the row
 * strings through getTableRows. It then lays out a page whose table is padded by getMargin and
 * filled by addTableRows. Finally it passes the result through createNewDocumentFromStream, so the
 * caller receives a document reloaded from memory. The source document is only read.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.DoubleExtensions;
import com.aspose.ms.System.Int64Extensions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.BorderInfo;
import com.aspose.pdf.Color;
import com.aspose.pdf.Document;
import com.aspose.pdf.FileSpecification;
import com.aspose.pdf.MarginInfo;
import com.aspose.pdf.Page;
import com.aspose.pdf.Row;
import com.aspose.pdf.Table;
import com.aspose.pdf.TextState;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PdfHelper {
    public static Document creteDocumentWithEmbeddedFilesList(Document srcDocument) {
        // A null source is rejected, and so is a source without embedded files, so the result
        // always has at least one data row under the header.
        if (srcDocument == null) {
            throw new IllegalArgumentException("srcDocument");
        }

        if (srcDocument.getEmbeddedFiles().size() == 0) {
            throw new IllegalArgumentException("Only for documents with embedded files.");
        }

        // Rows are gathered before the new document is created, so a failure while reading a
        // file's contents throws before any output document exists.
        String[][] tableRows = getTableRows(srcDocument);

        final Document document = PdfDocument.createEmptyPdf();
        final Page page = document.getPages().add();

        page.getPageInfo().getMargin().setTop(24.0);
        page.getPageInfo().getMargin().setLeft(24.0);
        page.getPageInfo().getMargin().setBottom(24.0);
        page.getPageInfo().getMargin().setRight(24.0);

        final Table table = new Table();
        page.getParagraphs().add(table);

        table.setColumnAdjustment(2);
        table.setDefaultCellBorder(new BorderInfo(15, (float) 0.1));
        table.setBorder(new BorderInfo(0, (float) 0.0));

        table.setDefaultCellPadding(getMargin());
        addTableRows(table, tableRows);

        return createNewDocumentFromStream(document);
    }

    /**
     * Returns a grid of (files + 1) rows by 3 columns: row 0 holds the column headers and row i
     * holds the i-th embedded file. Dates use SimpleDateFormat's default pattern, rendered in GMT.
     */
    private static String[][] getTableRows(Document document) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        String[][] rows = new String[document.getEmbeddedFiles().size() + 1][3];
        rows[0][0] = "Name";
        rows[0][1] = "Modified";
        rows[0][2] = "Size";

        // The embedded file collection is indexed from 1, which lines up with the data rows after
        // the header at index 0.
        for (int i = 1; i <= document.getEmbeddedFiles().size(); i++) {
            FileSpecification embeddedFile = document.getEmbeddedFiles().get_Item(i);

            rows[i][0] = embeddedFile.getName();
            rows[i][1] = simpleDateFormat.format(embeddedFile.getParams().getModDate());
            try {
                // Size is the byte count that the contents stream reports as available, formatted
                // by getBytesReadable. An IOException is logged and rethrown wrapped in a
                // BelvoVioException.
                rows[i][2] = getBytesReadable(embeddedFile.getContents().available());
            } catch (IOException e) {
                ViewerLogger.error(e, "5973a025aace - {}", e.getMessage());
                throw new BelvoVioException(e);
            }
        }

        return rows;
    }

    /**
     * Picks the largest binary unit whose threshold the absolute value reaches, pre-shifts the
     * value so that one final division by 1024 yields that unit, and prints up to two decimals.
     * For example, 1536 is at least 0x400 but below 0x100000, so it is KB: 1536 / 1024 = 1.5,
     * giving "1.5 KB". Likewise 3145728 is MB: 3145728 >> 10 = 3072, and 3072 / 1024 = 3, giving
     * "3 MB".
     */
    private static String getBytesReadable(long i) {
        // Thresholds compare the magnitude, so negative input is classified too, while the shifted
        // value keeps its sign.
        long absB = i < 0L ? -i : i;

        String suffix;
        double readable;

        if (absB >= 0x1000000000000000L) {
            suffix = "EB";
            readable = i >> 50;
        } else if (absB >= 0x4000000000000L) {
            suffix = "PB";
            readable = i >> 40;
        } else if (absB >= 0x10000000000L) {
            suffix = "TB";
            readable = i >> 30;
        } else if (absB >= 0x40000000L) {
            suffix = "GB";
            readable = i >> 20;
        } else if (absB >= 0x100000L) {
            suffix = "MB";
            readable = i >> 10;
        } else if (absB >= 0x400L) {
            suffix = "KB";
            readable = i;
        } else {
            // Below 1024 the value prints as a whole number, so 512 becomes "512 B".
            return Int64Extensions.toString(i, "0 B"); // Byte
        }

        readable = readable / 1024.0;

        return StringExtensions.concat(new String[]{DoubleExtensions.toString(readable, "0.## "), suffix});
    }

    /**
     * Saves the built document into memory, releases and disposes the original, and returns a
     * fresh Document read back from those bytes, so the caller holds no reference to the disposed
     * instance.
     */
    private static Document createNewDocumentFromStream(Document document) {
        /*
        1. Use memory stream to save
        2. Reassign to a new object
         */
        final ByteArrayStream ms = new ByteArrayStream();
        document.save(ms);
        try {
            // A NullPointerException from freeMemory is logged at debug level and ignored, so
            // disposal and reload still run.
            document.freeMemory();
        } catch (NullPointerException e) {
            ViewerLogger.debug(e, "f00240219302");
        }
        document.dispose();
        return new Document(ms.createAutoCloseableInputStream());
    }

    /**
     * Cell padding is 1 above and below and 3 on the left and right.
     */
    private static MarginInfo getMargin() {
        MarginInfo margin = new MarginInfo();
        margin.setTop(1.0);
        margin.setLeft(3.0);
        margin.setRight(3.0);
        margin.setBottom(1.0);
        return margin;
    }

    private static void addTableRows(Table table, String[][] tableRows) {
        // Dimension 0 gives the row count (the header plus one per file) and dimension 1 gives the
        // three columns.
        int rowsCount = Array.boxing(tableRows, 2).getLength(0);
        int cellsCount = Array.boxing(tableRows, 2).getLength(1);
        final Row headerRow = table.getRows().add();
        // The header row is tinted and filled from row 0. The data rows follow, each with its own
        // 12-point TextState shared by its cells.
        headerRow.setBackgroundColor(Color.fromArgb(198, 217, 241));

        for (int i = 0; i < cellsCount; i++) {
            final TextState textState = new TextState();
            textState.setFontSize((float) 12.0);
            headerRow.getCells().add(tableRows[0][i], textState);
        }

        for (int i = 1; i < rowsCount; i++) {
            Row tableRow = table.getRows().add();
            final TextState textState = new TextState();
            textState.setFontSize((float) 12.0);

            for (int j = 0; j < cellsCount; j++) {
                tableRow.getCells().add(tableRows[i][j], textState);
            }
        }
    }
}
