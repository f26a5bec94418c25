package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.IncrementalEncoder;
import com.aspose.email.private_.conversion.ObjectConverter;

/**
 * Writer that encodes chars with a code page and passes the bytes either to
 * a StreamTransformer peer or directly to a destination stream.
 */
class EncodingWriter extends CharWriter implements BufferProcessor, ResettableBuffer
{
	private ChunkedBuffer byteQueue = new ChunkedBuffer();

	private UnsafeCharFilter unicodeFilter = new UnsafeCharFilter();

	/**
	 * The encoder.
	 */
	private IncrementalEncoder encoder;
	/**
	 * The codePage.
	 */
	private CodePage codePage;
	private boolean isUnicode;
	private boolean autoFlush;

	private boolean finished;

	private char[] charBuffer;
	private int charCount;
	private int lineEnd;
	private boolean isStateful;

	private int reserve;

	private PendingStateHolder flushHandler;
	private StreamTransformer peer;
	private ByteStream stream;

	/**
	 * If set output will be kept till flushed by client.
	 */
	private boolean suspended;

	private boolean canRewind;
	private long rewindPosition;

	ValueConsumer observer;

	EncodingWriter(ByteStream dest, boolean writeDirect, boolean suspended, CodePage codePage, boolean autoFlush, ValueConsumer observer, PendingStateHolder flushHandler)
	{
		this.observer = observer;
		this.flushHandler = flushHandler;

		if (!writeDirect)
		{
			this.peer = ObjectConverter.asType(
				dest,
				StreamTransformer.class);

			this.peer.setTransform(this);
		}
		else
		{
			// encode directly to destination stream
			this.stream = dest;

			// Check if stream supports rewind
			if (suspended && dest.canSeek() && dest.getPosition() == dest.getLength())
			{
				this.canRewind = true;
				this.rewindPosition = dest.getPosition();
			}
		}

		this.suspended = suspended;
		this.charBuffer = new char[4096];
		this.reserve = 256;

		this.autoFlush = autoFlush;
		this.applyCodePage(codePage);

		if (this.observer != null)
		{
			this.observer.accept(1, this.codePage);
		}
	}

	/**
	 * Start operation with given encoding. This also takes care of synchronizing
	 * the dynamic state with new encoding.
	 */
	void applyCodePage(CodePage newCodePage)
	{
		if (this.codePage != null)
		{
			// flush pending chars with the current encoding
			this.encodeAndWrite(this.charBuffer, 0, this.charCount, true);
			this.charCount = 0;
			this.lineEnd = 0;
		}

		this.codePage = newCodePage;
		this.encoder = this.codePage.getEncoder();
		int codePage = this.codePage.getCodePage();

		switch (codePage)
		{
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 54936:
			case 65000:
			case 65001:
			case 65005:
			case 65006:
			{
				//unicode
				this.isStateful = false;
				this.isUnicode = true;
				// filter out 'difficult' unicode chars that
				// arent suitable for raw encoding
				this.unicodeFilter.setCodePage(1200);
				break;
			}
			default:
			{
				this.isUnicode = false;
				this.unicodeFilter.setCodePage(codePage);

				switch (codePage)
				{
					case 50220:
					case 50221:
					case 50222:
					case 50225:
					case 50227:
					case 50229:
					case 52936:
					{
						// stateful codepages
						this.isStateful = true;
					}
				}
			}
		}
	}

	@Override
	protected void releaseResources()
	{
		if (this.byteQueue != null &&
			this.byteQueue instanceof IDisposable)
		{
			((IDisposable) this.byteQueue).dispose();
		}
		// Buffers and encoder are dropped, so the writer cannot be used after this.
		this.byteQueue = null;
		this.stream = null;
		this.peer = null;
		this.charBuffer = null;
		this.codePage = null;
		this.encoder = null;
		this.unicodeFilter = null;
		super.releaseResources();
	}

	/**
	 * Encode chars from buffer to the peer, the destination stream or the
	 * internal queue.
	 */
	private void encodeAndWrite(char[] buff, int offset, int charCount, boolean complete)
	{
		// load more data to byte queue
		byte[] buffer = (byte[]) null;
		int pos = 0;

		int count = this.getByteCount(charCount);

		// init a sink for directly peeking more data to be emited..
		byte[] peerBuffer = (byte[]) null;
		int peerPos = 0;
		int peerCount = 0;
		boolean useInternal = true;

		// The peer is peeked only when the queue is empty; otherwise new bytes would overtake
		// queued ones and leave the stream out of order.
		if (!this.suspended && this.peer != null &&
			this.byteQueue.getSize() == 0)
		{
			// get a direct peek on next output area..
			byte[][] tmpBuff = {
				peerBuffer
			}

			;
			int[] tmpPos = {
				peerPos
			}

			;
			int[] tmpCount = {
				peerCount
			}

			;
			this.peer.peekPending(tmpBuff, tmpPos, tmpCount);
			peerBuffer = tmpBuff[0];
			peerPos = tmpPos[0];
			peerCount = tmpCount[0];

			// yippe: we have at least needed space in the peer..
			if (peerCount >= count)
			{
				buffer = peerBuffer;
				pos = peerPos;
				// ill use it directly
				useInternal = false;
			}
			else
			{
				// peer just doesnt have us much space
				// we need to queue into bytequeue

				// prepare internal queue write..
				// if bound to peer we wont use directly
				byte[][] tmpBuff2 = {
					buffer
				}

				;
				int[] tmpPos2 = {
					pos
				}

				;
				this.byteQueue.prepareWrite(count, tmpBuff2, tmpPos2);
				buffer = tmpBuff2[0];
				pos = tmpPos2[0];
			}
		}
		else
		{
			// prepare internal queue write..
			// if bound to peer we wont use directly
			byte[][] tmpBuff3 = {
				buffer
			}

			;
			int[] tmpPos3 = {
				pos
			}

			;
			this.byteQueue.prepareWrite(count, tmpBuff3, tmpPos3);
			buffer = tmpBuff3[0];
			pos = tmpPos3[0];
		}

		int actualCount = this.encoder.encode(buff, offset, charCount,
			buffer, pos, complete);

		// process writing
		if (useInternal)
		{
			// consolidate changes in queue.
			this.byteQueue.commitWrite(actualCount);

			if (this.peer != null)
			{
				// flush
				if (!this.suspended)
				{
					// ..peek will write from queue to provides sink..
					// ..should fill sink, unless EOF reached
					actualCount = this.byteQueue.read(peerBuffer, peerPos, peerCount);
					// commit changes on peer
					this.peer.consumePending(actualCount);
				}
			}
			else
			{
				// write out unless suspended, or when the stream can be rewound
				if (!this.suspended || this.canRewind)
				{
					while (this.byteQueue.getSize() != 0)
					{
						int sinkPos = 0;
						int sinkCount = 0;
						byte[] sink = (byte[]) null;
						byte[][] tmpSink = {
							sink
						}

						;
						int[] tmpSinkPos = {
							sinkPos
						}

						;
						int[] tmpSinkCount = {
							sinkCount
						}

						;
						this.byteQueue.getReadRegion(tmpSink, tmpSinkPos, tmpSinkCount);
						sink = tmpSink[0];
						sinkPos = tmpSinkPos[0];
						sinkCount = tmpSinkCount[0];

						this.stream.write(sink, sinkPos, sinkCount);

						this.byteQueue.skip(sinkCount);

						this.flushHandler.clearPending();
					}
				}
			}
		}
		else
		{
			// commit peer area with actual usage
			this.peer.consumePending(actualCount);
		}
	}

	@Override
	void flushBuffer()
	{
		// finished makes this run only once. The queue is drained before the last chars are
		// encoded so bytes keep their order.
		if (!this.finished)
		{
			this.suspended = false;
			this.drainPending();
			this.encodeAndWrite(this.charBuffer, 0, this.charCount, true);
			this.charCount = 0;
			this.lineEnd = 0;

			if (this.peer == null)
			{
				// flush the destination stream
				this.stream.flush();
			}
			else if (this.byteQueue.getSize() == 0)
			{
				// Tell Transform Stream that theres no more data
				this.peer.markFinished();
			}

			this.finished = true;
		}
	}

	private boolean drainPending()
	{
		byte[] buffer = (byte[]) null;
		int pos = 0;
		int count = 0;

		if (!this.suspended && this.byteQueue.getSize() != 0)
		{
			// In peer mode only as much as the peer has room for is moved; the rest stays queued.
			// Returns true when there was anything to drain.
			if (this.peer == null)
			{
				// just dump buffer
				while (this.byteQueue.getSize() != 0)
				{
					// write out counted buffer..

					byte[][] tmpBuff4 = {
						buffer
					}

					;
					int[] tmpPos4 = {
						pos
					}

					;
					int[] tmpCount2 = {
						count
					}

					;
					this.byteQueue.getReadRegion(tmpBuff4, tmpPos4, tmpCount2);
					buffer = tmpBuff4[0];
					pos = tmpPos4[0];
					count = tmpCount2[0];

					this.stream.write(buffer, pos, count);

					this.byteQueue.skip(count);

					this.flushHandler.clearPending();
				}
			}
			else
			{
				// try copy directlyt to peer if possible
				int peerPos = 0;
				int peerCount = 0;
				byte[] peerBuffer = (byte[]) null;
				byte[][] tmpBuff5 = {
					peerBuffer
				}

				;
				int[] tmpPos5 = {
					peerPos
				}

				;
				int[] tmpCount3 = {
					peerCount
				}

				;
				this.peer.peekPending(tmpBuff5, tmpPos5, tmpCount3);
				peerBuffer = tmpBuff5[0];
				peerPos = tmpPos5[0];
				peerCount = tmpCount3[0];

				// write to other buffer and consume
				int actualCount = this.byteQueue.read(peerBuffer, peerPos, peerCount);
				this.peer.consumePending(actualCount);
			}

			return true;
		}

		return false;
	}

	private int getByteCount(int charCount)
	{
		return this.codePage.getMaxByteCount(charCount);
	}

	/**
	 * Provide read region over outpoutted data.
	 */
	@Override
	public boolean processBuffers(byte[][] dest, int[] offs, int[] count)
	{
		// Gives an empty region while suspended so held output is not read out.
		if (this.byteQueue.getSize() != 0 &&
			!this.suspended)
		{
			this.byteQueue.getReadRegion(dest, offs, count);
			return true;
		}
		else
		{
			dest[0] = (byte[]) null;
			offs[0] = 0;
			count[0] = 0;
			return false;
		}
	}

	/**
	 * Mark number of bytes consumed from the queue.
	 */
	@Override
	public void setCapacity(int newCapacity)
	{
		// The value is a count of consumed bytes to skip, not a capacity.
		this.byteQueue.skip(newCapacity);
		if (this.byteQueue.getSize() == 0)
		{
			// check if finished?
			if (this.finished)
			{
				// Tell peer if finished
				this.peer.markFinished();
			}
		}
	}

	@Override
	public boolean hasContent()
	{
		// Reports the suspended flag, not whether bytes are queued.
		return suspended;
	}

	/**
	 * Flush manualy.
	 */
	@Override
	public void flush()
	{
		this.suspended = false;
		this.drainPending();
	}

	@Override
	public void reset()
	{
		this.finished = false;
		this.charCount = 0;
		this.lineEnd = 0;
		this.byteQueue.clear();
		// Truncates back to the start position recorded in the constructor; a peer-bound writer
		// only clears its queue.
		if (this.peer == null && canRewind)
		{
			this.stream.setLength(this.rewindPosition);
			this.stream.setPosition(this.rewindPosition);
		}
		this.suspended = false;
	}

	@Override
	void writeString(String value)
	{
		if (value.length() != 0)
		{
			// if will overflow
			if (this.isStateful || this.charCount + value.length() >
				this.charBuffer.length - this.reserve)
			{
				super.writeSubstring(value, 0, value.length());
			}
			else if (value.length() <= 4)
			{
				int len = value.length();
				this.charBuffer[this.charCount++] = value.charAt(0);
				if (--len != 0)
				{
					this.charBuffer[this.charCount++] = value.charAt(1);
					if (--len != 0)
					{
						this.charBuffer[this.charCount++] = value.charAt(2);
						if (--len != 0)
						{
							this.charBuffer[this.charCount++] = value.charAt(3);
						}
					}
				}
			}
			else
			{
				StringHelper.getChars(value, 0, this.charBuffer, this.charCount, value.length());
				this.charCount += value.length();
			}
		}
	}

	@Override
	void writeCharsEncoded(char[] chars, int offset, int count, EscapingEncoder escape)
	{
		if (escape != null ||
			this.isStateful ||
			this.charCount + count > this.charBuffer.length - this.reserve)
		{
			this.writeCharsFiltered(chars, offset, count, escape);
		}
		else if (count == 1)
		{
			this.charBuffer[this.charCount++] = chars[offset];
		}
		else if (count < 16)
		{
			// less than 16 bytes, always bulkcopy is not preffered
			// here we use a loop unroling..
			if ((count & 8) != 0)
			{
				this.charBuffer[this.charCount] = chars[offset];
				this.charBuffer[this.charCount + 1] = chars[offset + 1];
				this.charBuffer[this.charCount + 2] = chars[offset + 2];
				this.charBuffer[this.charCount + 3] = chars[offset + 3];
				this.charBuffer[this.charCount + 4] = chars[offset + 4];
				this.charBuffer[this.charCount + 5] = chars[offset + 5];
				this.charBuffer[this.charCount + 6] = chars[offset + 6];
				this.charBuffer[this.charCount + 7] = chars[offset + 7];
				this.charCount += 8;
				offset += 8;
			}

			if ((count & 4) != 0)
			{
				this.charBuffer[this.charCount] = chars[offset];
				this.charBuffer[this.charCount + 1] = chars[offset + 1];
				this.charBuffer[this.charCount + 2] = chars[offset + 2];
				this.charBuffer[this.charCount + 3] = chars[offset + 3];
				this.charCount += 4;
				offset += 4;
			}

			if ((count & 2) != 0)
			{
				this.charBuffer[this.charCount] = chars[offset];
				this.charBuffer[this.charCount + 1] = chars[offset + 1];
				this.charCount += 2;
				offset += 2;
			}

			if ((count & 1) != 0)
			{
				this.charBuffer[this.charCount++] = chars[offset];
			}
		}
		else
		{
			this.writeCharsFiltered(chars, offset, count, escape);
		}
	}

	void writeCharsFiltered(char[] chars, int offset, int count, EscapingEncoder escape)
	{
		if (escape != null ||
			this.isStateful)
		{
			byte mask;
			byte[] bmask = (byte[]) null;
			long length = 0L;
			boolean mayEscapeTags = false;
			mask = 0;
			if (escape != null)
			{
				byte[] tmpBuffer = {
					mask
				}

				;
				bmask = escape.encodeBytes(tmpBuffer);
				mask = tmpBuffer[0];

				if (bmask != null)
				{
					length = bmask.length;
				}
				mayEscapeTags = escape.shouldEscape();
			}

			while (count != 0)
			{
				while (count != 0 && this.charCount != this.charBuffer.length)
				{
					if (escape != null)
					{
						char ch = chars[offset];
						// allowing escapes here
						if (ch < length &&
							(bmask[ch] & 0xFF & (mask & 0xFF)) != 0 ||
							!this.isUnicode && (ch >= 127 || ch < 32) &&
							this.unicodeFilter.isUnsafe(ch) || mayEscapeTags &&
							ch >= (char)127 && escape.isTagStart(ch))
						{
							int[] tmpCharCount = {
								this.charCount
							}

							;
							if (escape.encodeChar(ch, this.charBuffer, tmpCharCount, this.charBuffer.length))
							{
								// successfully written
								this.charCount = tmpCharCount[0];
								count--;
								offset++;
								continue;
							}
							else
							{
								// no room for the escape: flush and retry
								this.charCount = tmpCharCount[0];
								break;
							}
						}
					}

					// regular fast path
					this.charBuffer[this.charCount++] = chars[offset];
					if (this.isStateful)
					{
						switch (chars[offset])
						{
							// anticipate line breaks
							case '\n':
							case '\r':
							{
								// Windows and UNIX line terminator
								this.lineEnd = this.charCount;
								count--;
								offset++;
								continue;
							}
						}

						// With a 4096 buffer the limit is 3840. Stateful output is cut only at a
						// recorded line end, with complete false, so the encoder keeps its shift
						// state across chunks.
						if (this.lineEnd >
							this.charBuffer.length - 256)
						{
							// out of estimated room
							count--;
							offset++;

							if (this.isStateful &&
								(this.lineEnd > this.charBuffer.length - 256 ||
								this.charCount > this.charBuffer.length - 32 &&
								this.lineEnd != 0))
							{
								// line is terminated - it is OK to terminate..
								this.encodeAndWrite(this.charBuffer, 0, this.lineEnd, false);
								this.charCount -= this.lineEnd;
								if (this.charCount != 0)
								{
									// move the remaining part to the buffer start (offsets in bytes)
									ArrayCopy.copy(this.charBuffer, this.lineEnd * 2, this.charBuffer, 0, this.charCount *
										2);
								}
							}
							else if (this.charCount >
								this.charBuffer.length - Math.max(this.reserve, 32))
							{
								// the charcount is large, but no linebreaks
								// found, just encode anyway as per request
								this.encodeAndWrite(this.charBuffer, 0, this.charCount, false);
								this.charCount = 0;
							}

							this.lineEnd = 0;
							continue;
						}
					}

					count--;
					offset++;
				}

				// all chars buffered
				if (count == 0)
				{
					break;
				}

				if (this.isStateful &&
					(this.lineEnd > this.charBuffer.length - 256 ||
					this.charCount > this.charBuffer.length - 32 &&
					this.lineEnd != 0))
				{
					// line is terminated - it is OK to terminate..
					this.encodeAndWrite(this.charBuffer, 0, this.lineEnd, false);
					this.charCount -= this.lineEnd;
					if (this.charCount != 0)
					{
						// move the remaining part to the buffer start (offsets in bytes)
						ArrayCopy.copy(this.charBuffer, this.lineEnd * 2, this.charBuffer, 0, this.charCount *
							2);
					}
				}
				else if (this.charCount >
					this.charBuffer.length - Math.max(this.reserve, 32))
				{
					// the charcount is large, but no linebreaks
					// found, just encode anyway as per request
					this.encodeAndWrite(this.charBuffer, 0, this.charCount, false);
					this.charCount = 0;
				}

				// reset lineend.. if any
				this.lineEnd = 0;
			}
		}
		else if (count > this.reserve)
		{
			// flush whatever may have been written already
			if (this.charCount != 0)
			{
				this.encodeAndWrite(this.charBuffer, 0, this.charCount, false);
				this.charCount = 0;
				this.lineEnd = 0;
			}

			// now encode
			this.encodeAndWrite(chars, offset, count, false);
		}
		else if (this.charCount != this.charBuffer.length)
		{
			// Offsets and length are in bytes (2 per char); count 10 at charCount 5 copies 20
			// bytes to byte 10.
			ArrayCopy.copy(chars, offset * 2, this.charBuffer, this.charCount *
				2, count * 2);
			this.charCount += count;

			if (this.charCount > this.charBuffer.length - this.reserve)
			{
				// strict flush
				this.encodeAndWrite(this.charBuffer, 0, this.charCount, false);
				this.charCount = 0;
				this.lineEnd = 0;
			}
		}
	}

	@Override
	boolean hasPendingOutput()
	{
		// False only when bound to a peer, not suspended, and bytes are still queued.
		if (this.suspended ||
			this.peer == null)
		{
			return true;
		}
		else if (this.byteQueue.getSize() == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	boolean isAutoFlush()
	{
		return this.autoFlush;
	}

	CodePage getCodePage()
	{
		return this.codePage;
	}

	void setCodePage(CodePage value)
	{
		// Compared by reference; the observer hears only of real changes, with the same arguments
		// the constructor uses.
		if (this.codePage !=  value)
		{
			this.applyCodePage(value);
			if (this.observer != null)
			{
				this.observer.accept(1, this.codePage);
			}
		}
	}
}
