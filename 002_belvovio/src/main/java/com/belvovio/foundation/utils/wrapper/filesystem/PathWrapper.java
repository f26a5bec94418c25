package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.Path;

/**
 * Path class.
 *
 */
public class PathWrapper extends PathBase {
    /**
     * Gets alt directory separator character
     */
    @Override
    public char getAltDirectorySeparatorChar() {
        // Separator values come from static fields of the Aspose Path class, so every PathWrapper
        // reports the same characters.
        return Path.AltDirectorySeparatorChar;
    }

    /**
     * Gets directory separator character
     */
    @Override
    public char getDirectorySeparatorChar() {
        return Path.DirectorySeparatorChar;
    }

    /**
     * Gets path separator character
     */
    @Override
    public char getPathSeparator() {
        return Path.PathSeparator;
    }

    /**
     * Gets volume separator character
     */
    @Override
    public char getVolumeSeparatorChar() {
        return Path.VolumeSeparatorChar;
    }

    /**
     * Changes extension of a path string
     *
     * @param path      Path to change
     * @param extension New extension
     * @return Path with new extension
     */
    @Override
    public String changeExtension(String path, String extension) {
        // Result depends entirely on Path.changeExtension, including how it treats a null or empty
        // extension.
        return Path.changeExtension(path, extension);
    }

    /**
     * Concatenates a number of paths together
     *
     * @param paths Paths strings to combine
     * @return Combined path
     */
    @Override
    public String combine(String... paths) {
        // With one path, that path is returned unchanged and is not passed through Path.combine.
        // An empty array throws ArrayIndexOutOfBoundsException.
        if (paths.length < 2) {
            return paths[0];
        } else {
            // Folds from the left, so combine("a", "b", "c") becomes combine(combine("a", "b"),
            // "c").
            String combinedPath = Path.combine(paths[0], paths[1]);

            for (int i = 2; i < paths.length; i++) {
                // Each step is a plain two-path Path.combine, so whatever rule it applies to a
                // pair applies at every step.
                combinedPath = Path.combine(combinedPath, paths[i]);
            }

            return combinedPath;
        }
    }

    /**
     * Concatenates two paths together
     *
     * @param path1 First path for combination
     * @param path2 Second path for combination
     * @return Combined path
     */
    @Override
    public String combine(String path1, String path2) {
        // Java picks this fixed-arity overload over the varargs one for exactly two arguments.
        // Both forms still end in the same Path.combine call.
        return Path.combine(path1, path2);
    }

    /**
     * Gets Directory of the specified path
     *
     * @param path
     * @return Parent directory of the specified path
     */
    @Override
    public String getDirectoryName(String path) {
        return Path.getDirectoryName(path);
    }

    /**
     * Gets File extension of the specified path
     *
     * @param path
     * @return File extension of the specified path
     */
    @Override
    public String getExtension(String path) {
        return Path.getExtension(path);
    }

    /**
     * Gets File name of the specified path
     *
     * @param path
     * @return File name of the specified path
     */
    @Override
    public String getFileName(String path) {
        return Path.getFileName(path);
    }

    /**
     * Gets File name without extension of the specified path
     *
     * @param path
     * @return File name without extension of the specified path
     */
    @Override
    public String getFileNameWithoutExtension(String path) {
        return Path.getFileNameWithoutExtension(path);
    }

    /**
     * Gets full path of the specified path
     *
     * @param path
     * @return full path of the specified path
     */
    @Override
    public String getFullPath(String path) {
        return Path.getFullPath(path);
    }

    /**
     * Gets array of invalid file name characters of current platform
     *
     * @return Array of invalid file name characters
     */
    @Override
    public char[] getInvalidFileNameChars() {
        return Path.getInvalidFileNameChars();
    }

    /**
     * Gets array of invalid paths characters of current platform
     *
     * @return Array of invalid path characters
     */
    @Override
    public char[] getInvalidPathChars() {
        return Path.getInvalidPathChars();
    }

    /**
     * Gets path root using specified path string
     *
     * @param path
     * @return Path root from specified path
     */
    @Override
    public String getPathRoot(String path) {
        // Returns whatever root Path.getPathRoot derives; no extra normalization is done here.
        return Path.getPathRoot(path);
    }

    /**
     * Gets a random filename
     */
    @Override
    public String getRandomFileName() {
        return Path.getRandomFileName();
    }

    /**
     * Gets temp filename
     */
    @Override
    public String getTempFileName() {
        return Path.getTempFileName();
    }

    /**
     * Gets the temp path
     */
    @Override
    public String getTempPath() {
        return Path.getTempPath();
    }

    /**
     * Checks whether path has extension
     *
     * @param path
     * @return true when path has extension
     */
    @Override
    public boolean hasExtension(String path) {
        return Path.hasExtension(path);
    }

    /**
     * Checks whether path is rooted
     *
     * @param path
     * @return true when path is rooted
     */
    @Override
    public boolean isPathRooted(String path) {
        return Path.isPathRooted(path);
    }
}
