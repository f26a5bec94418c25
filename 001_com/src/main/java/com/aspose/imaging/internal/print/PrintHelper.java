/*
 * Wraps javax.print service lookups and converts between plain values (booleans, ints, file names)
 * and standard print attributes. The static methods find services by printer name. The instance
 * methods build or unpack attributes such as Sides, Copies, PageRanges and Destination, throwing
 * ArgumentException when a range attribute holds anything but one contiguous range. Two private
 * helpers draw labelled 100-unit grids, one on a TextCanvas and one on a Graphics2D page.
 */
package com.aspose.imaging.internal.print;

import com.aspose.imaging.internal.support.NotSupportedException;
import com.aspose.imaging.internal.support.SystemException;
import com.aspose.imaging.internal.support.ArgumentException;
import com.aspose.imaging.internal.drawing.Brush;
import com.aspose.imaging.internal.drawing.PageBounds;
import com.aspose.imaging.internal.drawing.TextStyle;
import com.aspose.imaging.internal.drawing.TextCanvas;
import com.aspose.imaging.internal.printing.PrintSettings;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.Sides;

public class PrintHelper {
    public static String[] getPrinterNames() {
        // Null flavor and null attributes match every service the lookup can find, whatever
        // documents it accepts.
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        int count = printServices.length;
        String[] names = new String[count];
        for (int i = 0; i < count; i++)
            names[i] = printServices[i].getName();

        return names;
    }

    public static String getDefaultPrinterName() {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // No default printer gives null rather than an exception.
        return service == null ? null : service.getName();
    }

    private static PrintService findPrintService(String printerName) {
        AttributeSet attributes = new HashAttributeSet();
        // Filters by exact printer name and returns the first match, or null when none matches.
        attributes.add(new PrinterName(printerName, Locale.getDefault()));

        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, attributes);
        if (services.length == 0) return null;
        return services[0];
    }

    public static boolean isPrinterAvailable(String printerName) {
        return (findPrintService(printerName) != null);
    }

    public static void validatePrinter(String printerName, PrintSettings printSettings) {
        findPrintService(printerName);

    }

    public static void failPrinter(String printerName, PrintSettings printSettings) {
        throw new NotSupportedException();
    }

    public PrintService[] getPrintServices() {
        // Unlike getPrinterNames, only services that accept Printable (service-formatted) jobs are
        // returned.
        return PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);

    }

    public javax.print.attribute.PrintRequestAttributeSet createPrintAttributes(PrintSettings printSettings) {
        javax.print.attribute.PrintRequestAttributeSet printAttributes = new javax.print.attribute.HashPrintRequestAttributeSet();

        return printAttributes;
    }

    public java.awt.print.Pageable getPageable() {
        return null;
    };

    public javax.print.DocPrintJob getPrintJob() {
        return null;
    }


    public boolean isDuplex(javax.print.attribute.standard.Sides sides) {

        // True for any value other than null and ONE_SIDED, so both TWO_SIDED_LONG_EDGE and
        // TWO_SIDED_SHORT_EDGE count as duplex.
        return (sides == null || sides == Sides.ONE_SIDED) == false;
    }

    public javax.print.attribute.standard.Sides toSides(boolean value) {
        // true maps to DUPLEX, the long-edge value, so short-edge duplex becomes long-edge after
        // isDuplex and back.
        return (value ? javax.print.attribute.standard.Sides.DUPLEX : javax.print.attribute.standard.Sides.ONE_SIDED);
    }

    public javax.print.attribute.standard.SheetCollate toSheetCollate(boolean value) {
        return (value ? javax.print.attribute.standard.SheetCollate.COLLATED : javax.print.attribute.standard.SheetCollate.UNCOLLATED);
    }

    public javax.print.attribute.standard.Copies toCopies(int value) {
        // The Copies constructor rejects values below 1 with IllegalArgumentException.
        return new javax.print.attribute.standard.Copies(value);
    }

    public int getCopiesUpperBound(javax.print.attribute.standard.CopiesSupported copiesAtr) {
        int[][] members = ((javax.print.attribute.standard.CopiesSupported) copiesAtr).getMembers();
        // Accepts only a single [lower, upper] range and returns its upper end; e.g. 1-99 gives
        // 99.
        if ((members.length == 1) && (members[0].length == 2)) {
            return members[0][1];
        } else {
            throw new ArgumentException("Invalid CopiesSupported value");
        }

    }

    public int getPageRangeEnd(javax.print.attribute.standard.PageRanges pageRange) {
        int[][] members = pageRange.getMembers();

        // Canonical members hold one two-element array per contiguous range, so "1-5" gives
        // {{1,5}} and end 5, a single page "4" gives {{4,4}}, and "1-3,7" has two ranges and
        // throws.
        if ((members.length == 1) && (members[0].length == 2)) {
            return members[0][1];
        } else {
            throw new ArgumentException("Invalid PageRanges value");
        }
    }

    public int getPageRangeStart(javax.print.attribute.standard.PageRanges pageRange) {
        int[][] members = pageRange.getMembers();

        // Same single-range rule as getPageRangeEnd; "1-5" gives start 1.
        if ((members.length == 1) && (members[0].length == 2)) {
            return members[0][0];
        } else {
            throw new ArgumentException("Invalid PageRanges value");
        }
    }

    public javax.print.attribute.standard.PageRanges toPageRanges(int from, int to) {
        // PageRanges rejects a from below 1, or a from greater than to, with
        // IllegalArgumentException.
        javax.print.attribute.standard.PageRanges pageRange = new javax.print.attribute.standard.PageRanges(from, to);

        return pageRange;
    }

    public javax.print.attribute.standard.Destination toDestination(java.lang.String fileName) {
        try {
            // The name must parse as a URI: a path containing a space, such as "out file.ps",
            // fails and is rethrown as SystemException.
            return new javax.print.attribute.standard.Destination(new java.net.URI(fileName));
        } catch (URISyntaxException e) {
            throw new SystemException(e);
        }
    }

    public String[] getTrayNames(javax.print.attribute.standard.Media[] supportedMedia) {
        ArrayList<String> trayNames = new ArrayList<String>();
        for (javax.print.attribute.standard.Media trayName : supportedMedia) {
            // Keeps only tray entries, in input order; MediaSizeName and other Media kinds are
            // skipped.
            if (trayName instanceof javax.print.attribute.standard.MediaTray)
                trayNames.add(trayName.getName());
        }
        return trayNames.toArray(new String[trayNames.size()]);
    }


    // Draws labelled lines every 100 units across the page bounds, then the bounds outline.
    private void drawRulers(TextCanvas textCanvas, Brush brush, TextStyle firstStyle) {
        int step = 100;
        int offset = 10;
        PageBounds pageBounds = textCanvas.getPageBounds();
        // Start coordinates are the page's left and top truncated to int; the loops below advance
        // them, and their final values are used afterwards.
        int x = (int) pageBounds.getLeft();
        int y = (int) pageBounds.getTop();
        for (; x < pageBounds.getRight(); x += step) {
            textCanvas.drawLine(brush, x, pageBounds.getTop(), x, pageBounds.getBottom());
            textCanvas.drawString(String.valueOf(x), firstStyle, brush.getPaint(), x, pageBounds.getTop() + offset);
        }

        // The loop leaves x one step past the last line drawn, so bx is that line's position; the
        // right edge value is labelled there, one text height below the column labels.
        int bx = x - step;
        String width = String.valueOf((int) (pageBounds.getRight()));
        textCanvas.drawString(width, firstStyle, brush.getPaint(), bx, pageBounds.getTop() + offset +
                textCanvas.measureString(width, firstStyle).getHeight());
        for (; y < pageBounds.getBottom(); y += step) {
            textCanvas.drawLine(brush, pageBounds.getLeft(), y, pageBounds.getRight(), y);
            textCanvas.drawString(String.valueOf(y), firstStyle, brush.getPaint(), pageBounds.getLeft() + offset, y);
        }

        // Likewise by is the last horizontal line's position, where the bottom edge value is
        // labelled.
        int by = y - step;
        textCanvas.drawString(String.valueOf((int) (pageBounds.getBottom())), firstStyle, brush.getPaint(), pageBounds.getLeft() + offset, by +
                textCanvas.measureString(width, firstStyle).getHeight());
        textCanvas.drawRectangle(brush, pageBounds);
    }

    // Draws labelled lines every 100 units across the imageable area of the page.
    private void drawGrid(Graphics2D g2, PageFormat pageFormat) {
        g2.setFont(new Font("Arial", Font.PLAIN, 10));
        g2.setColor(Color.BLACK);
        g2.setPaint(Color.BLACK);
        int x = 0;
        int y = 0;
        // Grid extent is the imageable size truncated to int, with lines starting at the graphics
        // origin.
        int w = (int) pageFormat.getImageableWidth();
        int h = (int) pageFormat.getImageableHeight();
        int d = 100;
        int dw = 10;
        for (; x < w; x += d) {
            g2.drawLine(x, 0, x, h);
            g2.drawString(String.valueOf(x), x, 0 + dw);
        }
        // x has passed the last column by one step, so the total width is labelled at the last
        // column, 30 units below the top labels.
        g2.drawString(String.valueOf(w), x - d, 0 + dw + 30);
        for (; y < h; y += d) {
            g2.drawLine(0, y, w, y);
            g2.drawString(String.valueOf(y), 0 + dw, y);
        }
        // The height is labelled the same way, 30 units below the last row.
        g2.drawString(String.valueOf(h), 0 + dw, y - d + 30);
    }
}
