package com.belvovio.viewer.handlers;

import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.resources.Utils;

import java.io.File;
import java.util.Map;

/**
 * Handler class for working with files.
 */
public class FileHandler extends DirectoryHandler{

    public FileHandler(String guid) throws Exception {
        super(guid);
    }

    /**
     * Returns all files of the directory
     * @return map of file paths to file names
     */
    public Map<String, String> getAllFiles(){
        return InputDataHandler.getInstance().getFileList(getGuid());
    }

    /**
     * Get file by name
     *
     * @param name file name
     * @return file
     */
    public File getFileByName(String name){
        if (getGuid()==null || name== null)
            return null;
        // The guid is the encoded folder path; an empty guid adds no folder.
        String dir = getGuid().isEmpty() ? "" : Utils.decodeData(getGuid()) + "/";
        File file = new File(dir + name);
        if (file.exists())
            return file;

        return null;
    }
}
