package com.belvovio.viewer.handlers.input;

import com.belvovio.viewer.domain.FileType;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Base class for work with the repository.
 */
public abstract class InputDataHandler {

    private static InputDataHandler inputDataHandler = null;

    /**
     * Get {@code InputDataHandler} instance
     *
     * @return instance of Input data handler
     */
    public static InputDataHandler getInstance() {
        return inputDataHandler;
    }

    /**
     * Sets instance of InputDataHandler
     *
     * @param inputDataHandler instance of InputDataHandler
     */
    public static void setInputDataHandler(InputDataHandler inputDataHandler) {
        InputDataHandler.inputDataHandler = inputDataHandler;
    }

    /**
     * Get InputDataHandler
     * @return InputDataHandler instance
     */
    public static InputDataHandler getInputDataHandler() {
        return inputDataHandler;
    }

    /**
     * Gets file list in storage.
     *
     * @return Files map.
     */
    public abstract HashMap<String, String> getFileList(String directoryGuid);

    /**
     * Gets file from storage by document specified name.
     *
     * @param guid file name
     * @return Input stream to file.
     */
    public abstract InputStream getFile(String guid);

    /**
     * Loads resource into output stream by specified guid and image source.
     *
     * @param guid        file unique identifier
     * @param imageSrc    source of reference to resource
     * @param imageStream output image stream
     * @return true if image was located and loaded into output stream;
     *         false otherwise
     */
    public boolean getImage(String guid, String imageSrc, OutputStream imageStream) {
        return false;
    }

    /**
     * Gets file type.
     *
     * @param guid file name
     * @return file type.
     */
    public abstract FileType getFileType(String guid);

    /**
     * Save file to server and get file identifier.
     *
     * @param inputStream source file stream
     * @param guid        file guid
     * @param timeToLive  specifies an interval in minutes during which
     *                    an access to the returned file URL is valid
     * @return file guid
     */
    public abstract String saveFile(InputStream inputStream, String guid, Integer timeToLive);

}
