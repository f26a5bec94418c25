/*
 * Writes MIME header lines and then hands out a stream for the body. Headers collect in
 * headerBuffer; beginContent or beginContentOfType appends the blank separator line, flushes the
 * buffer to the output stream and returns a wrapped, optionally encoding, content stream, after
 * which header writes throw. finishHeaders and writeBlankLine write straight to the output stream
 * and close it, so buffered text must be flushed first to keep order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.EventHandler;
import com.aspose.email.ms.System.IO.ByteStream;

class MimeHeaderWriter extends HeaderEntry {
	private static byte[] EOL = new byte[] { '\r', '\n' };
	private static int DEFAULT_LINE_LENGTH = 78;
	private static com.aspose.email.ms.System.Marker NULL_SINK = new com.aspose.email.ms.System.Marker() {
	};

	private ByteStream currentStream;
	private boolean inContent;
	private int lineLength;
	private EventHandler completionHandler;
	private ByteStream outputStream;
	private ByteBufferWriter headerBuffer;

	MimeHeaderWriter(ByteStream stream) {
		this(stream, DEFAULT_LINE_LENGTH);
	}

	/**
	 * A negative lineLength is rejected; the value only sets the line width of the
	 * quoted-printable and Base64 encoders, while header folding always uses DEFAULT_LINE_LENGTH.
	 */
	MimeHeaderWriter(ByteStream stream, int lineLength) {
		this.headerBuffer = new ByteBufferWriter();
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"stream");
		}

		if (lineLength < 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Parameter name: lineLength");
		}

		this.outputStream = stream;
		this.lineLength = lineLength;
		this.completionHandler = new EventHandler() {
			@Override
			public void invoke(Object sender, EventArgs arg) {
				onStreamClosed(sender, arg);
			}
		};
	}

	public void flushHeaders() {
		flushBuffer((com.aspose.email.ms.System.AsyncResult) null);
	}

	/**
	 * Always writes CRLF, but closes the output stream only when paddingWasWritten is false.
	 */
	void writeBlankLine(boolean paddingWasWritten) {
		outputStream.write(EOL, 0, 2);
		if (!paddingWasWritten)
			outputStream.close();
	}

	void finishHeaders() {
		outputStream.write(EOL, 0, 2);
		outputStream.close();
	}

	ByteStream beginContentOfType(int contentType) {
		return beginContentInternal(contentType,
				(com.aspose.email.ms.System.AsyncResult) null);
	}

	@Override
	ByteStream beginContent() {
		return beginContentOfType(3);
	}

	void writeHeader(String name, String value) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"name");
		} else if (value == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"value");
		} else if (inContent) {
			throw new IllegalStateException(
					"This operation cannot be performed while in content.");
		} else {
			// For the header name HeaderNames.getName(15), angle brackets are added only when the
			// value neither starts with '<' nor ends with '>'.
			if (com.aspose.email.ms.System.StringHelper.equalsNullSafe(name,HeaderNames.getName(15)) && 
			!value.startsWith("<") && !value.endsWith(">")) {
				value = com.aspose.email.ms.System.StringHelper.format("<{0}>",new Object[] { value });
			}

			headerBuffer.writeString(name);
			headerBuffer.writeString(": ");
			// Picks the first line break kind present, checking CRLF, then CR, then LF, and
			// converts only that kind to CRLF; a value holding both a CR and an LF gets only its
			// CR converted.
			String sep = "\r\n";
			if (!value.contains(sep)) {
				sep = "\r";
				if (!value.contains(sep)) {
					sep = "\n";
					if (!value.contains(sep)) {
						sep = null;
					}
				}
			}

			if (sep != null) {
				value = value.replace(sep, "\r\n");
			}

			// Multi-line values are written unfolded and end with a CRLF added only if missing;
			// single-line values are folded first.
			if (value.contains("\r\n")) {
				headerBuffer.writeString(value);
				if (!value.endsWith("\r\n"))
					headerBuffer.write(EOL);
			} else {
				writeFolded(value);
				headerBuffer.write(EOL);
			}

		}
	}

	@Override
	void writeHeaders(HeaderCollection headers) {
		if (headers == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"headers");
		} else if (inContent) {
			throw new IllegalStateException(
					"This operation cannot be performed while in content.");
		} else {
			// Every value under every key goes through writeHeader, so the same checks,
			// normalizing and folding apply; a null value array is skipped.
			for (String headerName : (Iterable<String>) headers.getKeys()) {
				String[] values = headers.getValues(headerName);
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						writeHeader(headerName, values[i]);
					}
				}
			}

		}
	}

	private ByteStream beginContentInternal(int contentType,
			com.aspose.email.ms.System.AsyncResult postDataFlush) {
		if (inContent) {
			throw new IllegalStateException(
					"This operation cannot be performed while in content.");
		} else {
			this.inContent = true;
			headerBuffer.write(EOL);
			flushBuffer(postDataFlush);
			ByteStream sink = outputStream;
			// Type 2 wraps with EightBitStream, 0 with quoted-printable, 1 with Base64; any other
			// type, such as 3 from beginContent, writes raw to the output stream.
			if (contentType == 2) {
				sink = new EightBitStream(outputStream);
			} else if (contentType == 0) {
				sink = new QuotedPrintableStream(outputStream, lineLength);
			} else if (contentType == 1) {
				sink = new Base64Stream(outputStream, lineLength);
			}

			FirstUseNotifier tracker = new FirstUseNotifier(sink,
					completionHandler);
			this.currentStream = tracker;
			return tracker;
		}
	}

	private void onStreamClosed(Object sender, EventArgs arg) {
		// The sender must be the stream returned by beginContentInternal; it is flushed and
		// released.
		com.aspose.email.private_.diagnostics.Debug.assertTrue(currentStream == sender);
		currentStream.flush();
		this.currentStream = null;
	}

	private void flushBuffer(com.aspose.email.ms.System.AsyncResult postDataFlush) {
		if (headerBuffer.size() > 0) {
			outputStream.write(headerBuffer.getBuffer(), 0, headerBuffer.size());
			headerBuffer.reset();
		}

	}

	void writeMultipartNotice() {
		headerBuffer.writeString("\r\nThis is a multi-part message in MIME format.");
	}

	/**
	 * Values under 78 characters are written whole. Longer ones break at the last space found
	 * searching back 77 characters from start+77, that space starting the next line; with no
	 * space, 78 characters are written without a break. Example: 100 characters with a space at 60
	 * give 0-59, CRLF, then 60-99.
	 */
	private void writeFolded(String value) {
		if (value.length() < DEFAULT_LINE_LENGTH) {
			headerBuffer.writeString(value);
		} else {
			int start = 0;
			int end = value.length();

			while (end - start > DEFAULT_LINE_LENGTH) {
				int offset = com.aspose.email.ms.System.StringHelper
						.lastIndexOf(value, ' ', start
								+ DEFAULT_LINE_LENGTH - 1,
								DEFAULT_LINE_LENGTH - 1);
				if (offset > -1) {
					headerBuffer.writeString(value, start,
							offset - start);
					headerBuffer.write(EOL);
					start = offset;
				} else {
					headerBuffer.writeString(value, start,
							DEFAULT_LINE_LENGTH);
					start += DEFAULT_LINE_LENGTH;
				}
			}

			if (start < end) {
				headerBuffer.writeString(value, start, end - start);
			}

		}
	}
}
