/*
 * Writes text to an OutputStream through Commons IO, turning any failure into a BelvoVioException.
 */
package com.belvovio.viewer.utils;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class StringUtils 
{
	public static void writeToStream(String text, OutputStream stream) 
	{
		try {
			// This overload encodes with the platform default charset.
			IOUtils.write(text, stream);
		} catch (Exception e) {
            ViewerLogger.error(e, "0ffc357c44d1 - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
	}
}
