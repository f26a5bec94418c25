package com.belvovio.viewer.handlers;

import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * File handler object to work on file system
 * 
 */
public class FileHandler extends DirectoryHandler {
    /**
     * Constructs File handler object for specified dir path
     * 
     * @param guid
     *            String Guid
     * @throws Exception
     */
    public FileHandler(String guid) throws Exception {
        super(guid);
    }

    /**
     * Get all files
     * 
     * @return array of registered files
     */
    public File[] getAllFiles() {
        return InputDataHandler.getInstance().getFileList(this.getGuid());
    }

    /**
     * Get file by name
     * 
     * @param name
     *            String
     * @return File
     */
    public File getFileByName(String name) {
        if (this.getGuid() == null || name == null) {
            return null;
        }
        // The guid is the encoded folder path; the name is appended after a separator. An empty
        // guid adds no folder.
        String basePath = this.getGuid().isEmpty() ? "" : Utils.decodeData(this.getGuid()) + "/";
        File file = new File(basePath + name);
        if (!isWithinBase(basePath, file)) {
            return null;
        }
        return file.exists() ? file : null;
    }

    /**
     * True when the file's canonical path is the base directory or lies inside it. ".." segments
     * and links are resolved before the comparison.
     */
    private static boolean isWithinBase(String basePath, File file) {
        try {
            String baseCanonical = new File(basePath).getCanonicalPath();
            String fileCanonical = file.getCanonicalPath();
            // The trailing separator stops "/data/docs2" from matching the base "/data/docs".
            String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
            return fileCanonical.equals(baseCanonical) || fileCanonical.startsWith(prefix);
        }
        catch (IOException e) {
            // A path that cannot be resolved counts as outside the base.
            return false;
        }
    }
}
