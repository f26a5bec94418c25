package com.aspose.email;

import org.apache.poi.hsmf.MAPIMessage;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

/** Plain text turned into RTF (the body a .msg made from a MailMessage carries), and that RTF through a .msg save and load. */
@org.junit.jupiter.api.Timeout(60)
class RtfEncodeTest
{
    @Test
    void plainTextBecomesRtfHoldingTheText()
    {
        String rtf = RtfCodec.encode("Tom & {Ann}\tsaid: a\\b\r\nGr\u00fc\u00dfe");
        assertTrue(rtf.startsWith("{\\rtf1"), rtf);
        // braces and backslashes are escaped, a tab is \tab (not a space), a line break \line, other letters unicode escapes
        assertTrue(rtf.contains("Tom & \\{Ann\\}\\tab said: a\\\\b\\line"), rtf);
        assertTrue(rtf.contains("Gr\\u252?\\u223?e"), rtf);
        assertEquals(rtf.replaceAll("\\\\[{}\\\\]", "").chars().filter(c -> c == '{').count(),
                rtf.replaceAll("\\\\[{}\\\\]", "").chars().filter(c -> c == '}').count(), rtf);
    }

    @Test
    void rtfGivesBackItsPlainText()
    {
        String rtf = "{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n\\pard\\f0 Hello Bob.\\par\r\n}";
        String text = RtfCodec.encodeStream(new com.aspose.email.ms.System.IO.Stream(rtf.getBytes(StandardCharsets.US_ASCII)), null);
        assertEquals("Hello Bob.", text.trim(), text);
    }

    @Test
    void msgLoadedAndSavedAgainKeepsItsRtfBodyAndStaysReadable() throws Exception
    {
        MailMessage mail = MailMessage.load(new ByteArrayInputStream(("From: ann@example.com\r\nTo: bob@example.com\r\n"
                + "Subject: Note\r\nMIME-Version: 1.0\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nHello Bob.\r\n")
                .getBytes(StandardCharsets.US_ASCII)));
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        MapiMessage.fromMailMessage(mail).save(first);
        MapiMessage loaded = MapiMessage.fromStream(new ByteArrayInputStream(first.toByteArray()));
        assertTrue(loaded.getBodyRtf().startsWith("{\\rtf1") && loaded.getBodyRtf().contains("Hello Bob."), loaded.getBodyRtf());
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        loaded.save(second);
        // the decompressed RTF is kept in memory only: the file holds the compressed stream alone
        POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(second.toByteArray()));
        assertFalse(fs.getRoot().hasEntry("__substg1.0_1009001E") || fs.getRoot().hasEntry("__substg1.0_1009001F"));
        assertTrue(new MAPIMessage(new ByteArrayInputStream(second.toByteArray())).getRtfBody().contains("Hello Bob."));
    }
}
