/*
 * Serves the viewer's input from a local folder: it lists folder contents, opens file streams,
 * copies images referenced by an HTML file, works out a file type from a path or URL, and saves
 * streams under filesPath, returning an encrypted path. Some guids are decoded with
 * Utils.decodeData first, while others are used as raw paths or joined straight onto filesPath.
 * filesMap is rebuilt on every getFileList call.
 */
package com.belvovio.viewer.handlers.input;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.FilePathEncryptHandler;
import com.belvovio.viewer.resources.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

/**
 * Implementation of {@link InputDataHandler}.
 */
public class LocalInputDataHandler extends InputDataHandler {

    private final String SEARCH_PARAM = "fileType";
    /**
     * Group 1 catches the value when fileType is the last parameter, and group 2 when an & follows
     * it; for "get?fileType=pdf&x=1" group 2 is "pdf".
     */
    private final Pattern FILE_TYPE_PATTERN =
            Pattern.compile(String.format("%s=([^&]*?)$|%s=([^&]*?)&", SEARCH_PARAM, SEARCH_PARAM));

    /**
     * Used with matches(), so the whole string must be an optional @ or href quote prefix, an
     * optional scheme, a host with at least one dotted part, and an optional path.
     */
    private final Pattern URL_PATTERN = Pattern.compile("(@)?(href=')?(HREF=')?(HREF=\")?(href=\")?" +
            "(https://)?(http://)?[a-zA-Z_0-9\\-]+(\\.\\w[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+\\%/\\.\\w]+)?");

    private final String filesPath;
    private final String encryptedKey;

    private HashMap<String, String> filesMap;

    public LocalInputDataHandler(String filesPath, String encryptedKey) {
        this.filesPath = filesPath;
        this.encryptedKey = encryptedKey;
    }

    @Override
    public HashMap<String, String> getFileList(String directoryGuid) {
        // A new map replaces the old one on each call, so a map returned earlier is not changed by
        // later calls.
        filesMap = new HashMap<String, String>();
        String auxDir = filesPath;
        // A null or empty guid lists filesPath itself; otherwise the decoded guid is used as its
        // own path, not joined onto filesPath.
        if (directoryGuid != null && !directoryGuid.isEmpty()) {
            auxDir = Utils.decodeData(directoryGuid) + "/";
        }
        File dir = new File(auxDir);
        ArrayList<File> filesList = new ArrayList<File>(Arrays.asList(dir.listFiles()));
        // Only direct children are listed; keys are full paths from getPath, and values are bare
        // names.
        for (File file : filesList) {
            filesMap.put(file.getPath(), file.getName());
        }
        return filesMap;
    }

    @Override
    public InputStream getFile(String guid) {
        try {
            File file = new File(guid);
            // filesPath is prefixed with no separator, so "a.pdf" under "/docs/" opens
            // "/docs/a.pdf".
            if (!file.exists())
                return new FileInputStream(filesPath + guid);

            return new FileInputStream(guid);
        } catch (FileNotFoundException ignored) {
        }
        return null;
    }

    @Override
    public boolean getImage(String guid, String imageSrc, OutputStream imageStream) {
        try {
            // For a guid decoding to "/docs/a/page.html", the imageSrc "img/1.png" reads
            // "/docs/a/img/1.png".
            String htmlFilePath = new File(Utils.decodeData(guid)).getParentFile().getAbsolutePath();
            File imageFile = new File(htmlFilePath + File.separator + imageSrc);
            // An imageSrc such as "../x.png" resolves outside the folder, so false is returned and
            // nothing is written.
            if (!isInsideDirectory(new File(htmlFilePath), imageFile)) {
                return false;
            }
            // Only the input is closed here; imageStream stays open for the caller.
            try (FileInputStream inputStream = new FileInputStream(imageFile)) {
                IOUtils.copy(inputStream, imageStream);
            }
            return true;
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            return false;
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        // Without the trailing separator, "/docs/a" would also accept "/docs/ab/x" as a prefix
        // match.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Override
    public FileType getFileType(String guid) {
        try {
            String formattedGuid = guid;
            if (Utils.isFromWeb(guid)) {
                Matcher matcher = FILE_TYPE_PATTERN.matcher(guid);
                if (matcher.find()) {
                    // the type is captured by whichever alternative matched
                    String type = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
                    return FileType.valueOf(type.toUpperCase());
                }

                formattedGuid = Utils.rejectParameters(guid);
            }
            int lastIndexOfDot = formattedGuid.lastIndexOf('.');
            // A dot counts as an extension only after the last slash of either kind, so
            // "/d.v/file" has none.
            int lastIndexOfSlash = Math.max(formattedGuid.lastIndexOf('/'), formattedGuid.lastIndexOf('\\'));
            Matcher matcher = URL_PATTERN.matcher(formattedGuid);
            // && binds tighter than ||, so a URL-shaped string is parsed for an extension even
            // when it is not a local file, while a local path needs both an extension and an
            // existing regular file.
            if (lastIndexOfDot > lastIndexOfSlash && new File(formattedGuid).isFile() || matcher.matches()) {
                String ext = formattedGuid.substring(lastIndexOfDot + 1).toLowerCase();
                return FileType.valueOf(ext.toUpperCase());
            }
            return FileType.DIRECTORY;
        } catch (Exception ex) {
            // An unknown extension or fileType value makes valueOf throw, and that ends here as
            // TXT.
            return FileType.TXT;
        }
    }

    @Override
    public String saveFile(InputStream inputStream, String guid, Integer timeToLive) {
        // A null timeToLive is passed to encrypt as 0.
        int auxTimeToLive = 0;
        if (timeToLive != null) {
            auxTimeToLive = timeToLive.intValue();
        }
        File dest = new File(filesPath + guid);
        // The encrypted path is computed up front, so the same value is returned whether the file
        // already existed or was just written.
        String encodedPath = FilePathEncryptHandler.encrypt(filesPath + guid, encryptedKey, auxTimeToLive);
        // An existing file is kept unchanged and the input is only closed, so the first content
        // saved for a guid wins.
        if (dest.exists()) {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            return encodedPath;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            return encodedPath;
        } catch (FileNotFoundException ex) {
            Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Both streams are closed whether the copy succeeded or not, and close errors are only
            // logged.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            }

            try {
                if (os != null)
                    os.close();
            } catch (IOException ex) {
                Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Reached only when opening or writing the destination threw.
        return null;
    }

}
