package com.belvovio.viewer.handlers.input;

import com.belvovio.viewer.domain.FileType;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class InputDataHandler {

    private static InputDataHandler inputDataHandler = null;

    public static InputDataHandler getInstance() {
        return inputDataHandler;
    }

    public static void setInputDataHandler(InputDataHandler inputDataHandler) {
        InputDataHandler.inputDataHandler = inputDataHandler;
    }

    /*
     * Returns InputDataHandler implementation object
     */
    public static InputDataHandler getInputDataHandler() {
        return inputDataHandler;
    }

    /**
    * Returns the list of available files
    * 
    * @param directory Initial folder (null - all list)
    *
    * @return Array of file descriptions
    */
    public abstract File[] getFileList(String directory);

    /**
    * Returns the file stream
    * 
    * @param guid File GUID
    *
    * @return File stream
    */
    public abstract InputStream getFile(String guid);

    /**
     * Sends to stream particular file (image) which is contained in html file
     *
     * @param guid File GUID
     * @param imageSrc Image name from which you need to get data
     * @param outputStream OutputStream of image
     * @return True if file founded
     */
    public boolean getImage(String guid, String imageSrc, OutputStream outputStream) {
        return false;
    }

    /**
    * Returns file type by GUID
    * 
    * @param guid File GUID (if necessary - abstract path)
    *
    * @return File type
    */
    public abstract FileType getFileType(String guid);

    /**
     * Saves file
     *
     * @param inputStream InputStream of file we want to save
     * @param fileName File name
     * @param timeToLive Encrypted link TTL
     * @return encrypted GUID to access within the validity period
     */
    public abstract String saveFile(InputStream inputStream, String fileName, Integer timeToLive);
}
