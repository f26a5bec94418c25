/* Part of the pdf engine stand-in (not outside code): writes pages as HTML in their plainest form. Each page is a box of
 * the page's size holding the page rendered by PDFBox as a PNG picture and, over it, the page's lines of text in
 * transparent positioned spans (selectable and searchable). Style sheet and pictures go where HtmlSaveOptions says. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;

import standin.PlainPages;

/**
 * Writes the chosen pages (all when no list is given) as one HTML page: each page becomes a box of
 * the page's size holding a PNG picture of the page, rendered at the option's dpi, with its text
 * lines laid over it in transparent, absolutely placed spans. imageSource and styleSheet use
 * PartsEmbeddingMode and the custom strategies to decide whether the picture and the style sheet
 * are inlined, given to a strategy or written beside the HTML file. When none of these applies,
 * they are inlined. Rotated pages get no text layer.
 */
final class HtmlWriter {

    private HtmlWriter() {
    }

    static void write(Document document, HtmlSaveOptions options, OutputStream out, File htmlFile) {
        String prefix = options.CssClassNamesPrefix != null ? options.CssClassNamesPrefix : "stl_";
        int[] numbers = options.ExplicitListOfSavedPages;
        if (numbers == null) {
            numbers = new int[document.getPages().size()];
            for (int i = 0; i < numbers.length; i++) {
                numbers[i] = i + 1;
            }
        }
        String base = htmlFile == null ? "page" : htmlFile.getName().replaceAll("\\.[^.]*$", "");

        StringBuilder body = new StringBuilder();
        for (int number : numbers) {
            Page page = document.getPages().get_Item(number);
            Rectangle rect = page.getPageRect(true);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            float dpi = options.ImageResolution > 0 ? options.ImageResolution : 96;
            PlainPages.writeImage(page.render(dpi, dpi, 0, 0), "png", -1, png);
            String src = imageSource(options, png.toByteArray(), base + "_" + number + ".png", htmlFile);
            body.append("<div class=\"").append(prefix).append("page\" style=\"width:").append(pt(rect.getWidth()))
                    .append(";height:").append(pt(rect.getHeight())).append("\">");
            body.append("<img class=\"").append(prefix).append("image\" src=\"").append(PlainPages.escape(src)).append("\" alt=\"\"/>");
            if (!options.RenderTextAsImage && page.getRotate() == 0) {
                for (Object[] line : PageText.read(page).lines()) {
                    Rectangle box = (Rectangle) line[0];
                    double size = Math.max(1, (Float) line[2]);
                    double baseline = box.getLLY();
                    body.append("<span class=\"").append(prefix).append("text\" style=\"left:").append(pt(box.getLLX() - rect.getLLX()))
                            .append(";top:").append(pt(rect.getURY() - baseline - size * 0.8)).append(";font-size:").append(pt(size))
                            .append("\">").append(PlainPages.escape((String) line[1])).append("</span>");
                }
            }
            body.append("</div>\n");
        }

        String css = "." + prefix + "page{position:relative;overflow:hidden;margin:0 auto;background:#fff}\n"
                + "." + prefix + "image{position:absolute;left:0;top:0;width:100%;height:100%}\n"
                + "." + prefix + "text{position:absolute;white-space:pre;line-height:1;font-family:sans-serif;color:transparent}\n";

        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"/>");
        html.append(styleSheet(options, css, base, htmlFile));
        html.append("</head><body>\n").append(body).append("</body></html>\n");
        try {
            out.write(html.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            throw new PdfException("Cannot write HTML: " + e.getMessage(), e);
        }
    }

    private static String imageSource(HtmlSaveOptions options, byte[] png, String name, File htmlFile) {
        if (options.PartsEmbeddingMode != 0) {
            if (options.CustomResourceSavingStrategy != null) {
                HtmlSaveOptions.HtmlImageSavingInfo info = new HtmlSaveOptions.HtmlImageSavingInfo(name, png);
                String url = options.CustomResourceSavingStrategy.invoke(info);
                if (!info.CustomProcessingCancelled && url != null) {
                    return url;
                }
            }
            if (htmlFile != null) {
                writeBeside(htmlFile, name, png);
                return name;
            }
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
    }

    private static String styleSheet(HtmlSaveOptions options, String css, String base, File htmlFile) {
        byte[] data = css.getBytes(StandardCharsets.UTF_8);
        if (options.PartsEmbeddingMode == 2) {
            String url = null;
            if (options.CustomCssSavingStrategy != null) {
                options.CustomCssSavingStrategy.invoke(new HtmlSaveOptions.CssSavingInfo(data));
                url = options.CustomStrategyOfCssUrlCreation != null
                        ? options.CustomStrategyOfCssUrlCreation.invoke(new HtmlSaveOptions.CssUrlRequestInfo())
                        : base + ".css";
            } else if (htmlFile != null) {
                writeBeside(htmlFile, base + ".css", data);
                url = base + ".css";
            }
            if (url != null) {
                return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + PlainPages.escape(url) + "\"/>";
            }
        }
        return "<style type=\"text/css\">\n" + css + "</style>";
    }

    private static void writeBeside(File htmlFile, String name, byte[] data) {
        try {
            Files.write(new File(htmlFile.getAbsoluteFile().getParentFile(), name).toPath(), data);
        } catch (IOException e) {
            throw new PdfException("Cannot write " + name + ": " + e.getMessage(), e);
        }
    }

    private static String pt(double value) {
        return String.format(Locale.ROOT, "%.2fpt", value);
    }
}
