package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.regex.Matches;
import com.aspose.email.private_.regex.Regex;

import java.util.Iterator;

class OlePresentationExtractor implements OleDocumentSerializer {

    static char[] separators = new char[]{'\\'};
    private String name;

    public String getPattern() {
        return "\\\\(.*?)\\.(ppt|pptx|doc|docx|xls|xlsx)";
    }

    private String stripNulls(String text) {
        StringBuilder builder = new StringBuilder(100);
        for (int j = 0; j < text.length(); ++j) {
            char ch = text.charAt(j);
            if (ch != '\0') {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public String extractName(EntryNode dir, EntryList entries, SortedStorage storage) {
        Iterator<EntryNode> dtListEntriesIter = entries.iterator();
        while (dtListEntriesIter.hasNext()) {
            EntryNode node = dtListEntriesIter.next();
            if (com.aspose.email.ms.System.StringHelper.compareIgnoreCase(node.getName(), "\u0002OlePres000", true) == 0) {
                ByteStream stream = storage.getStream(node.getName());
                long size = Math.max(0L, Math.min(node.getSize(), stream.getLength()));
                byte[] buffer = new byte[(int) size];

                stream.seek(0L, 0);
                stream.read(buffer, 0, buffer.length);

                String str = CodePage.UTF16LE.getString(buffer);
                if (str != null && str.length() > 0) {
                    str = stripNulls(str);
                }
                Matches matches = Regex.findAll(str, getPattern());

                if (matches.size() > 0 && matches.getMatch(0).getValue() != null && matches.getMatch(0).getValue().length() > 0) {
                    String[] list = com.aspose.email.ms.System.StringHelper.split(matches.getMatch(0).getValue(), separators);
                    if (list != null && list.length > 0) {
                        return list[list.length - 1];
                    }
                    return null;
                } else {
                    return null;
                }
            }
        }

        return getName();
    }

    @Override
    public byte[] serialize(EntryNode dir, EntryList entries, SortedStorage storage) {
        name = extractName(dir, entries, storage);
        BinaryReader reader = new BinaryReader(storage);
        Stream result = new Stream();
        try {
            reader.writeTo(result);
            return result.toByteArray();
        } finally {
            if (result != null) {
                result.close();
            }
        }
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getUnknown();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

}
