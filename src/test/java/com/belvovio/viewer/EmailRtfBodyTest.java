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

    static final String RTF = "{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}"
            + "{\\f1\\froman\\fcharset2 Symbol;}}\r\n{\\colortbl ;\\red255\\green0\\blue0;}\r\n"
            + "\\pard\\f0\\fs20 Hello Bob, the \\b quarterly\\b0  report is attached.\\par\r\nSee you.\\par\r\n}";

    @TempDir
    Path dir;

    @Test
    void rtfOnlyMsgViewsItsTextNotItsFontTable() throws Exception {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Quarterly report", "");
        mapi.setBodyRtf(RTF);
        assertTrue(mapi.getBodyHtml().contains("<b>quarterly</b>"), mapi.getBodyHtml());
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        mapi.save(msg);
        Path input = Files.write(dir.resolve("rtf.msg"), msg.toByteArray());
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString()));
        }
        String html = Jsoup.parse(Files.readString(dir.resolve("p_1.html"))).text();
        assertTrue(html.contains("Hello Bob, the quarterly report is attached.") && html.contains("See you."), html);
        assertFalse(html.contains("Arial") || html.contains("Symbol"), html);
    }

    @Test
    void htmlEncapsulatedInRtfIsGivenBack() {
        MapiMessage mapi = new MapiMessage("ann@example.com", "bob@example.com", "Quarterly report", "");
        mapi.setBodyRtf("{\\rtf1\\ansi\\ansicpg1252\\fromhtml1 \\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\r\n"
                + "{\\*\\htmltag19 <html>}{\\*\\htmltag50 <body>}\\htmlrtf {\\htmlrtf0 \r\n{\\*\\htmltag64 <p>}Hello "
                + "{\\*\\htmltag84 <b>}Bob{\\*\\htmltag92 </b>}\\htmlrtf\\par\\htmlrtf0 {\\*\\htmltag72 </p>}\r\n"
                + "{\\*\\htmltag58 </body>}{\\*\\htmltag27 </html>}\\htmlrtf }\\htmlrtf0 }");
        assertEquals("<html><body><p>Hello <b>Bob</b></p></body></html>", mapi.getBodyHtml().replaceAll("[\\r\\n]", ""));
    }
}
