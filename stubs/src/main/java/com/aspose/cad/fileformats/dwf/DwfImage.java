/*
 * Stand-in for com.aspose.cad.fileformats.dwf.DwfImage (outside cad engine):
 * a DWF/DWFX drawing. The package is read for real: each sheet (a folder holding a .w2d or .fpage
 * graphics stream) is a page named after its folder, A4 landscape in size; the graphics are not drawn,
 * each sheet is a plain page naming it.
 */
package com.aspose.cad.fileformats.dwf;

import com.aspose.cad.Image;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.system.collections.Generic.IGenericEnumerator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.PlainPages;

public class DwfImage extends Image {
    private final List<DwfPage> pages = new ArrayList<>();

    public DwfImage(byte[] data) {
        fileFormat = DWF;
        int zipAt = 0;
        for (int i = 0; i + 1 < Math.min(data.length, 64); i++) {
            if (data[i] == 'P' && data[i + 1] == 'K') {
                zipAt = i;
                break;
            }
        }
        Map<String, String> sheets = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data, zipAt, data.length - zipAt))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                String name = e.getName();
                if (name.endsWith(".w2d") || name.endsWith(".fpage")) {
                    int slash = name.lastIndexOf('/');
                    String folder = slash > 0 ? name.substring(0, slash) : name;
                    String sheet = folder.substring(folder.lastIndexOf('/') + 1);
                    sheets.putIfAbsent(folder, sheet.isEmpty() ? "Sheet " + (sheets.size() + 1) : sheet);
                }
            }
        } catch (IOException e) {
            // a package that cannot be listed is one sheet
        }
        if (sheets.isEmpty()) {
            sheets.put("", "Sheet 1");
        }
        for (String sheet : sheets.values()) {
            pages.add(new DwfPage(sheet, 1123, 794));
        }
        width = 1123;
        height = 794;
        description.add("DWF drawing");
    }

    public PageCollection getPages() {
        return new PageCollection(pages);
    }

    /** The layers of the sheets' graphics streams are not read: none are listed. */
    public LayerCollection getLayers() {
        return new LayerCollection(new ArrayList<>());
    }

    @Override
    protected BufferedImage render(int pageWidth, int pageHeight, CadRasterizationOptions options) {
        String sheet = options != null && options.getLayouts() != null && options.getLayouts().length > 0
                ? options.getLayouts()[0] : pages.get(0).getName();
        List<String> lines = new ArrayList<>(description);
        lines.add("Sheet: " + sheet);
        return PlainPages.toImage(new PlainPages.Page(pageWidth, pageHeight, lines, null), pageWidth, pageHeight);
    }

    /** The sheets of a DWF. */
    public static class PageCollection {
        private final List<DwfPage> pages;

        PageCollection(List<DwfPage> pages) {
            this.pages = pages;
        }

        public IGenericEnumerator<DwfPage> iterator() {
            return IGenericEnumerator.of(pages.iterator());
        }
    }

    /** The layers of a DWF. */
    public static class LayerCollection {
        private final List<com.aspose.cad.fileformats.dwf.whip.objects.DwfWhipLayer> layers;

        LayerCollection(List<com.aspose.cad.fileformats.dwf.whip.objects.DwfWhipLayer> layers) {
            this.layers = layers;
        }

        public IGenericEnumerator<com.aspose.cad.fileformats.dwf.whip.objects.DwfWhipLayer> iterator() {
            return IGenericEnumerator.of(layers.iterator());
        }
    }
}
