/*
 * Exposes an Azure Blob Storage container as the viewer's file store: it lists blobs, streams one
 * back by its URI path, infers a type from the extension, and uploads new content, returning a
 * path encoded by PathEncoder. Every public operation first calls createContainer, which connects
 * with either a configured connection string or the account name and key, and makes sure the
 * container exists. Blobs are identified by the path of their URI, so the strings that getFileList
 * produces are the ones getFile expects. Failures are logged, and the caller gets null.
 */
package com.belvovio.viewer.handlers.input;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.support.PathEncoder;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

public class AzureInputDataHandler extends InputDataHandler {

    /**
     * Format string whose two %s placeholders are filled, in order, with accountName and
     * accountKey when no connection string is configured.
     */
    private final String CONNECTION = "DefaultEndpointsProtocol=https;AccountName=%s;AccountKey=%s";
    private final String accountName;
    private final String accountKey;
    private final ServiceConfiguration config;

    public AzureInputDataHandler(String accountName, String accountKey, ServiceConfiguration config) {
        this.accountName = accountName;
        this.accountKey = accountKey;
        this.config = config;
    }

    @Override
    public File[] getFileList(String directory) {

        // Create a blob service client.
        CloudBlobContainer container = createContainer();
        // Get the list of blobs under the above container.
        Iterable<ListBlobItem> blobList = container.listBlobs();
        // Every blob in the container goes into the list as a File built from its URI path, so the
        // entries name the blobs but do not point at local files.
        ArrayList<File> auxList = new ArrayList<>();

        for (ListBlobItem blobItem : blobList) {
            auxList.add(new File(blobItem.getUri().getPath()));
        }
        File[] list = new File[auxList.size()];
        return auxList.toArray(list);
    }

    @Override
    public InputStream getFile(String guid) {
        // Scans the whole container on each call and returns a stream for the first blob whose URI
        // path equals guid, ignoring case. It returns null both when nothing matches and after
        // logging a StorageException.
        try {
            // Create a blob service client.
            CloudBlobContainer container = createContainer();
            // Get the list of blobs under the above container.
            for (ListBlobItem blobItem : container.listBlobs()) {
                // Listing items that are not CloudBlob instances, such as virtual directories, are
                // skipped.
                if (blobItem instanceof CloudBlob) {
                    CloudBlob blob = (CloudBlob) blobItem;

                    // the blob's path as getFileList lists it
                    if (blob.getUri().getPath().equalsIgnoreCase(guid)) {
                        return blob.openInputStream();
                    }
                }
            }
            return null;
        } catch (StorageException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FileType getFileType(String guid) {
        // The extension counts only if its dot comes after the last '/' or '\'. For example,
        // "docs/report.PDF" gives "pdf", while "docs.v2/readme" and a name with neither character
        // both end up as DIRECTORY.
        int lastIndexOfDot = guid.lastIndexOf('.');
        int lastIndexOfSlash = Math.max(guid.lastIndexOf('/'), guid.lastIndexOf('\\'));
        if (lastIndexOfDot > lastIndexOfSlash) {
            String ext = guid.substring(lastIndexOfDot + 1).toLowerCase();
            FileType fileType = FileType.getValue(ext);
            return fileType != null ? fileType : FileType.UNKNOWN;
        } else {
            return FileType.DIRECTORY;
        }
    }

    @Override
    public String saveFile(InputStream inputStream, String fileName, Integer timeToLive) {
        FileOutputStream outputStream = null;
        File tempFile = null;
        try {
            // A null timeToLive is passed to PathEncoder as 0.
            int auxTimeToLive = 0;
            if (timeToLive != null) {
                auxTimeToLive = timeToLive;
            }
            // The caller's stream is first spooled to a local temp file so that the upload has a
            // known length. createTempFile needs fileName to be at least three characters, and it
            // throws an uncaught IllegalArgumentException otherwise.
            tempFile = File.createTempFile(fileName, ".tmp");
            outputStream = new FileOutputStream(tempFile);

            IOUtils.copy(inputStream, outputStream);

            CloudBlobContainer container = createContainer();
            CloudBlockBlob blob = container.getBlockBlobReference(fileName);
            // The returned value encodes the blob's URI path, the same form getFile matches
            // against, and it is computed before the upload runs.
            String encodedPath = PathEncoder.encodePath(blob.getUri().getPath(), config.getEncryptionKey(), auxTimeToLive);
            // The original stream is consumed by the copy, so upload from the temp file
            InputStream tempInput = new FileInputStream(tempFile);
            // The temp-file reader is closed even when the upload throws.
            try {
                blob.upload(tempInput, tempFile.length());
            } finally {
                tempInput.close();
            }
            // The encoded path is returned only after the upload succeeds. Each caught failure
            // falls through to null.
            return encodedPath;
        } catch (URISyntaxException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (StorageException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // This method takes ownership of inputStream and closes it on every exit, along with
            // the temp-file writer. The temp file is then deleted.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        return null;
    }

    /**
     * Parses the account, connects, and calls createIfNotExists on every invocation, so each
     * handler operation makes this storage round trip first. It returns null after logging if the
     * connection settings or the storage call fail.
     */
    private CloudBlobContainer createContainer() {
        try {
            // A connection string setting (e.g. a local storage emulator) replaces the public endpoint
            String connection = config.getAzureConnectionString();
            // An empty configured connection string means the https endpoint is built from the
            // account name and key. Any other value is used as it stands.
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(connection.isEmpty()
                    ? String.format(CONNECTION, accountName, accountKey) : connection);
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            CloudBlobContainer container = blobClient.getContainerReference("belvovio");
            container.createIfNotExists();
            return container;
        } catch (URISyntaxException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (StorageException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvalidKeyException ex) {
            Logger.getLogger(AzureInputDataHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}
