/*
 * Serves files from a local filesystem: it lists a storage folder, opens files, copies images that
 * sit next to an HTML document, detects types for local paths and web URLs, and stores uploads.
 * Every path built from a request is checked with isInsideFolder against the folder it may use,
 * and a request that fails the check gets null or false. filesPath and uploadPath are joined to
 * names by plain string concatenation, so they need a trailing separator. Uploads are written
 * under uploadPath and returned as a path encoded with encryptionKey through PathEncoder.
 */
package com.belvovio.viewer.handlers.input;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.support.PathEncoder;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class LocalInputDataHandler extends InputDataHandler {

    private final String SEARCH_PARAM = "fileType";
    /**
     * Matches "fileType=value" either at the end of a string or followed by '&'. The value is
     * captured in group 1 or group 2 respectively.
     */
    private final Pattern FILE_TYPE_PATTERN = Pattern.compile(String.format("%s=([^&]*?)$|%s=([^&]*?)&", SEARCH_PARAM, SEARCH_PARAM));
    /**
     * Accepts an optional '@' or href=' / href=" prefix and an optional http(s) scheme, then a
     * host with at least one dotted label, then an optional path.
     */
    private final Pattern URL_PATTERN = Pattern.compile("(@)?(href=')?(HREF=')?(HREF=\")?(href=\")?(https://)?(http://)?[a-zA-Z_0-9\\-]+(\\.\\w[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+\\%/\\.\\w]+)?");
    private final String filesPath;
    private final String encryptionKey;
    private final String uploadPath;

    /**
     * Sets up path to storage folders, upload path and encryption key
     * @param filesPath Path to files
     * @param encryptionKey Encryption key to generate cipher
     * @param uploadPath Path to upload files
     */
    public LocalInputDataHandler(String filesPath, String encryptionKey, String uploadPath) {
        this.filesPath = filesPath;
        this.encryptionKey = encryptionKey;
        this.uploadPath = uploadPath;
    }

    @Override
    public File[] getFileList(String directory) {
        // Path where files stored
        String auxDir = filesPath;
        // A null or empty directory lists filesPath itself. Otherwise the argument is decoded with
        // Utils.decodeData, and the result must resolve inside filesPath.
        if (directory != null && !directory.isEmpty()) {
            // Decode the requested directory path
            auxDir = Utils.decodeData(directory) + "/";
            try {
                if (!isInsideFolder(new File(filesPath), new File(auxDir))) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
        }
        File dir = new File(auxDir);
        // listFiles returns null when the path is not a readable directory.
        return dir.listFiles();
    }

    @Override
    public InputStream getFile(String guid) {
        try {
            // guid is first tried as a path on its own. Only if nothing exists there is it
            // resolved under filesPath. In either case the file must lie inside filesPath or
            // uploadPath. A missing file surfaces as a FileNotFoundException and yields null.
            File file = new File(guid);
            if (!file.exists()) {
                file = new File(filesPath + guid);
            }
            if (!isInsideFolder(new File(filesPath), file) && !isInsideFolder(new File(uploadPath), file)) {
                return null;
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean getImage(String guid, String imageSrc, OutputStream outputStream) {
        try {
            // imageSrc is resolved against the directory holding the decoded HTML file and may not
            // escape it. For example, "img/a.png" is allowed, but "../a.png" canonicalizes outside
            // that directory and returns false.
            String htmlFilePath = new File(Utils.decodeData(guid)).getParentFile().getAbsolutePath();
            File imageFile = new File(htmlFilePath + File.separator + imageSrc);
            if (!isInsideFolder(new File(htmlFilePath), imageFile)) {
                return false;
            }
            FileInputStream inputStream = new FileInputStream(imageFile);
            try {
                // Only the image stream is closed here. outputStream stays open for the caller.
                IOUtils.copy(inputStream, outputStream);
            } finally {
                inputStream.close();
            }
            return true;
        } catch (IOException e) {
            System.err.println(e.getMessage());
            return false;
        }
    }

    /**
     * Compares canonical paths, so "." and ".." are resolved first. The separator appended to
     * folderPath stops "/data/files" from accepting "/data/files2/x". It also means the folder
     * itself does not count as inside itself.
     */
    public static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }

    @Override
    public FileType getFileType(String guid) {
        try {
            String formattedGuid = guid;
            if (Utils.isFromWeb(guid)) {
                formattedGuid = Utils.rejectParameters(guid);
                // Check that the guid looks like a URL
                Matcher matcher = URL_PATTERN.matcher(formattedGuid);

                if (matcher.find() || matcher.matches()) {
                    int lastIndexOfDot = formattedGuid.lastIndexOf('.');
                    String ext = formattedGuid.substring(lastIndexOfDot + 1).toLowerCase();
                    
                    FileType fileType = FileType.getValue(ext);
                    return fileType != null ? fileType : FileType.UNKNOWN;
                }

            } else {
                int lastIndexOfDot = formattedGuid.lastIndexOf('.');
                int lastIndexOfSlash = Math.max(formattedGuid.lastIndexOf('/'), formattedGuid.lastIndexOf('\\'));

                // A local guid gets a file type only when it names an existing regular file with a
                // dot after its last separator. A missing "a/b.pdf" is therefore reported as
                // DIRECTORY. Any exception yields UNKNOWN.
                if (lastIndexOfDot > lastIndexOfSlash && new File(formattedGuid).isFile()) {
                    String ext = formattedGuid.substring(lastIndexOfDot + 1).toLowerCase();
                    
                    FileType fileType = FileType.getValue(ext);
                    return fileType != null ? fileType : FileType.UNKNOWN;
                }
            }
            return FileType.DIRECTORY;
        } catch (Exception ex) {
            return FileType.UNKNOWN;
        }

    }

    @Override
    public String saveFile(InputStream inputStream, String fileName, Integer timeToLive) {
        int auxTimeToLive = 0;
        if (timeToLive != null) {
            auxTimeToLive = timeToLive;
        }
        File upDest = new File(uploadPath);
        if (!upDest.isFile() && !upDest.exists()) {
            upDest.mkdirs();
        }

        // Keeps only the last name component, so "../x/a.pdf" is stored as uploadPath + "a.pdf".
        fileName = new File(fileName).getName();
        File dest = new File(uploadPath + fileName);
        String encodedPath = PathEncoder.encodePath(uploadPath + fileName, encryptionKey, auxTimeToLive);
        // If an upload with the same name already exists, its encoded path is returned without
        // writing anything. In that case inputStream is neither read nor closed and stays with the
        // caller.
        if (dest.exists()) {
            return encodedPath;
        } else {
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int length;
                //copy the file content in bytes 
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                // Returns the encoded path once the copy completes. The logged exceptions lead to
                // null.
                return encodedPath;
            } catch (FileNotFoundException ex) {
                Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(LocalInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return null;
    }
}
