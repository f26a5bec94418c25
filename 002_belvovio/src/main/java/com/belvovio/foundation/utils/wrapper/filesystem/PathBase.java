package com.belvovio.foundation.utils.wrapper.filesystem;

/**
 * Path base class.
 *
 */
public abstract class PathBase {
    /**
     * Gets alt directory separator character
     */
    public abstract char getAltDirectorySeparatorChar();

    /**
     * Gets directory separator character
     */
    public abstract char getDirectorySeparatorChar();

    /**
     * Gets path separator character
     */
    public abstract char getPathSeparator();

    /**
     * Gets volume separator character
     */
    public abstract char getVolumeSeparatorChar();

    /**
     * Changes extension of a path string
     *
     * @param path
     * @param extension
     * @return Path with new extension
     */
    public abstract String changeExtension(String path, String extension);

    /**
     * Concatenates a number of paths together
     *
     * @param paths Paths strings to combine
     * @return Combined path
     */
    public abstract String combine(String... paths);

    /**
     * Concatenates two paths together
     *
     * @param path1 First path for combination
     * @param path2 Second path for combination
     * @return Combined path
     */
    public abstract String combine(String path1, String path2);

    /**
     * Gets Directory of the specified path
     *
     * @param path
     * @return Parent directory of the specified path
     */
    public abstract String getDirectoryName(String path);

    /**
     * Gets File extension of the specified path
     *
     * @param path
     * @return File extension of the specified path
     */
    public abstract String getExtension(String path);

    /**
     * Gets File name of the specified path
     *
     * @param path
     * @return File name of the specified path
     */
    public abstract String getFileName(String path);

    /**
     * Gets File name without extension of the specified path
     *
     * @param path
     * @return File name without extension of the specified path
     */
    public abstract String getFileNameWithoutExtension(String path);

    /**
     * Gets full path of the specified path
     *
     * @param path
     * @return full path of the specified path
     */
    public abstract String getFullPath(String path);

    /**
     * Gets array of invalid file name characters of current platform
     *
     * @return Array of invalid file name characters
     */
    public abstract char[] getInvalidFileNameChars();

    /**
     * Gets array of invalid paths characters of current platform
     *
     * @return Array of invalid path characters
     */
    public abstract char[] getInvalidPathChars();

    /**
     * Gets the path root
     *
     * @param path Path for which to get the path root
     */
    public abstract String getPathRoot(final String path);

    /**
     * Gets a random filename
     */
    public abstract String getRandomFileName();

    /**
     * Gets a temp filename
     */
    public abstract String getTempFileName();

    /**
     * Gets the temp path
     */
    public abstract String getTempPath();

    /**
     * Checks whether path has extension
     *
     * @param path
     * @return true when path has extension
     */
    public abstract boolean hasExtension(String path);

    /**
     * Checks whether path is rooted
     *
     * @param path
     * @return true when path is rooted
     */
    public abstract boolean isPathRooted(String path);
}
