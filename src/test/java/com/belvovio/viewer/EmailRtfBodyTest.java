/*
 * Builds Outlook messages in memory with the mail library, gives each one an RTF body, and checks
 * either the HTML the library derives from it or what the Viewer renders once the message is saved
 * as a .msg file. The viewing tests save the message to bytes and write them into the temporary
 * directory. They then view the first page as HTML with embedded resources and compare its visible
 * text, taken through Jsoup. The other two tests stop at getBodyHtml and never open a Viewer.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.MapiMessage;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jsoup.Jsoup;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * An Outlook message whose body is RTF only: the RTF is read by its opening control words, so rich RTF is converted to
 * HTML (its font and colour tables are no text) and HTML encapsulated in RTF (\fromhtml1) is given back as it was.
 */
@Timeout(120)
class EmailRtfBodyTest {

    /**
     * The font and colour tables hold names such as Arial and Symbol that must not reach the
     * visible text; the two spaces after \b0 are one control-word delimiter and one real space,
     * giving the single space in "quarterly report".
     */
    static final String RTF = "{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}"
            + "{\\f1\\froman\\fcharset2 Symbol;}}\r\n{\\colortbl ;\\red255\\green0\\blue0;}\r\n"
            + "\\pard\\f0\\fs20 Hello Bob, the \\b quarterly\\b0  report is attached.\\par\r\nSee you.\\par\r\n}";

    /**
     * A fresh directory per test lets every viewing test reuse the name p_1.html.
     */
    @TempDir
    Path dir;

    @Test
    void rtfOnlyMsgViewsItsTextNotItsFontTable() throws Exception {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Quarterly report", "");
        mapi.setBodyRtf(RTF);
        // The derived HTML is checked before saving, so a failure here points at the RTF
        // conversion rather than at the viewing step.
        assertTrue(mapi.getBodyHtml().contains("<b>quarterly</b>"), mapi.getBodyHtml());
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        mapi.save(msg);
        Path input = Files.write(dir.resolve("rtf.msg"), msg.toByteArray());
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString()));
        }
        // text() drops tags and collapses whitespace, so the RTF line breaks and the bold markup
        // do not affect the substring checks.
        String html = Jsoup.parse(Files.readString(dir.resolve("p_1.html"))).text();
        assertTrue(html.contains("Hello Bob, the quarterly report is attached.") && html.contains("See you."), html);
        assertFalse(html.contains("Arial") || html.contains("Symbol"), html);
    }

    @Test
    void rtfWithABinaryPictureThenAHexPictureViews() throws Exception {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Pictures", "");
        // The first picture's data is the four bytes that follow \bin4 and its delimiting space,
        // taken raw; the second is written as hex. The text after both pictures must still appear,
        // which shows reading resumes correctly after each kind.
        mapi.setBodyRtf("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\r\n\\pard\\f0 Before the pictures.\\par\r\n"
                + "{\\pict\\jpegblip\\picw10\\pich10{\\*\\blipuid 00112233445566778899aabbccddeeff}\\bin4 ABCD}\\par\r\n"
                + "{\\pict\\pngblip\\picw10\\pich10{\\*\\blipuid ffeeddccbbaa99887766554433221100}89504e470d0a1a0a}\\par\r\n"
                + "After the pictures.\\par\r\n}");
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        mapi.save(msg);
        Path input = Files.write(dir.resolve("pictures.msg"), msg.toByteArray());
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString()));
        }
        String html = Jsoup.parse(Files.readString(dir.resolve("p_1.html"))).text();
        assertTrue(html.contains("Before the pictures.") && html.contains("After the pictures."), html);
    }

    @Test
    void htmlEncapsulatedInRtfIsGivenBack() {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Quarterly report", "");
        // With \fromhtml1, each \*\htmltag group carries original HTML, and the spans between
        // \htmlrtf and \htmlrtf0 are RTF-only, so the \par inside one adds nothing and the result
        // is just the tags and the two text runs.
        mapi.setBodyRtf("{\\rtf1\\ansi\\ansicpg1252\\fromhtml1 \\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\r\n"
                + "{\\*\\htmltag19 <html>}{\\*\\htmltag50 <body>}\\htmlrtf {\\htmlrtf0 \r\n{\\*\\htmltag64 <p>}Hello "
                + "{\\*\\htmltag84 <b>}Bob{\\*\\htmltag92 </b>}\\htmlrtf\\par\\htmlrtf0 {\\*\\htmltag72 </p>}\r\n"
                + "{\\*\\htmltag58 </body>}{\\*\\htmltag27 </html>}\\htmlrtf }\\htmlrtf0 }");
        // Line breaks are stripped before comparing because the RTF source has CR LF pairs between
        // its groups.
        assertEquals("<html><body><p>Hello <b>Bob</b></p></body></html>", mapi.getBodyHtml().replaceAll("[\\r\\n]", ""));
    }

    @Test
    void fieldThatIsNoHyperlinkKeepsItsResultAndNoLink() {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Page field", "");
        // The field's instruction is PAGE, not a hyperlink, so its result 1 must stay in the
        // sentence with no anchor tag around it.
        mapi.setBodyRtf("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\r\n"
                + "\\pard\\f0 Page {\\field{\\*\\fldinst PAGE}{\\fldrslt 1}} of the note.\\par\r\n}");
        String html = mapi.getBodyHtml();
        assertTrue(html.contains("Page 1 of the note.") && !html.contains("<a"), html);
    }
}
