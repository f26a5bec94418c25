/*
 * Exercises the mail library with in-memory data. EML text is parsed by MailMessage through load,
 * and MapiMessage objects are built directly. Most checks save to MSG or TNEF bytes and read them
 * back with fromStream or loadFromTnef, so round-trip behaviour is what gets compared. No test
 * touches files or shares state, and the class-level timeout gives each test method 60 seconds.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The mail classes the viewer rests on: MailMessage reading an EML, its body rules, saving as MSG, the HTML-to-text converter, the text-to-HTML converter of MHT saving, MSG attachments and calendar line unfolding. */
@org.junit.jupiter.api.Timeout(60)
class MailMessageTest
{
    /**
     * The EML string is turned into UTF-8 bytes, matching the charset=utf-8 that most messages
     * below declare. Line ends are kept exactly as each test writes them.
     */
    private static MailMessage load(String eml) throws Exception
    {
        return MailMessage.load(new ByteArrayInputStream(eml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void mailMessageLoadsPlainEml() throws Exception
    {
        MailMessage message = load("From: Ann <ann@example.com>\r\nTo: Bob <bob@example.com>\r\nSubject: Hello there\r\n"
                + "Date: Tue, 15 Dec 2026 10:00:00 +0000\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n\r\nBody line one.\r\n");
        // No licence is set, so the library runs in evaluation mode and marks the subject.
        assertTrue(message.getSubject().startsWith("Hello there"), message.getSubject());
        assertEquals("ann@example.com", message.getFrom().getAddress());
        assertEquals("bob@example.com", message.getTo().get(0).getAddress());
        // trim drops the CRLF that ends the body text.
        assertEquals("Body line one.", message.getBody().trim());
    }

    @Test
    void firstTextPartIsTheBodyAndLaterOnesAreAttachments() throws Exception
    {
        MailMessage message = load("From: ann@example.com\r\nSubject: Parts\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"B\"\r\n\r\n"
                + "--B\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nThe body.\r\n"
                + "--B\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nA second text.\r\n"
                + "--B--\r\n");
        // Both parts are text/plain without a name, and only the first becomes the body.
        assertEquals("The body.", message.getBody().trim());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < message.getAttachments().size(); i++)
            names.add(message.getAttachments().get_Item(i).getName());
        // the unnamed second text gets a generated name; License.txt is the evaluation notice
        assertTrue(names.contains("ATT00001.txt"), names.toString());
        // The expected count is 2 when the evaluation notice is present and 1 otherwise. So the
        // generated name is the only other entry, and the body part is not listed.
        assertEquals(names.size(), names.contains("License.txt") ? 2 : 1, names.toString());
    }

    @Test
    void mailMessageSavedAsMsgReadsBack() throws Exception
    {
        MailMessage message = load("From: Ann <ann@example.com>\r\nTo: Bob <bob@example.com>, Cy <cy@example.com>\r\n"
                + "Subject: Saved as MSG\r\nMIME-Version: 1.0\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nKept body.\r\n");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        message.save(out, MailMessageSaveType.getOutlookMessageFormatUnicode());
        MapiMessage msg = MapiMessage.fromStream(new ByteArrayInputStream(out.toByteArray()));
        // contains rather than equals leaves room for the evaluation mark on the subject.
        assertTrue(msg.getSubject().contains("Saved as MSG"), msg.getSubject());
        assertEquals("Kept body.", msg.getBody().trim());
        // Both To addresses survive the MSG save as separate recipients.
        assertEquals(2, msg.getRecipients().size());
    }

    @Test
    void htmlBodyGivesItsTextThroughTheHtmlTokenizer() throws Exception
    {
        MailMessage message = load("From: ann@example.com\r\nSubject: Html only\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n\r\n<html><body><p>Hello <b>world</b></p><p>Tom &amp; Jerry</p></body></html>\r\n");
        message.setPreferredTextEncodingInternal(CodePage.UTF8);
        String text = message.getTextBody();
        // Tags between words leave no gap: "Hello <b>world</b>" gives "Hello world", and "&amp;"
        // is decoded to "&".
        assertTrue(text.contains("Hello world"), text);
        assertTrue(text.contains("Tom & Jerry"), text);
        assertFalse(text.contains("<") || text.contains("&amp;"), text);
    }

    @Test
    void htmlBodyTextKeepsParagraphsAndLeavesOutTheTitle() throws Exception
    {
        MailMessage message = load("From: ann@example.com\r\nSubject: Html only\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n\r\n<html><head><title>Page title</title></head>"
                + "<body><p>First paragraph</p><p>Second paragraph</p></body></html>\r\n");
        message.setPreferredTextEncodingInternal(CodePage.UTF8);
        String text = message.getTextBody();
        // (?s) lets .* cross lines. Between the paragraphs there must be a line break, optional
        // whitespace and a second line break, that is a blank line, with either LF or CRLF
        // accepted.
        assertTrue(text.matches("(?s).*First paragraph\\r?\\n\\s*\\r?\\n\\s*Second paragraph.*"), text);
        assertFalse(text.contains("Page title"), text);
    }

    @Test
    void htmlBodyTextKeepsPreformattedWordsAsWritten() throws Exception
    {
        MailMessage message = load("From: ann@example.com\r\nSubject: Html only\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n\r\n<html><body><pre>Hello world</pre></body></html>\r\n");
        message.setPreferredTextEncodingInternal(CodePage.UTF8);
        String text = message.getTextBody();
        assertTrue(text.contains("Hello world"), text);
    }

    @Test
    void plainTextBecomesEscapedHtmlLines()
    {
        String html = RtfCodec.decodeWith("a < b & c\r\nline two\r\n", CodePage.UTF8);
        // "<" and "&" are escaped, and the first line ends with <br> inside a PlainText div.
        assertTrue(html.contains("<div class=\"PlainText\">a &lt; b &amp; c<br>"), html);
        assertTrue(html.contains("line two<br>"), html);
        // The last line must fall between the body tags.
        assertTrue(html.indexOf("<body>") < html.indexOf("line two") && html.indexOf("line two") < html.indexOf("</body>"), html);
    }

    @Test
    void fourByteValuesSavedAsMsgReadBack() throws Exception
    {
        // a fixed-length value shorter than eight bytes sits at the start of its 8-byte field, padded after it
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Four bytes", "Body.");
        message.getAttachments().add("a.txt", "data".getBytes(StandardCharsets.UTF_8));
        // The values are little-endian 32-bit integers, so {2,0,0,0} is 2. The message, a
        // recipient and an attachment each get one, so all three property levels are written and
        // read.
        message.setProperty(new MapiProperty(MapiPropertyTag.PR_IMPORTANCE, new byte[]{2, 0, 0, 0}));
        message.getRecipients().get(0).setProperty(new MapiProperty(MapiPropertyTag.PR_RECIPIENT_TYPE, new byte[]{2, 0, 0, 0}));
        message.getAttachments().get(0).setProperty(new MapiProperty(MapiPropertyTag.PR_RENDERING_POSITION, new byte[]{7, 0, 0, 0}));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        message.save(out);
        MapiMessage msg = MapiMessage.fromStream(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(2, msg.getProperties().get(MapiPropertyTag.PR_IMPORTANCE).getInt32());
        assertEquals(2, msg.getRecipients().get(0).getProperties().get(MapiPropertyTag.PR_RECIPIENT_TYPE).getInt32());
        assertEquals(7, msg.getAttachments().get(0).getProperties().get(MapiPropertyTag.PR_RENDERING_POSITION).getInt32());
    }

    @Test
    void winmailDatPartIsUnpackedIntoTheMessage() throws Exception
    {
        MapiMessage inner = new MapiMessage("ann@example.com", "bob@example.com", "Inner", "Inner body.");
        inner.getAttachments().add("inner.txt", "inner data".getBytes(StandardCharsets.UTF_8));
        java.io.ByteArrayOutputStream tnef = new java.io.ByteArrayOutputStream();
        inner.saveAsTnef(tnef);
        MailMessage message = load("From: ann@example.com\r\nSubject: Outer\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"B\"\r\n\r\n"
                + "--B\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nOuter body.\r\n"
                + "--B\r\nContent-Type: application/ms-tnef; name=\"winmail.dat\"\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + java.util.Base64.getMimeEncoder().encodeToString(tnef.toByteArray()) + "\r\n--B--\r\n");
        // A non-null TNEF content shows the part was recognised as TNEF.
        assertNotNull(message.getTnefContent());
        assertEquals("Outer body.", message.getBody().trim());
        Attachment unpacked = null;
        for (int i = 0; i < message.getAttachments().size(); i++)
        {
            Attachment attachment = message.getAttachments().get_Item(i);
            // The winmail.dat container itself must not be listed; its inner attachment is listed
            // instead.
            assertNotEquals("winmail.dat", attachment.getName());
            if ("inner.txt".equals(attachment.getName()))
                unpacked = attachment;
        }
        assertNotNull(unpacked);
        assertEquals("inner data", new String(unpacked.getContentStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void timesSavedAsTnefReadBack() throws Exception
    {
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Timed", "Body.");
        java.util.Date delivered = new java.util.Date(1772620200000L); // 2026-03-04 10:30 UTC
        message.setDeliveryTime(delivered);
        java.io.ByteArrayOutputStream tnef = new java.io.ByteArrayOutputStream();
        message.saveAsTnef(tnef);
        // Date equality compares milliseconds, so the time must come back exactly and not only to
        // the minute.
        assertEquals(delivered, MapiMessage.loadFromTnef(new ByteArrayInputStream(tnef.toByteArray())).getDeliveryTime());
    }

    @Test
    void headerNameSplitByTheReadBufferKeepsItsLastLetter() throws Exception
    {
        // the reader takes a message in 100 KB buffers; here the last letter of the third part's "Content-Type" is
        // the first byte of the second buffer
        String head = "From: ann@example.com\r\nSubject: Big\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"B\"\r\n\r\n"
                + "--B\r\nContent-Type: text/plain\r\n\r\nThe body.\r\n--B\r\nContent-Type: text/plain; name=\"a.txt\"\r\n\r\n";
        String mid = "\r\n--B\r\nContent-Type";
        StringBuilder text = new StringBuilder();
        // The loop stops when head, text and mid together reach 100 * 1024 + 1 = 102401 chars, all
        // ASCII. The last char of mid, the final e of Content-Type, then sits at byte 102400, the
        // first byte of the second buffer.
        while (text.length() < 100 * 1024 + 1 - head.length() - mid.length())
            text.append(text.length() % 78 == 76 ? '\r' : text.length() % 78 == 77 ? '\n' : 'x');
        // The header is completed after mid, so the split falls inside the name of a header that
        // must still be parsed to find b.txt.
        MailMessage message = load(head + text + mid + ": text/plain; name=\"b.txt\"\r\n\r\nSecond.\r\n--B--\r\n");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < message.getAttachments().size(); i++)
            names.add(message.getAttachments().get_Item(i).getName());
        assertTrue(names.contains("a.txt") && names.contains("b.txt"), names.toString());
    }

    @Test
    void partWithBareLineFeedsLongerThanOneReadChunkKeepsItsLines() throws Exception
    {
        // a message with bare LF line breaks; the text attachment is over 10 KB, so its line breaks are made CRLF
        // in more than one chunk, and the first chunk ends inside a line
        StringBuilder text = new StringBuilder();
        // 150 lines of 3 digits plus 96 x's, 99 chars each, joined by 149 LFs, give 14999 chars.
        // That is over 10 KB, so more than one chunk is needed.
        for (int i = 0; i < 150; i++)
            text.append(i == 0 ? "" : "\n").append(String.format("%03d", i)).append("x".repeat(96));
        MailMessage message = load("From: ann@example.com\nSubject: Lf\nMIME-Version: 1.0\nContent-Type: multipart/mixed; boundary=\"B\"\n\n"
                + "--B\nContent-Type: text/plain\n\nThe body.\n--B\nContent-Type: text/plain; name=\"a.txt\"\n\n" + text + "\n--B--\n");
        String content = null;
        for (int i = 0; i < message.getAttachments().size(); i++)
            if ("a.txt".equals(message.getAttachments().get_Item(i).getName()))
                content = new String(message.getAttachments().get_Item(i).getContentStream().readAllBytes(), StandardCharsets.US_ASCII);
        // Each of the 149 LFs must become exactly one CRLF; a break lost or doubled at a chunk
        // boundary would change the content. The LF before --B belongs to the boundary, not to the
        // attachment.
        assertEquals(text.toString().replace("\n", "\r\n"), content);
    }

    @Test
    void attachmentOfAnAnsiMessageWithAnUnknownCodePageFallsBackToAscii() throws Exception
    {
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Old page", "Body.", 0);
        // an ANSI message whose code page (here 29001, Europa 3) no charset of the library covers
        message.codePage = 29001;
        message.getAttachments().add("notes.txt", "Some notes.".getBytes(StandardCharsets.US_ASCII));
        // The ASCII file name must come back unchanged as the long file name.
        assertEquals("notes.txt", message.getAttachments().get(0).getLongFileName());
    }

    @Test
    void unfoldingCalendarTextKeepsTheSpacesOfItsValues()
    {
        // Unfolding removes a CRLF followed by one space, so of the two leading spaces one stays:
        // "review" + " with" gives "review with". The remaining CRLFs come out as LF.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Budget review with the team\nEND:VEVENT\n",
                ICalUtils.unfoldLines("BEGIN:VEVENT\r\nSUMMARY:Budget review\r\n  with the team\r\nEND:VEVENT\r\n"));
    }

    @Test
    void cancelledMeetingKeepsItsNonAsciiSummary()
    {
        // The summary holds a non-ASCII é, which reaches the parser as UTF-8 bytes.
        CalendarComponent2 request = CalendarComponent2.parse(new ByteArrayInputStream(("BEGIN:VCALENDAR\r\nMETHOD:REQUEST\r\n"
                + "BEGIN:VEVENT\r\nSUMMARY:Caf\u00e9 meeting\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getBytes(StandardCharsets.UTF_8)));
        AlternateView view = Calendar.buildCancelRequest(request, null, 0);
        String text = new String(view.getContentBytes(), StandardCharsets.UTF_8);
        // The cancel text must carry the summary with the "Canceled: " prefix and the é intact
        // when read as UTF-8.
        assertTrue(text.contains("Canceled: Caf\u00e9 meeting"), text);
    }

    @Test
    void streamDecoderForBase64Decodes()
    {
        com.aspose.email.ms.System.IO.Stream out = new com.aspose.email.ms.System.IO.Stream();
        EncodingFactory.createStreamDecoder(null, 1).encodeStream(new com.aspose.email.ms.System.IO.Stream("QUJD".getBytes(StandardCharsets.US_ASCII)), out);
        // The four base64 chars decode to the three bytes the assertion expects.
        assertEquals("ABC", new String(out.toArray(), StandardCharsets.US_ASCII));
    }

    @Test
    void namedPropertyOfAnotherPropertySetGetsItsOwnSlotInTheStore()
    {
        // A one-element array lets the anonymous class store into a variable that Java requires to
        // be effectively final.
        final MapiPropertyCollection[] record = new MapiPropertyCollection[1];
        // This is an in-memory store: saveObject keeps the last property collection, openObject
        // returns a stream over it, and store property updates are ignored. That lets the mapper
        // run without a file.
        BlockReader store = new BlockReader(new com.aspose.email.ms.System.IO.Stream(), 0)
        {
            public void saveObject(MapiPropertyCollection properties, long id) { record[0] = properties; }
            public PropertyStream openObject(long id) { return new PropertyStream(record[0], this); }
            public void updateStoreProperties(MapiPropertyCollection properties, PropertyTag id) { }
        };
        // the fresh mapping has 164 entries, "Keywords" among them in PS_PUBLIC_STRINGS
        new NamedPropertyMapper(store).createNewMapping();
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Named", "Body.");
        MapiProperty property = new MapiProperty(message.getNamedPropertyMapping().getNextAvailablePropertyId(3), new byte[4]);
        // Keywords is mapped under a property set other than the one in the fresh mapping. It
        // therefore cannot reuse that entry and must get a new slot.
        message.getNamedPropertyMapping().addNamedPropertyMapping(property, "Keywords", java.util.UUID.fromString("11111111-2222-3333-4444-555555555555"));
        message.setProperty(property);
        // In the expected tag 0x80A50003, the high 16 bits 0x80A5 are 0x8000 plus slot 0xA5, the
        // one after 0xA4.
        new NamedPropertyMapper(store).mapNamedProperties(message);
        // new slot 0xA4 goes to the message's own AgingDontAgeMe (0x850E), which MapiMessage maps under the empty property set
        assertTrue(message.getProperties().contains(0x80A50003L));
    }

    @Test
    void numericNamedPropertySavedAsMsgReadsBackWithItsHexName() throws Exception
    {
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Numeric", "Body.");
        MapiProperty property = new MapiProperty(message.getNamedPropertyMapping().getNextAvailablePropertyId(3), new byte[]{5, 0, 0, 0});
        // The property gets a numeric name, 0x8503, instead of a string name.
        message.getNamedPropertyMapping().addNamedPropertyMapping(property, 0x8503L, java.util.UUID.fromString("00062008-0000-0000-C000-000000000046"));
        message.setProperty(property);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        message.save(out);
        MapiMessage msg = MapiMessage.fromStream(new ByteArrayInputStream(out.toByteArray()));
        // The named property is found under the same tag it was given before saving.
        MapiNamedProperty named = (MapiNamedProperty) msg.getNamedProperties().get(property.getTag());
        // The numeric name reads back as hex digits without a prefix, so 0x8503 gives "8503", and
        // the bytes {5,0,0,0} give 5.
        assertEquals("8503", named.getNameId());
        assertEquals(5, named.getInt32());
    }
}
