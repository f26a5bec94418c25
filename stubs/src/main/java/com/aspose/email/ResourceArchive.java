/* Stand-in for com.aspose.email.ResourceArchive (outside email-engine internal): a data
   archive of named text entries, read as a ZIP archive with java.util.zip; an empty stream is an empty archive. */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ResourceArchive {
    /** One named text entry. */
    static final class Entry {
        private final String name;
        private final String content;

        Entry(String name, String content) {
            this.name = name;
            this.content = content;
        }

        String getName() {
            return name;
        }

        String getContent() {
            return content;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    private ResourceArchive() {
    }

    /** Reads the archive; the prefix is the folder its entries stand in and is dropped from their names. */
    static ResourceArchive open(InputStream stream, String prefix) throws IOException {
        ResourceArchive archive = new ResourceArchive();
        if (stream == null) {
            return archive;
        }
        ZipInputStream zip = new ZipInputStream(stream);
        ZipEntry e;
        while ((e = zip.getNextEntry()) != null) {
            if (e.isDirectory()) {
                continue;
            }
            String name = e.getName();
            if (name.startsWith(prefix + "/")) {
                name = name.substring(prefix.length() + 1);
            }
            archive.entries.add(new Entry(name, new String(zip.readAllBytes(), StandardCharsets.UTF_8)));
        }
        return archive;
    }

    Iterable<Entry> getEntries() {
        return entries;
    }
}
