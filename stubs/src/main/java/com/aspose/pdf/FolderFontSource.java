/* Stand-in for com.aspose.pdf.FolderFontSource (outside pdf engine): the TrueType files (.ttf)
 * in a folder and its subfolders. */
package com.aspose.pdf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderFontSource extends FontSource {

    private final String folder;

    public FolderFontSource(String folder) {
        this.folder = folder;
    }

    @Override
    List<File> fontFiles() {
        List<File> files = new ArrayList<>();
        collect(new File(folder), files);
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toLowerCase().endsWith(".ttf")) {
                files.add(child);
            }
        }
    }
}
