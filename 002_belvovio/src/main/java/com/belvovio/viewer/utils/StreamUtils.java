/*
 * Stream helpers for copying, reading, writing and naming streams, where most failures are logged
 * and rethrown as BelvoVioException or BelvoVioViewerException. getStreamHexID and getStreamID
 * build short identifiers from a stream's size plus hex of bytes read through
 * getNBytesInTheMiddle. copyToMemoryStream builds on copy, and the Stream overload of writeString
 * builds on the OutputStream one.
 */
package com.belvovio.viewer.utils;

import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

/**
 * Class StreamUtils. Represents class to handle many operations with streams.
 *
 */
public class StreamUtils 
{
	/**
	 * Copy some stream content to another
	 * @param src source stream
	 * @param dst destination stream
	 */
	public static void copy( InputStream src, OutputStream dst )
	{
       
		try {
			IOUtils.copy( src, dst );
		} catch (IOException e) {
            ViewerLogger.error(e, "8559994bd4f1 - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
	}
	
    public static ByteArrayStream safeSeekToStart(InputStream stream) 
    {
        return new ByteArrayStream( stream );
    }

    public static void write(OutputStream dst, byte[] bytes) 
    {
        try {
			dst.write(bytes);
		} catch (IOException e) {
            ViewerLogger.error(e, "8d4a8d717a04 - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
    }

    /**
     * Decodes with the platform default charset, so the text can differ between machines.
     */
    public static String safeReadAsString(Stream stream) 
    {

        return safeReadAsString(stream, Charset.defaultCharset());
    }

    public static String safeReadAsString(Stream stream, Charset charset) 
    {
        try 
        {
            return new String(IOUtils.toByteArray(stream.toInputStream()), charset);
        } catch (Exception e) {
            ViewerLogger.error(e, "13edcb3dc3b6 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }
    
    /**
     * Only an InputStream can be read, decoded with the platform default charset; any other
     * Closeable gets an exception that the catch below logs and wraps again.
     */
    public static String safeReadAsString(Closeable stream) 
    {
        try 
        {
        	if ( stream instanceof InputStream )			
        	{
        		return new String(IOUtils.toByteArray((InputStream)stream));
        	}
        	else
        	{
                throw new BelvoVioException( "Can't read output stream" );
        	}
        } catch (Exception e) {
            ViewerLogger.error(e, "aa473ec39d16 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static byte[] getBytes( InputStream stream ) 
    {
        try {
            return IOUtils.toByteArray( stream );
        } catch (IOException e) {
            ViewerLogger.error(e, "99e230b7ee76 - {}", e.getMessage());
            throw new BelvoVioViewerException( e );
        }
    }

    /**
     * Size in hex, then hex of bytes until about 12 characters: length 4096 gives "1000", (12 - 4)
     * / 2 = 4 bytes, 8 hex characters, 12 in total; a 5-character size gives 3 bytes and 11
     * characters. Non-seekable streams yield the size alone.
     */
    public static String getStreamHexID(Stream stream) throws IOException {
        StringBuilder uniqueName = new StringBuilder();
        uniqueName.append(Long.toHexString(stream.getLength()));
        
        if (stream.canSeek()) {
            final int TOTAL_CHARS = 12;
            int numberOfBytesToRead = (TOTAL_CHARS - uniqueName.length()) / 2;
            byte[] middleBytes = getNBytesInTheMiddle(stream.toInputStream(), numberOfBytesToRead);
            for (byte eachByte : middleBytes) {
                uniqueName.append(StringExtensions.format("{0:x2}", eachByte));
            }
        } else {
            ViewerLogger.debug("Can't seek stream to get hex id");
        }
        
        return uniqueName.toString();
    }

    /**
     * Like getStreamHexID but with available() in decimal and a 36-character target: available
     * 1234 gives (36 - 4) / 2 = 16 bytes, 32 hex characters, 36 in total. The bytes read are
     * consumed from stream.
     */
    public static String getStreamID(InputStream stream) {

        try {        
			StringBuilder uniqueName = new StringBuilder();
			uniqueName.append(stream.available());
			final int TOTAL_CHARS = 36;
			int numberOfBytesToRead = (TOTAL_CHARS - uniqueName.length()) / 2;
			byte[] middleBytes = getNBytesInTheMiddle(stream, numberOfBytesToRead);
			for (byte eachByte : middleBytes) {
			    uniqueName.append(StringExtensions.format("{0:x2}", eachByte));
			}
			
			return uniqueName.toString();
		} catch (Exception e) {
            ViewerLogger.error(e, "2766f62a120a - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
		}
    }


    /**
     * Makes a single read call from the stream's current position; a short read only logs a
     * warning and leaves the unfilled tail of the array at zero.
     */
    private static byte[] getNBytesInTheMiddle(InputStream stream, int n) throws IOException {
        byte[] readBuffer = new byte[n];
        int read = stream.read(readBuffer, 0, n);

        if (read != n) {
            ViewerLogger.warning("d4fa2d8ffdfa - Can't read required number of bytes" );
        }
    
        return readBuffer;
    }


	/**
	 * ByteArrayStream serves as the OutputStream target of copy, so the result holds everything
	 * src yielded.
	 */
	public static ByteArrayStream copyToMemoryStream(InputStream src) 
	{
		ByteArrayStream dst = new ByteArrayStream();
		StreamUtils.copy(src, dst);
		
		return dst;
	}


	/**
	 * Encodes the whole string first and writes it in one call; the log entry carries only the
	 * tag.
	 */
	public static void writeString(String content, OutputStream outputStream, Charset charset) 
	{
		final byte[] bytes = content.getBytes(charset);
		try {
			outputStream.write(bytes, 0, bytes.length);
		} catch (IOException e) {
            ViewerLogger.error(e, "b2ca8e367dad");
            throw new BelvoVioViewerException(e);
		}		
	}

    public static void writeString(String content, Stream stream, Charset charset) 
    {
        // Rewinds to the start and truncates, so content replaces the old data instead of
        // appending to it or leaving its tail.
        stream.setPosition(0L);
        stream.setLength(0L);
        StreamUtils.writeString(content, stream.toOutputStream(), charset);
    }
}
