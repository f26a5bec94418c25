/*
 * Moves data from a source into output streams obtained from page, resource or file factories,
 * closing both ends when done.
 */
package com.belvovio.viewer.utils;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Class StreamFactoryUtils. Represents class for stream factories helper methods
 *
 */
public class StreamFactoryUtils {
    private StreamFactoryUtils() {
    }

    /**
     * An IOException while opening or copying is logged but not rethrown; the page stream goes
     * back through factory.closePageStream only if it was created, and src is closed in the
     * finally block.
     */
    public static void writePageStream(PageStreamFactory factory, int pageNumber, InputStream src) {

        OutputStream dst = null;
        try {
            dst = factory.createPageStream(pageNumber);
            IOUtils.copy(src, dst);
        } catch (IOException e) {
            ViewerLogger.error(e, "d02c38d9f5bd - {}", e.getMessage());
        } finally {
            if (null != dst) {
                factory.closePageStream(pageNumber, dst);
            }
            ViewerUtils.closeStreams(src);
        }
    }

    /**
     * Accepts two source kinds: a ByteArrayOutputStream, whose collected bytes are written, or an
     * InputStream, which is copied; any other Closeable fails. Errors are logged and rethrown as
     * BelvoVioException.
     */
    public static void writeResourceStream(ResourceStreamFactory factory, int pageNumber, Resource resource, Closeable src) 
    {
        // Created before the try, so the finally block has a stream to hand back through
        // closeResourceStream.
        OutputStream resourceStream = factory.createResourceStream(pageNumber, resource);
        try {
        	
        	if ( src instanceof ByteArrayOutputStream ) 
        	{
        		IOUtils.write( ((ByteArrayOutputStream) src).toByteArray(), resourceStream );
        	}
        	else if ( src instanceof InputStream )
        	{
        		StreamUtils.copy( ( InputStream ) src, resourceStream);       		
        	}
        	else
        	{
                throw new BelvoVioException( "Can't read output stream" );
        	}

        } catch (Exception e) {
            ViewerLogger.error(e, "e12c17b5c550 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }finally {
        	factory.closeResourceStream( pageNumber, resource, resourceStream);
            Utils.closeStreams( src );
        }
    }

    /**
     * Wraps the array in an input stream and delegates to the InputStream overload, which does the
     * copy and closing.
     */
    public static void writeFileStream(FileStreamFactory factory, byte[] src) {
        try {
            try (InputStream inputStream = new ByteArrayInputStream(src)) {
                writeFileStream(factory, inputStream);
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "0bf6cb4a110f - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }
    
    public static void writeFileStream(FileStreamFactory factory, InputStream src) {
        // try-with-resources closes dst directly rather than through a factory close method; src
        // is closed in finally whether the copy succeeds or not.
        try  (OutputStream dst = factory.createFileStream()) {
            IOUtils.copy(src, dst);
        } catch (Exception e) {
            ViewerLogger.error(e, "24696c8bbda7 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }finally {
            Utils.closeStreams( src );
        }
    }
}
