/*
 * Tests turn documents into HTML page files and check what was written. Each test writes a source
 * document into the temp folder and opens it in a try-with-resources Viewer. It then calls view
 * with HtmlViewOptions built on a path template holding {0}, and only after the viewer has closed
 * reads the page files back as UTF-8 text. The sources are PDF, plain text, Java source, a web
 * page, zip archives and a 7z archive, and the tests check page content, which pages exist,
 * archive paging, folder names and archive folder choice.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.options.HtmlViewOptions;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Documents viewed as HTML pages, with embedded or external resources, all or chosen pages. */
class ViewHtmlTest {
    /**
     * JUnit injects a new folder for each test method, so page_1.html from one test never meets
     * another test's files.
     */
    @TempDir
    Path dir;

    /**
     * Reads the whole file at once; a page that was never written throws here, which fails the
     * test instead of passing quietly.
     */
    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    /**
     * The tests expect {0} to be replaced by the page number counted from 1, so the first page is
     * page_1.html and the second page_2.html.
     */
    private String pagePath() {
        return dir.resolve("page_{0}.html").toString();
    }

    @Test
    void pdfWithEmbeddedResourcesGivesOnePageFilePerPage() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(2));
        try (Viewer viewer = new Viewer(pdf.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        assertTrue(read("page_1.html").contains("Page 1"));
        assertTrue(read("page_2.html").contains("Page 2"));
    }

    @Test
    void chosenPagesOnlyAreWritten() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(2));
        try (Viewer viewer = new Viewer(pdf.toString())) {
            // The extra argument names the pages to render; with only 2 given, page_1.html must
            // not exist at all.
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()), 2);
        }
        assertFalse(Files.exists(dir.resolve("page_1.html")));
        assertTrue(Files.exists(dir.resolve("page_2.html")));
    }

    @Test
    void pdfWithExternalResourcesGivesPageFiles() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(1));
        try (Viewer viewer = new Viewer(pdf.toString())) {
            // Besides the page template, two resource templates are given, one as a full path in
            // the temp folder and one as a bare name; both carry a second placeholder {1}. Only
            // the page HTML is checked.
            viewer.view(HtmlViewOptions.forExternalResources(pagePath(),
                    dir.resolve("page_{0}_{1}").toString(), "page_{0}_{1}"));
        }
        assertTrue(read("page_1.html").contains("Page 1"));
    }

    @Test
    void textFileIsShownAsHtml() throws Exception {
        // The '<' in the second line tests escaping: the page must hold &lt; rather than a raw
        // angle bracket that would start a tag.
        Path txt = TestDocuments.write(dir, "notes.txt", "first line\nsecond < last line\n");
        try (Viewer viewer = new Viewer(txt.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        String html = read("page_1.html");
        assertTrue(html.contains("first line"));
        assertTrue(html.contains("second &lt; last line"));
    }

    @Test
    void sourceCodeKeywordsAreHighlighted() throws Exception {
        // The source holds one line comment, one keyword and one string literal, so each of the
        // three styles asserted below has a sample to match.
        Path java = TestDocuments.write(dir, "Hello.java",
                "// greets\npublic class Hello {\n    String s = \"hi\";\n}\n");
        try (Viewer viewer = new Viewer(java.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        String html = read("page_1.html");
        // keywords blue, comments green, strings brown, each as an inline style
        assertTrue(html.contains("<span style=\"color:#0000FF;\">public</span>"), html);
        assertTrue(html.contains("<span style=\"color:#008000;\">// greets</span>"), html);
        // The quotes around hi must appear escaped as &quot; inside the span, so escaping happens
        // together with highlighting.
        assertTrue(html.contains("<span style=\"color:#A31515;\">&quot;hi&quot;</span>"), html);
    }

    @Test
    void webPageIsShownAsHtml() throws Exception {
        Path page = TestDocuments.write(dir, "index.html",
                "<html><body><h1>Welcome</h1><p>Some paragraph</p></body></html>");
        try (Viewer viewer = new Viewer(page.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        String html = read("page_1.html");
        assertTrue(html.contains("Welcome"));
        assertTrue(html.contains("Some paragraph"));
    }

    @Test
    void archiveListsItsEntries() throws Exception {
        // zip takes name and content in alternating pairs; "docs/" with empty content is a folder
        // entry, and docs/guide.txt lies inside it.
        Path zip = TestDocuments.write(dir, "files.zip",
                TestDocuments.zip("readme.txt", "hello", "docs/", "", "docs/guide.txt", "guide"));
        try (Viewer viewer = new Viewer(zip.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        String html = read("page_1.html");
        assertTrue(html.contains("readme.txt"));
        assertTrue(html.contains("docs"));
    }

    @Test
    void archivePageHoldsTheItemsPerPageAndNoMore() throws Exception {
        // 22 slots hold 11 name/content pairs; %02d pads the number, so the names run f01.txt to
        // f11.txt, each with content "x".
        String[] entries = new String[22];
        for (int i = 0; i < 11; i++) {
            entries[2 * i] = String.format("f%02d.txt", i + 1);
            entries[2 * i + 1] = "x";
        }
        Path zip = TestDocuments.write(dir, "files.zip", TestDocuments.zip(entries));
        try (Viewer viewer = new Viewer(zip.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(pagePath()));
        }
        // 10 items per page by default: f01..f10 on the first page, f11 on the second
        assertTrue(read("page_1.html").contains("f10.txt"));
        assertFalse(read("page_1.html").contains("f11.txt"));
        assertTrue(read("page_2.html").contains("f11.txt"));
    }

    @Test
    void archiveFolderWithBracesIsShownOnASinglePage() throws Exception {
        // The folder name contains braces, the same form as the {0} placeholder in path templates;
        // the check expects the name to reach the page unchanged inside the selectItem('/a{b}')
        // call.
        Path zip = TestDocuments.write(dir, "files.zip",
                TestDocuments.zip("a{b}/", "", "a{b}/guide.txt", "guide", "top.txt", "top"));
        HtmlViewOptions options = HtmlViewOptions.forEmbeddedResources(pagePath());
        // With single-page rendering the whole listing, folders included, goes into page_1.html.
        options.setRenderToSinglePage(true);
        try (Viewer viewer = new Viewer(zip.toString())) {
            viewer.view(options);
        }
        assertTrue(read("page_1.html").contains("selectItem('/a{b}')"), read("page_1.html"));
    }

    @Test
    void sevenZipFolderOptionShowsThatFolder() throws Exception {
        // The 7z archive is built with Commons Compress: a directory entry docs, then
        // docs/guide.txt with its bytes. Each entry is put, written to and closed before the next
        // one, and the outer try closes the file so the archive is complete before the viewer
        // opens it.
        Path archive = dir.resolve("files.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(archive.toFile())) {
            SevenZArchiveEntry folder = new SevenZArchiveEntry();
            folder.setName("docs");
            folder.setDirectory(true);
            out.putArchiveEntry(folder);
            out.closeArchiveEntry();
            SevenZArchiveEntry file = new SevenZArchiveEntry();
            file.setName("docs/guide.txt");
            out.putArchiveEntry(file);
            out.write("guide".getBytes(StandardCharsets.UTF_8));
            out.closeArchiveEntry();
        }
        HtmlViewOptions options = HtmlViewOptions.forEmbeddedResources(pagePath());
        // Choosing the folder makes the view show the contents of docs, so guide.txt must appear
        // on the first page.
        options.getArchiveOptions().setFolder("docs");
        try (Viewer viewer = new Viewer(archive.toString())) {
            viewer.view(options);
        }
        assertTrue(read("page_1.html").contains("guide.txt"));
    }
}
