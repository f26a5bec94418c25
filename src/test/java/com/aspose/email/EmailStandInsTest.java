package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

/** MailMessage loading an EML, the .msg compound-file stand-ins (POI POIFS) and the in-memory markup input of the HTML engine. */
class EmailStandInsTest
{
    @Test
    void compoundFileRoundTripKeepsStreamsAndStorages()
    {
        SortedStorage root = new SortedStorage();
        byte[] subject = "Hello".getBytes(StandardCharsets.UTF_16LE);
        root.putStream("__substg1.0_0037001F", new Stream(subject));
        SortedStorage recipient = new SortedStorage();
        recipient.putStream("__substg1.0_3001001F", new Stream("Ann".getBytes(StandardCharsets.UTF_16LE)));
        root.putSubStorage("__recip_version1.0_#00000000", recipient);

        Stream file = new Stream();
        new BinaryReader(root).writeTo(file);
        assertTrue(file.getLength() >= 1536, "a compound file has a header sector and more");

        file.setPosition(0);
        SortedStorage back = new BinaryReader(file).getRoot();
        assertArrayEquals(subject, back.getStream("__substg1.0_0037001F").toArray());
        assertEquals("Ann", new String(back.getSubStorage("__recip_version1.0_#00000000")
                .getStream("__substg1.0_3001001F").toArray(), StandardCharsets.UTF_16LE));
    }

    @Test
    void stringInputHandsOutWrittenTextAndThenEnds()
    {
        StringInput input = new StringInput(100);
        input.write("color:red");
        char[][] buffer = {null};
        int[] start = {0};
        int[] pos = {0};
        int[] end = {0};
        assertTrue(input.fillBuffer(buffer, start, pos, end));
        assertEquals("color:red", new String(buffer[0], 0, end[0]));
        assertFalse(input.fillBuffer(buffer, start, pos, end), "no more text after the first read");
        assertTrue(input.isDone());

        input.write(";x");
        assertTrue(input.fillBuffer(buffer, start, pos, end), "text written later is handed out next");
        assertEquals("color:red;x", new String(buffer[0], 0, end[0]));
    }

    @Test
    void mailMessageLoadsPlainEml() throws Exception
    {
        String eml = "From: Ann <ann@example.com>\r\nTo: Bob <bob@example.com>\r\nSubject: Hello there\r\n"
                + "Date: Tue, 15 Dec 2026 10:00:00 +0000\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n\r\nBody line one.\r\n";
        MailMessage message = MailMessage.load(new java.io.ByteArrayInputStream(eml.getBytes(StandardCharsets.UTF_8)));
        // No licence is set, so the library runs in evaluation mode and marks the subject.
        assertTrue(message.getSubject().startsWith("Hello there"), message.getSubject());
        assertEquals("ann@example.com", message.getFrom().getAddress());
        assertEquals("bob@example.com", message.getTo().get(0).getAddress());
        assertEquals("Body line one.", message.getBody().trim());
    }
}
