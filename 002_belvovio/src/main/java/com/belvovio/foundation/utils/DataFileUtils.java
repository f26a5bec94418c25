package com.belvovio.foundation.utils;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Wrapper class around temp file with data.
 *
 */
public class DataFileUtils implements Closeable {

  /**
   * Null once close() has run, after which any method that reads the file fails. Bound instances
   * point at the caller's own file rather than a temp copy.
   */
  private Path mDataFile;

  private String mFileName;

  private DataFileUtils(byte[] byteArray) {
    this(byteArray, null);
  }

  private DataFileUtils(byte[] byteArray, String fileName) {
    this(new ByteArrayInputStream(byteArray), fileName, true);
  }

  /**
   * isCloseStream decides who owns the stream. When false, the caller keeps it and must close it,
   * and it is left wherever the copy stopped reading. The byte-array constructors pass true
   * because they create the stream themselves.
   */
  private DataFileUtils(InputStream inputStream, String fileName, boolean isCloseStream) {
    if (inputStream == null) {
      throw new IllegalArgumentException("inputStream must not be null");
    }
    try {
      mDataFile = createTempDataFile(fileName);
      // Wrap both of input-output streams using buffer
      final InputStream is = new BufferedInputStream(inputStream);
      // The output stream is closed before the constructor returns, so the buffered bytes reach
      // the disk before any reader opens the file.
      try (
          final OutputStream outputStream = new BufferedOutputStream(Files.newOutputStream(mDataFile));
      ) {
        IOUtils.copy(is, outputStream);
      } finally {
        if (isCloseStream) {
          is.close();
        }
      }
    } catch (IOException ex) {
      ViewerLogger.error(ex, "j646jkh45jhk6 - {}", ex.getMessage());
      close();
      throw new BelvoVioViewerException(ex);
    }
    mFileName = fileName;
  }

  private DataFileUtils(Path dataFile) {
    this(dataFile, false);
  }

  /**
   * With isBind the given file is used in place and close() deletes it. Otherwise it is copied
   * into a new temp file and the original is never deleted. Either way the name comes from the
   * last path element.
   */
  private DataFileUtils(Path dataFile, boolean isBind) {
    if (dataFile == null) {
      throw new IllegalArgumentException("dataFile must not be null");
    }
    final String fileName = dataFile.getFileName().toString();
    if (isBind) {
      mDataFile = dataFile;
    } else {
      try {
        mDataFile = createTempDataFile(fileName);
        FileUtils.copyFile(dataFile.toFile(), mDataFile.toFile());
      } catch (IOException ex) {
        ViewerLogger.error(ex, "kjs5hksj5hks7 - {}", ex.getMessage());
        close();
        throw new BelvoVioViewerException(ex);
      }
    }
    mFileName = fileName;
  }

  // region Static methods

  /**
   * Creates new instance of {@link DataFileUtils} using byte array
   *
   * @param byteArray Byte array
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(byte[] byteArray) {
    return new DataFileUtils(byteArray);
  }

  /**
   * Creates new instance of {@link DataFileUtils} using byte array and file name
   *
   * @param byteArray Byte array
   * @param fileName  File name
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(byte[] byteArray, String fileName) {
    return new DataFileUtils(byteArray, fileName);
  }

  /**
   * Creates new instance of {@link DataFileUtils} using {@link InputStream}
   *
   * @param inputStream Input stream
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(InputStream inputStream) {
    return create(inputStream, null);
  }

  /**
   * Creates new instance of {@link DataFileUtils} using {@link InputStream} and file name
   *
   * @param inputStream Input stream
   * @param fileName    File name
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(InputStream inputStream, String fileName) {
    return create(inputStream, fileName, false);
  }

  /**
   * Creates new instance of {@link DataFileUtils} using {@link InputStream}
   *
   * @param inputStream      Input stream
   * @param isCloseStream    Whether the {@link InputStream} should be closed after its data is copied
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(InputStream inputStream, boolean isCloseStream) {
    return create(inputStream, null, isCloseStream);
  }

  /**
   * Creates new instance of {@link DataFileUtils} using {@link InputStream} and file name
   *
   * @param inputStream      Input stream
   * @param fileName         File name
   * @param isCloseStream    Whether the {@link InputStream} should be closed after its data is copied
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(InputStream inputStream, String fileName, boolean isCloseStream) {
    return new DataFileUtils(inputStream, fileName, isCloseStream);
  }

  /**
   * Creates copy of specified file in new temp file and creates wrapper around this new temp file.
   *
   * @param dataFile The original data file which should be copied as temp file therefore additional disk memory should be allocated and data copied to
   *                 namely this file
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils create(Path dataFile) {
    return new DataFileUtils(dataFile);
  }

  /**
   * Creates new instance of {@link DataFileUtils} wrapper around specified file without creation of temp file and copying data anywhere.<br>
   * <b>Attention!</b> Be careful with this method since {@link #close()} method will remove the data file binded to this {@link DataFileUtils} instance.
   *
   * @param dataFile The data file for binding with which {@link DataFileUtils} instance should be created
   * @return - new instance of {@link DataFileUtils}
   */
  public static DataFileUtils bind(Path dataFile) {
    return new DataFileUtils(dataFile, true);
  }

  /**
   * The file name becomes the suffix so its extension survives, e.g. "report.pdf" gives
   * gv_tfu_<random>_report.pdf. With no name the suffix is ".tmp".
   */
  private Path createTempDataFile(String fileName) throws IOException {
    return Files.createTempFile("gv_tfu_", fileName == null ? ".tmp" : ("_" + fileName));
  }

  // endregion

  // region Instance methods

  /**
   * Creates standard input stream for usage below
   *
   * @return - {@link InputStream}
   */
  public InputStream createInputStream() {
    // Each call opens a new stream at offset 0, and the caller must close it.
    try {
      return new BufferedInputStream(Files.newInputStream(mDataFile));
    } catch (IOException ex) {
      ViewerLogger.error(ex, "ff9ac1f33b80 - {}", ex.getMessage());
      throw new BelvoVioViewerException(ex);
    }
  }

  /**
   * Calculates ID by file content.
   *
   * @return - {@link String} - ID by file content
   */
  public String getFileContentHexID() {
    final StringBuilder uniqueName = new StringBuilder();

    // Starts with the hex representation of the file length
    final long fileLength = getLength();
    uniqueName.append(Long.toHexString(fileLength));

    // Fills up to about 12 chars with the hex representation of the leading bytes of the file
    try (final RandomAccessFile randomAccessFile = createRandomAccessFile()) {
      // Example: a length of 1000 is "3e8" (3 chars), so (12 - 3) / 2 = 4 leading bytes are read
      // and appended with the x2 format. The id depends only on the length and those leading
      // bytes, so files that differ only further in get the same id.
      final int numberOfBytesToRead = (12 - uniqueName.length()) / 2;
      final byte[] middleBytes = new byte[numberOfBytesToRead];
      final int readInFact = randomAccessFile.read(middleBytes, 0, numberOfBytesToRead);
      if (readInFact != numberOfBytesToRead) {
        ViewerLogger.warning("adf1e13a6fe3 - Read less bytes than was expected for making file hex id");
      }
      // For an empty file read returns -1, so the loop is skipped and the id is just "0".
      for (int i = 0; i < Math.min(readInFact, middleBytes.length); i++) {
        byte item = middleBytes[i];
        uniqueName.append(StringExtensions.format("{0:x2}", item));
      }
    } catch (IOException ex) {
      ViewerLogger.error(ex, "adf1e13a6fe3 - {}", ex.getMessage());
      throw new BelvoVioViewerException(ex);
    }
    return uniqueName.toString();
  }

  /**
   * Creates standard random access file for usage below
   *
   * @return - {@link RandomAccessFile}
   */
  public RandomAccessFile createRandomAccessFile() {
    return createRandomAccessFile("r");
  }

  /**
   * Creates standard random access file for usage below
   *
   * @param mode The access mode, as described in {@link RandomAccessFile#RandomAccessFile(java.io.File, String)}
   * @return - {@link RandomAccessFile}
   */
  public RandomAccessFile createRandomAccessFile(String mode) {
    // The caller must close the returned file. Mode "r" fails if the data file no longer exists.
    try {
      return new RandomAccessFile(mDataFile.toFile(), mode);
    } catch (IOException ex) {
      ViewerLogger.error(ex, "2222d2a2578e - {}", ex.getMessage());
      throw new BelvoVioViewerException(ex);
    }
  }

  /**
   * Gets file name.
   *
   * @return - {@link String} -File name
   */
  public String getFileName() {
    return mFileName;
  }

  /**
   * Sets file name.
   *
   * @param mFileName - File name
   */
  public void setFileName(String mFileName) {
    this.mFileName = mFileName;
  }

  /**
   * Returns data length in bytes.
   *
   * @return - Data length in bytes
   */
  public long getLength() {
    try {
      return Files.size(mDataFile);
    } catch (IOException ex) {
      ViewerLogger.error(ex, "lkjfd78fg676gdf - {}", ex.getMessage());
      throw new BelvoVioViewerException(ex);
    }
  }

  /**
   * Creates new copy of {@link DataFileUtils} based on current instance, namely copying data to new temporary file and making wrapper around it.
   *
   * @return - {@link DataFileUtils} - Copy of current instance
   */
  public DataFileUtils copy() {
    // The copy gets its own temp file, so closing either instance leaves the other's data in
    // place. The intermediate stream is closed once copied.
    return create(createInputStream(), getFileName(), true);
  }

  /**
   * Converts data to byte array
   *
   * @return Data as byte array
   */
  public byte[] toByteArray() {
    try {
      return FileUtils.readFileToByteArray(mDataFile.toFile());
    } catch (IOException ex) {
      ViewerLogger.error(ex, "fdg7687dg58df787 - {}", ex.getMessage());
      throw new BelvoVioViewerException(ex);
    }
  }

  /**
   * Removes temp file which was used to store copy of original data.
   */
  @Override
  public void close() {
    // A second call does nothing. The fields are cleared even if the delete fails, but they are
    // left unchanged when the file is already gone.
    if (mDataFile != null && Files.exists(mDataFile)) {
      try {
        Files.delete(mDataFile);
      } catch (IOException ex) {
        ViewerLogger.warning(ex, "fhg67dfg576fgd - Can't delete temp file: '" + mDataFile + "'");
      } finally {
        mDataFile = null;
        mFileName = null;
      }
    }
  }

  // endregion

}
