package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Reads and writes vCard property lines through VCardProperties.
 */
class VCardFile {

    /// <summary>
    /// Loads VCardProperties object from file. 
    /// </summary>
    /// <param name="filePath">The vCard(s) file location.</param>
    /// <returns>Properties list of a single vCard(contact).</returns>
    public static VCardProperties loadFromFile(String filePath) {
        return loadFromFile(filePath, CodePage.DEFAULT);
    }

    ///<para>
    /// Loads VCardProperties object from file. 
    ///</para>
    public static VCardProperties loadFromFile(String filePath, CodePage codePage) {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(filePath)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("filePath should be specified\r\nParameter name: filePath");
        }

        // The stream is closed in the finally block even when parsing throws.
        com.aspose.email.ms.System.IO.FileStream fileStream = new com.aspose.email.ms.System.IO.FileStream(filePath, 3, 1);
        try {
            return loadFromStream(fileStream, codePage);
        } finally {
            if (fileStream != null) {
                fileStream.close();
            }
        }
    }

    /// <summary>
    /// Loads VCardProperties object from file. 
    /// </summary>
    /// <param name="stream">The vCard(s) file stream.</param>
    /// <returns>Properties list of a single vCard(contact).</returns>
    public static VCardProperties loadFromStream(ByteStream stream) {
        return loadFromStream(stream, CodePage.DEFAULT);
    }

    /// <summary>
    /// Loads VCardProperties object from file.
    /// </summary>
    /// <param name="stream">The vCard(s) file stream.</param>
    /// <param name="codePage">An encoding to use to read the <see cref="T:Aspose.Email.VCardProperties"/>. If set to null will be taken UTF8</param>
    /// <returns>Properties list of a single vCard(contact).</returns>
    public static VCardProperties loadFromStream(ByteStream stream, CodePage codePage) {
        // Only this overload turns a null code page into UTF-8. The other load overloads pass
        // CodePage.DEFAULT instead.
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        if (!stream.canRead()) {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        if (codePage == null) {
            codePage = CodePage.UTF8;
        }

        // Reads from the current position to the end into one buffer, so bytes before the position
        // are ignored. The remaining length must fit in an int.
        byte[] buffer = new byte[(int) (stream.getLength() - stream.getPosition())];
        stream.read(buffer, 0, buffer.length);

        // Splits on CRLF except after '=' (a quoted-printable soft line break) or before
        // whitespace (a folded line), so "NOTE:a\r\n b" stays one line.
        String[] lines = com.aspose.email.private_.regex.Regex.splitWith(codePage.getString(buffer), "(?<!=)\\r\\n(?!\\s+)");

        // Every line of the input lands in this one list, even when the file holds several vCards.
        VCardProperties properties = new VCardProperties();

        for (String line : lines) {
            // Empty pieces, such as the one after a trailing CRLF, are skipped.
            if (!com.aspose.email.ms.System.StringHelper.isNullOrEmpty(line)) {
                properties.add(VCardProperty.parse(line, codePage));
            }
        }

        return properties;
    }

    /// <summary>
    /// Saves vCard properties to a stream.
    /// </summary>
    /// <param name="stream">The stream to write data to.</param>
    /// <param name="vCardProperties">Properties list of a single vCard(contact).</param>
    /// <param name="saveOptions">Selects the vCard version and whether X- extension properties are written.</param>
    public static void saveToStream(ByteStream stream, VCardProperties vCardProperties, VCardSaveOptions saveOptions) {
        // The given list is changed in place: BEGIN and END are added or forced to "VCARD", and
        // VERSION is replaced.
        if (vCardProperties == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("vCardProperties");
        }

        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        if (saveOptions == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("saveOptions");
        }

        if (!stream.canWrite()) {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        if (!com.aspose.email.ms.java.EnumHelper.isDefined(VCardVersion.class, saveOptions.getVersion())) {
            throw new UnsupportedOperationException("The specified vCard version is not supported");
        }

        // BEGIN must already sit at index 0 before VERSION is inserted at index 1 below.
        if (!com.aspose.email.ms.System.StringHelper.areEqual(vCardProperties.get(0).getName(), "BEGIN", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
            VCardProperty first = new VCardProperty();
            first.setName("BEGIN");
            first.setValue("VCARD");
            vCardProperties.insert(0, first);
        } else {
            vCardProperties.get(0).setValue("VCARD");
        }

        if (!com.aspose.email.ms.System.StringHelper.areEqual(vCardProperties.get(vCardProperties.size() - 1).getName(), "END", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
            VCardProperty last = new VCardProperty();
            last.setName("END");
            last.setValue("VCARD");
            vCardProperties.add(last);
        } else {
            vCardProperties.get(vCardProperties.size() - 1).setValue("VCARD");
        }

        vCardProperties.removeByName("VERSION");

        VCardProperty version = new VCardProperty();
        version.setName("VERSION");

        switch (saveOptions.getVersion()) {
            case 0:
                version.setValue("2.1");
                break;
            default:
                break;
        }
        vCardProperties.insert(1, version);

        for (VCardProperty p : (Iterable<VCardProperty>) vCardProperties) {
            if (p != null && p.getName() != null) {

                // Names starting with "X-" in any case are written only when extensions are
                // enabled. Null entries and entries without a name are never written.
                if (saveOptions.getUseExtensions() || !com.aspose.email.ms.System.StringHelper.startsWith(p.getName(), "X-", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
                    // Each property is encoded with its own code page.
                    byte[] bytes = p.getCodePage().getBytes(p.toString());
                    stream.write(bytes, 0, bytes.length);
                }
            }
        }
    }

}
