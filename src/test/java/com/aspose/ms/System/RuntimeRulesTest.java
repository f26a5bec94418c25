/*
 * Checks the .NET-style runtime helpers, one rule per test. It covers composite formatting,
 * substring and split, path parsing, stream copying, byte-counted array copies, MD4 hashing, day
 * names, PBKDF2 and AES decryption, regex match collections, versions, enum names, two BMP
 * decoders and a binary reader. A few tests reach declared constructors and methods through
 * reflection with setAccessible to build objects the test needs. The bmp helper assembles a small
 * BMP in memory, so the readers get headers with a chosen height sign, bit depth and palette size.
 */
package com.aspose.ms.System;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.ms.System.IO.MemoryStream;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.Security.Cryptography.CryptoStream;
import com.aspose.ms.System.Security.Cryptography.Rfc2898DeriveBytes;
import com.aspose.ms.System.Security.Cryptography.Rijndael;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/** Rules of the .NET-style runtime layer that the viewer's cache keys, file names and licence reading rest on. */
class RuntimeRulesTest {

    @Test
    void compositeFormatAndLengthBasedSubstring() {
        // cache and resource names: hex bytes, padded numbers, literal braces
        assertEquals("0a-FF", StringExtensions.format("{0:x2}-{1:X2}", (byte) 10, 255));
        // {0,3} right-aligns 7 in three columns ("  7"), {0,-3} left-aligns it ("7  "), and
        // doubled braces come out as single literal braces.
        assertEquals("[  7|7  ] {x}", StringExtensions.format("[{0,3}|{0,-3}] {{x}}", 7));
        assertEquals("1.5 KB", StringExtensions.format("{0} KB", 1.5d));
        // Index 1 needs a second argument, but only index 0 is supplied, so formatting throws
        // instead of leaving the placeholder.
        assertThrows(FormatException.class, () -> StringExtensions.format("{1}", "only one"));
        // the second number is a length, not an end index
        assertEquals("cde", StringExtensions.substring("abcdefg", 2, 3));
        // Start 2 plus length 3 reaches 5, past the 3-character string, so the call is refused.
        assertThrows(ArgumentException.class, () -> StringExtensions.substring("abc", 2, 3));
        // With count 5 and option 1, the empty piece between the two commas is dropped, as the
        // expected array shows.
        assertArrayEquals(new String[]{"a", "b"}, StringExtensions.split("a,,b", new char[]{','}, 5, 1));
        // Without options, the empty piece between adjacent separators stays in the result.
        assertArrayEquals(new String[]{"a", "", "b"}, StringExtensions.split("a,,b", ','));
    }

    @Test
    void pathRules() {
        // Only the text from the last dot counts, so "report.v2.pdf" yields ".pdf".
        assertEquals(".pdf", Path.getExtension("/x/report.v2.pdf"));
        // The dot in the directory "x.d" comes before the last separator, so the file name has no
        // extension.
        assertEquals("", Path.getExtension("/x.d/readme"));
        // Backslashes act as separators here, even though the other paths use forward slashes.
        assertEquals("report.v2", Path.getFileNameWithoutExtension("C:\\x\\report.v2.pdf"));
        // A rooted second path replaces the first entirely.
        assertEquals("/abs", Path.combine("/base", "/abs"));
        // Joining a relative part inserts the platform separator between the two parts.
        assertEquals("/base" + Path.DirectorySeparatorChar + "f.dat", Path.combine("/base", "f.dat"));
        assertEquals("/x", Path.getDirectoryName("/x/y"));
    }

    @Test
    void streamFromJavaIsSeekableCopy() {
        // fromJava copies the whole input into a MemoryStream positioned at 0.
        MemoryStream ms = Stream.fromJava(new ByteArrayInputStream("hello".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0, ms.getPosition());
        // Origin 2 counts from the end: -2 from the end of "hello" is index 3, an 'l'.
        ms.seek(-2, 2);
        assertEquals('l', ms.readByte());
        // toArray still returns the full contents after close.
        ms.close();
        assertArrayEquals("hello".getBytes(StandardCharsets.US_ASCII), ms.toArray());
    }

    @Test
    void blockCopyCountsBytesForFloatAndDoubleArrays() {
        float[] floats = new float[3];
        // Offsets and count are in bytes. Destination offset 4 is float index 1, and 8 bytes are
        // two floats, so index 0 stays 0.
        com.aspose.email.ms.System.ArrayCopy.copy(new float[]{1.5f, 2.5f}, 0, floats, 4, 8);
        assertArrayEquals(new float[]{0f, 1.5f, 2.5f}, floats);
        double[] doubles = new double[2];
        // Source offset 8 is double index 1 (4.75), and 8 bytes copy one double into index 0.
        com.aspose.email.ms.System.ArrayCopy.copy(new double[]{3.25d, 4.75d}, 8, doubles, 0, 8);
        assertArrayEquals(new double[]{4.75d, 0d}, doubles);
    }

    @Test
    void md4HashKeptByTheCallerStaysWhenTheInstanceHashesAgain() {
        com.aspose.md5.HashDigest md4 = new com.aspose.md5.HashDigest();
        // The first hash is computed before the same instance hashes empty input.
        byte[] abc = md4.computeHash("abc".getBytes(StandardCharsets.US_ASCII), 0, 3);
        byte[] empty = md4.computeHash(new byte[0], 0, 0);
        // The "abc" array is checked after the second computeHash, so it must not be overwritten
        // by the instance being reused.
        assertEquals("a448017aaf21d8525fc10ae87aa6729d", java.util.HexFormat.of().formatHex(abc));
        assertEquals("31d6cfe0d16ae931b73c59d7e0c089c0", java.util.HexFormat.of().formatHex(empty));
    }

    @Test
    void dayNameGettersGiveFullAndAbbreviatedNames() {
        com.aspose.ms.System.Globalization.DateTimeFormatInfo info = new com.aspose.ms.System.Globalization.DateTimeFormatInfo();
        // Day indices start with Sunday at 0, so 1 is Monday and 6 is Saturday.
        assertEquals("Monday", info.getDayName(1));
        assertEquals("Sat", info.getAbbreviatedDayName(6));
    }

    @Test
    void licenceDecryptionMatchesPbkdf2AndAesCbc() throws java.lang.Exception {
        byte[] salt = "saltsalt".getBytes(StandardCharsets.US_ASCII);
        // Reference side: 48 bytes from PBKDF2 with HMAC-SHA1 and 1000 iterations. The first 32
        // bytes are the AES key and the next 16 the IV.
        byte[] keyIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec("pw".toCharArray(), salt, 1000, 48 * 8)).getEncoded();
        Cipher enc = Cipher.getInstance("AES/CBC/PKCS5Padding");
        enc.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
        byte[] cipher = enc.doFinal("<License/>".getBytes(StandardCharsets.UTF_8));

        // the same steps as the viewer's licence decryption: key drawn before the IV from one derivation
        Rijndael rijndael = Rijndael.create();
        // No iteration count is passed here, so the test holds only if the default matches the
        // 1000 used on the reference side.
        Rfc2898DeriveBytes pdb = new Rfc2898DeriveBytes("pw", salt);
        // Successive getBytes calls continue one derivation, so 32 then 16 bytes are bytes 0 to 31
        // and 32 to 47. Asking for the IV first would swap the two.
        rijndael.setKey(pdb.getBytes(32));
        rijndael.setIV(pdb.getBytes(16));
        MemoryStream ms = new MemoryStream();
        // Mode 1 writes through the transform: ciphertext written in comes out as plaintext in ms.
        CryptoStream cs = new CryptoStream(ms, rijndael.createDecryptor(), 1);
        cs.write(cipher, 0, cipher.length);
        // The result is read only after close, which finishes the last block and its padding.
        cs.close();
        assertEquals("<License/>", new String(ms.toArray(), StandardCharsets.UTF_8));
    }

    @Test
    void matchCollectionGivesTheMatchAtTheRequestedIndex() throws java.lang.Exception {
        java.lang.reflect.Constructor<com.aspose.ms.System.regex.Match> newMatch =
                com.aspose.ms.System.regex.Match.class.getDeclaredConstructor(java.util.regex.Pattern.class, String.class, int.class);
        newMatch.setAccessible(true);
        java.lang.reflect.Method add = com.aspose.ms.System.regex.MatchCollection.class.getDeclaredMethod("add", com.aspose.ms.System.regex.Match.class);
        add.setAccessible(true);
        com.aspose.ms.System.regex.MatchCollection matches = new com.aspose.ms.System.regex.MatchCollection();
        java.util.regex.Pattern digits = java.util.regex.Pattern.compile("\\d+");
        // Start 0 finds "1" in "a1 b22"; start 2 (the space) finds "22".
        add.invoke(matches, newMatch.newInstance(digits, "a1 b22", 0));
        add.invoke(matches, newMatch.newInstance(digits, "a1 b22", 2));
        // getMatch is zero-based: index 1 is the second match added.
        assertEquals("22", matches.getMatch(1).matcher.group());
    }

    @Test
    void versionKeepsBuildAndRevision() {
        assertEquals("1.2.3.4", new Version(1, 2, 3, 4).toString());
        // The versions differ only in revision (4 against 5), so the fourth part takes part in the
        // comparison.
        assertEquals(-1, new Version(1, 2, 3, 4).compareTo(new Version(1, 2, 3, 5)));
    }

    @Test
    void textBufferReplacesWithTheGivenChar() {
        assertEquals("a+b+c", new com.aspose.ms.System.encoding.TextBuffer("a-b-c").replace('-', '+').toString());
    }

    @Test
    void customFormatterReceivesTheArgumentAndItemFormat() {
        // The provider hands out the custom formatter only when asked for INonNumericFormatter,
        // and null for any other type.
        IFormatProvider provider = type -> type.toClass() == INonNumericFormatter.class
                ? (INonNumericFormatter) (itemFormat, arg, formatProvider) -> "<" + arg + ":" + itemFormat + ">" : null;
        // The placeholder gets the formatter's output for the argument 7 and item format "d2",
        // while the literal text around it stays.
        assertEquals("x <7:d2> y", StringHelper.formatWithProvider(provider, "x {0:d2} y", 7));
    }

    @Test
    void indexOfHonoursTheComparisonType() {
        // 5 is OrdinalIgnoreCase
        assertEquals(1, StringHelper.indexOfWithComparison("ABC", "b", (short) 5));
        // The case-insensitive match applies to the backward search too.
        assertEquals(1, StringHelper.lastIndexOfWithComparison("ABC", "b", (short) 5));
    }

    @Test
    void tableStyleIdNamesPreset22AsLightStyle1Accent5() throws java.lang.Exception {
        // The enum is loaded by name and registered before Enum.getName can resolve its values.
        Class<?> type = Class.forName("com.aspose.slides.TableStyleId");
        java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor(Class.class, Class.class);
        ctor.setAccessible(true);
        Enum.register((Enum.SimpleEnum) ctor.newInstance(type, Integer.class));
        // presets 17 to 23 are LightStyle1 and its six accents
        assertEquals("LightStyle1Accent4", Enum.getName(type, 21));
        assertEquals("LightStyle1Accent5", Enum.getName(type, 22));
        assertEquals("LightStyle1Accent6", Enum.getName(type, 23));
    }

    // BMP readers: the row order, alpha and palette size that the info header gives

    /** A little-endian BMP file: the 14-byte file header, a 40-byte info header, the palette, then the rows. */
    private static javax.imageio.stream.ImageInputStream bmp(int width, int height, int bits, int colorsUsed,
            byte[] palette, byte[] rows) {
        // 54 bytes is the 14-byte file header plus the 40-byte info header.
        java.nio.ByteBuffer file = java.nio.ByteBuffer.allocate(54 + palette.length + rows.length)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The file header holds the magic letters, the total size, the reserved word and the pixel
        // offset, which is the headers plus the palette.
        file.put((byte) 'B').put((byte) 'M').putInt(file.capacity()).putInt(0).putInt(54 + palette.length);
        // A negative height makes the bitmap top-down. The plane count is always 1.
        file.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) bits);
        // The header has no compression, the row byte count, zero resolutions and the colors-used
        // count that sets the palette size.
        file.putInt(0).putInt(rows.length).putInt(0).putInt(0).putInt(colorsUsed).putInt(0);
        file.put(palette).put(rows);
        javax.imageio.stream.ImageInputStream in = new javax.imageio.stream.MemoryCacheImageInputStream(
                new ByteArrayInputStream(file.array()));
        // Every multi-byte header field is little-endian, so the stream is switched before the
        // readers parse it.
        in.setByteOrder(java.nio.ByteOrder.LITTLE_ENDIAN);
        return in;
    }

    @Test
    void bmpReadersPutTheFirstRowOfATopDownBitmapAtTheTop() throws java.lang.Exception {
        // height -2: the first row in the file (red) is the top row, the second (blue) the bottom one
        byte[] rows = {0, 0, (byte) 255, 0, (byte) 255, 0, 0, 0};
        // Both decoders must give the same orientation for the same file.
        for (java.awt.image.BufferedImage image : new java.awt.image.BufferedImage[] {
                com.aspose.ms.imaging.bmp.BmpReader.read(bmp(1, -2, 24, 0, new byte[0], rows), false),
                com.aspose.ms.imagecodecs.bmp.BmpDecoder.readImage(bmp(1, -2, 24, 0, new byte[0], rows), false)}) {
            assertEquals(2, image.getHeight());
            // A 24-bit row is blue, green, red plus one pad byte (3 bytes rounded up to 4), so
            // 0,0,255 is opaque red and 255,0,0 is blue.
            assertEquals(0xFFFF0000, image.getRGB(0, 0));
            assertEquals(0xFF0000FF, image.getRGB(0, 1));
        }
    }

    @Test
    void bmpReaderKeepsTheAlphaOfA32BitBitmapWhenAskedTo() throws java.lang.Exception {
        // The 32-bit pixel is stored as blue 0x10, green 0x20, red 0x30 and alpha 0x80.
        byte[] rows = {0x10, 0x20, 0x30, (byte) 0x80};
        java.awt.image.BufferedImage image = com.aspose.ms.imaging.bmp.BmpReader.read(bmp(1, 1, 32, 0, new byte[0], rows), true);
        // With true passed, the alpha byte survives, so ARGB reads 0x80302010 instead of an opaque
        // colour.
        assertEquals(0x80302010, image.getRGB(0, 0));
    }

    @Test
    void bmpReadersTakeAPaletteOfTheColorsUsedCount() throws java.lang.Exception {
        // 8 bits a pixel, but only two palette entries (black, red) stand between header and rows
        byte[] palette = {0, 0, 0, 0, 0, 0, (byte) 255, 0};
        // Pixel index 1 is followed by three pad bytes; it picks the second palette entry,
        // 0,0,255,0, which is red.
        byte[] rows = {1, 0, 0, 0};
        assertEquals(0xFFFF0000, com.aspose.ms.imaging.bmp.BmpReader.read(bmp(1, 1, 8, 2, palette, rows), false).getRGB(0, 0));
        assertEquals(0xFFFF0000, com.aspose.ms.imagecodecs.bmp.BmpDecoder.readImage(bmp(1, 1, 8, 2, palette, rows), false).getRGB(0, 0));
    }

    @Test
    void emailBinaryReaderPeeksNoCharacterFromAHalfOne() {
        com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream(new byte[]{0x41, 0x00, 0x42});
        com.aspose.email.ms.System.IO.BinaryReader reader = new com.aspose.email.ms.System.IO.BinaryReader(stream);
        // 0x41 0x00 is 'A' in little-endian UTF-16.
        assertEquals('A', reader.peekChar());
        stream.setPosition(2);
        // one byte is left, half of a UTF-16 character
        assertEquals(-1, reader.peekChar());
        // A peek, even a failed one, leaves the position where it was.
        assertEquals(2, stream.getPosition());
    }
}
