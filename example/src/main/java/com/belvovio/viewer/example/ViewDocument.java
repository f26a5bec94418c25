/*
 * Parses three arguments and maps the format to a pair of view options and info options. It then
 * opens the input with Viewer and prints the file type and the size of each page before writing
 * the view. Argument and format errors stop the program before any Viewer is opened. The Viewer is
 * closed by try-with-resources even when viewing fails.
 */
package com.belvovio.viewer.example;

import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.File;

/**
 * Views every page of a document into a folder and prints its page count and page sizes.
 * Usage: ViewDocument INPUT_FILE OUTPUT_FOLDER html|html-external|png|jpg|pdf
 */
public class ViewDocument {

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: ViewDocument INPUT_FILE OUTPUT_FOLDER html|html-external|png|jpg|pdf");
            // Exit status 2 marks a usage error; exiting here keeps the args indexing below from
            // throwing.
            System.exit(2);
        }
        String input = args[0];
        File outputFolder = new File(args[1]);
        // Lowercasing lets "PNG" or "Html" select the same case as the lower-case labels.
        String format = args[2].toLowerCase();
        // mkdirs runs only when the folder is not already there. It fails, for example, when the
        // path names an existing file.
        if (!outputFolder.isDirectory() && !outputFolder.mkdirs()) {
            throw new IllegalArgumentException("Cannot create the output folder " + outputFolder);
        }
        // File joins the folder and the name with the platform separator. The {0} placeholder is
        // left in the pattern and handed to each per-page option.
        String pagePath = new File(outputFolder, "page_{0}").getPath();

        ViewOptions viewOptions;
        ViewInfoOptions viewInfoOptions;
        switch (format) {
            case "html":
                viewOptions = HtmlViewOptions.forEmbeddedResources(pagePath + ".html");
                viewInfoOptions = ViewInfoOptions.forHtmlView();
                break;
            case "html-external":
                // Unlike html, the resources get a second pattern with a {1} placeholder, given
                // both as a file path in the output folder and as a bare name.
                viewOptions = HtmlViewOptions.forExternalResources(pagePath + ".html",
                        new File(outputFolder, "page_{0}_{1}").getPath(), "page_{0}_{1}");
                viewInfoOptions = ViewInfoOptions.forHtmlView();
                break;
            case "png":
                viewOptions = new PngViewOptions(pagePath + ".png");
                viewInfoOptions = ViewInfoOptions.forPngView();
                break;
            case "jpg":
                viewOptions = new JpgViewOptions(pagePath + ".jpg");
                viewInfoOptions = ViewInfoOptions.forJpgView();
                break;
            case "pdf":
                // PDF output is a single file, output.pdf, rather than a per-page pattern, and the
                // page sizes are read with the PNG info options.
                viewOptions = new PdfViewOptions(new File(outputFolder, "output.pdf").getPath());
                viewInfoOptions = ViewInfoOptions.forPngView();
                break;
            default:
                throw new IllegalArgumentException("Unknown format " + format + ": use html, html-external, png, jpg or pdf");
        }

        try (Viewer viewer = new Viewer(input)) {
            ViewInfo viewInfo = viewer.getViewInfo(viewInfoOptions);
            System.out.println("File type: " + viewInfo.getFileType());
            System.out.println("Pages: " + viewInfo.getPages().size());
            for (Page page : viewInfo.getPages()) {
                System.out.println("  page " + page.getNumber() + ": " + page.getWidth() + " x " + page.getHeight());
            }
            viewer.view(viewOptions);
        }
        System.out.println("Written to " + outputFolder.getAbsolutePath());
    }
}
