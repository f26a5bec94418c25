package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.encoding.IncrementalDecoder;

class TextStreamDecoder
{
	private byte[] byteBuffer;
	private int byteCount;
	private int bufferOffset;

	private char[] charBuffer;
	private int charCount;
	private int charPos;
	private int tokenLength;
	private int tokenStart;

	private RtfToken[] runs;

	private int codePage;
	private boolean ignoreSpaces;
	private byte fillByte;

	private int startOffset;
	private int dataStart;
	private int dataLength;
	private byte[] data;

	private int limit;

	private InsertionOrderedMap charsetMap;
	private CharsetEntry[] charsets;
	private int charsetIndex;

	private int runCount;
	private int runIndex;
	private int runPos;
	private long tokenFlags;

	TextStreamDecoder(byte[] data, RtfToken[] runs)
	{
		this.data = data;
		this.runs = runs;
	}

	private boolean fillByteBuffer()
	{
		if (byteBuffer == null) {
			byteBuffer = new byte[256];
		}

		if (byteBuffer.length == byteCount) {
			return false;
		}

		// 28672 copies text bytes, 40960 pads with spaces, 32768 stores a single byte value
		switch (runs[runIndex].getType()) {
			case 28672:
			{
				int count = Math.min((runs[runIndex].getValue() & 65535) - runPos, byteBuffer.length - byteCount);
				ArrayCopy.copy(data, dataStart + runPos, byteBuffer, bufferOffset + byteCount, count);

				byteCount += count;
				runPos += count;

				if (runPos != (runs[runIndex].getValue() & 65535)) {
					return false;
				}

				return true;
			}

			case 40960:
			{
				int count = Math.min((runs[runIndex].getValue() & 65535) - runPos, byteBuffer.length - byteCount);

				if (!ignoreSpaces) {
					for (int i = 0; i < count; i++) {
						byteBuffer[bufferOffset + byteCount] = 32;
						byteCount++;
					}
				}

				runPos += count;

				if (runPos != (runs[runIndex].getValue() & 65535)) {
					return false;
				}

				return true;
			}

			case 32768:
				byteBuffer[bufferOffset + byteCount] = (byte)runs[runIndex].getLength();
				byteCount++;

				return true;
		}

		if (runPos != (runs[runIndex].getValue() & 65535)) {
			return false;
		}

		return true;
	}

	private boolean isSkipRun()
	{
		return (runs[runIndex].hasFlagOrNoType());
	}

	private boolean isCharRun()
	{
		return runs[runIndex].isTextToken();
	}

	private boolean isWideRun()
	{
		return runs[runIndex].isSpecialToken();
	}

	private boolean fillCharBuffer()
	{
		int f;

		if (charBuffer == null) {
			charBuffer = new char[1024 + 1];
		}

		int limit = (charBuffer.length - 1);
		int count = 0;
		charPos = 0;

		do {
			if (limit < 32) {
				charCount = count;
				charBuffer[charCount] = '\0';

				return (count != 0);
			}

			if (byteCount != 0 || bufferOffset != 0) {
				int bytesUsed = 0;
				int charsUsed = 0;
				boolean completed = false;

				IncrementalDecoder decoder = selectCharset();
				boolean terminal = isTerminalRun(runIndex);

				// the decoder reports its progress through one-element arrays
				int[] bytesUsedRef = {bytesUsed};
				int[] charsUsedRef = {charsUsed};
				boolean[] completedRef = {completed};
				decoder.decodeStream(byteBuffer, bufferOffset, byteCount, charBuffer, count, limit, terminal, bytesUsedRef, charsUsedRef, completedRef);
				bytesUsed = bytesUsedRef[0];
				charsUsed = charsUsedRef[0];
				completed = completedRef[0];

				count += charsUsed;
				limit -= charsUsed;
				bufferOffset += bytesUsed;
				byteCount -= bytesUsed;

				if (!completed) {
					charCount = count;
					charBuffer[charCount] = '\0';

					return (count != 0);
				}

				bufferOffset = 0;

				if (limit < 32) {
					charCount = count;
					charBuffer[charCount] = '\0';

					return (count != 0);
				}
			}

			if (runIndex == runCount) {
				break;
			}

			if (runIndex == -1 || isSkipRun()) {
				
				do {
					advanceRun();
				} while (runIndex != runCount && isSkipRun());

				int tempVar = runIndex;

				if (tempVar == runCount) {

					charCount = count;
					charBuffer[charCount] = '\0';
					return (count != 0);
				}
			}

			if (isCharRun()) {
				do {
					if (!isSkipRun() && (!isCharRun() || !fillByteBuffer())) {
						break;
					}

					advanceRun();
				} while (runIndex != runCount);

				continue;
			}

			if (!isWideRun()) {
				int offset = this.dataStart + runPos;
				int byteCount2 = (runs[runIndex].getValue() & 65535) - runPos;
				int bytesUsed = 0;
				int charsUsed = 0;
				boolean completed = false;

				IncrementalDecoder decoder = selectCharset();
				boolean terminal = isTerminalRun(runIndex + 1);

				int[] bytesUsedRef = {bytesUsed};
				int[] charsUsedRef = {charsUsed};
				boolean[] completedRef = {completed};
				decoder.decodeStream(data, offset, byteCount2, charBuffer, count, limit, terminal, bytesUsedRef, charsUsedRef, completedRef);
				bytesUsed = bytesUsedRef[0];
				charsUsed = charsUsedRef[0];
				completed = completedRef[0];

				count += charsUsed;
				limit -= charsUsed;
				offset += bytesUsed;
				byteCount2 -= bytesUsed;
				runPos += bytesUsed;

				if (!completed) {
					charCount = count;
					charBuffer[charCount] = '\0';

					return (count != 0);
				}

				advanceRun();
				continue;
			}

			do {
				if (!isSkipRun()) {
					if (!isWideRun()) {
						break;
					}

					f = runs[runIndex].getLength();

					if (limit < 2) {
						break;
					}

					if (f > 65535) {
						charBuffer[count++] = CharFlags.highSurrogateOf(f);
						charBuffer[count++] = CharFlags.lowSurrogateOf(f);

						limit -= 2;
					} else {
						charBuffer[count++] = (char)f;
						limit--;
					}
				}

				advanceRun();
			} while (runIndex != runCount);

		} while (true);

		charCount = count;
		charBuffer[charCount] = '\0';

		return (count != 0);
	}

	private IncrementalDecoder selectCharset()
	{
		if (charsets == null) {
			charsets = (CharsetEntry[])ArrayUtil.newArray(CharsetEntry.class, 4);
			charsetIndex = charsets.length - 1;
		}

		if (codePage == 0) {
			codePage = 1252;
		}

		if (charsets[charsetIndex].codePage == codePage) {
			return charsets[charsetIndex].charset;
		}

		for (int i = 0; i < charsets.length; i++) {
			if (charsets[i].codePage == codePage) {
				charsetIndex = i;

				return charsets[i].charset;
			}
		}

		IncrementalDecoder decoder = null;

		if (charsetMap != null && charsetMap.containsKey(codePage)) {
			decoder = (IncrementalDecoder)charsetMap.get(codePage);
		}

		if (decoder == null) {
			int encodingCodePage = codePage;

			if (encodingCodePage == 42) {
				encodingCodePage = 28591;
			}

			decoder = CodePageInfo.charsetForCodePage(encodingCodePage).getDecoder();
		}

		charsetIndex = ((charsetIndex + 1) % charsets.length);

		if (charsets[charsetIndex].charset != null) {
			if (charsetMap == null) {
				charsetMap = new InsertionOrderedMap();
			}

			if (!charsetMap.containsKey(charsets[charsetIndex].codePage)) {
				charsetMap.put(charsets[charsetIndex].codePage, charsets[charsetIndex].charset);
			}
		}

		charsets[charsetIndex].charset = decoder;
		charsets[charsetIndex].codePage = codePage;

		return decoder;
	}

	void setRange(int dataStart, int count, int dataLength, int limit)
	{
		this.startOffset = dataStart;
		this.dataLength = dataLength;
		this.limit = limit;
		this.runCount = count;

		resetPosition();
	}

	private void advanceRun()
	{
		if (runIndex >= 0) {
			dataStart += runs[runIndex].getValue() & 65535;
		}

		runPos = 0;
		this.runIndex++;
	}

	private boolean readToken()
	{
		if (charCount == 0 && !fillCharBuffer()) {
			return false;
		}

		int i = charPos;
		tokenStart = i;

		char ch = charBuffer[i];

		if (ch <= 32 || ch == '\u00A0') {

			switch (ch) {
				case ' ':
					tokenFlags = 134217728L;

					do {
						ch = charBuffer[++i];
					} while (ch == ' ');

					break;

				case '\u00A0':
					if (fillByte == 0) {
						tokenFlags = 671088640L;

						do {
							ch = charBuffer[++i];
						} while (ch == '\u00A0');
					} else {
						tokenFlags = 805306368L;

						do {
							ch = charBuffer[++i];
						} while (ch > 32 && ch != '\u00A0');
					}

				break;

				case '\t':
				case '\n':
				case '\u000B':
				case '\f':
				case '\r':
					tokenFlags = 536870912L;

				do {
						ch = charBuffer[++i];
					} while (CharFlags.hasBit4(CharFlags.flagsOf(ch)) && ch != ' ');

				break;

				default:
					tokenFlags = 805306368L;

				do {
						ch = charBuffer[++i];
					} while (CharFlags.hasBit2(CharFlags.flagsOf(ch)));

				break;
			}

		} else {
			tokenFlags = 805306368L;

			do {
				ch = charBuffer[++i];
			} while (ch > 32 && ch != '\u00A0');
		}

		tokenLength = i - tokenStart;

		charPos = i;
		charCount -= tokenLength;

		return true;
	}

	private boolean isTerminalRun(int runIndex)
	{
		if (runIndex != runCount) {
			if (runs[runIndex].getType() == 36864) {
				return true;
			}

			return false;
		}

		return true;
	}

	private void readTokens(MarkupTextWriter writer, boolean wrap)
	{
		char ch = '\0';
		int i = 0;

		do {
			if (charCount == 0) {
				if (!fillCharBuffer()) {
					break;
				}

				i = charPos;
				ch = charBuffer[i];
			}

			int start = i;

			if (ch > 32 && ch != '\u00A0') {

				do {
					ch = charBuffer[++i];
				} while (ch > 32 && ch != '\u00A0');

				writer.writeChars(charBuffer, start, i - start, fillByte);
			} else {
				switch (ch) {
					case '\u0000':
						break;

					case ' ':
						do {
							ch = charBuffer[++i];
						} while (ch == ' ');

						writer.addSpaces(i - start);
						break;

					case '\u00A0':
						if (fillByte == 0) {
							do {
								ch = charBuffer[++i];
							} while (ch == '\u00A0');

							if (wrap) {
								writer.addSpaces(i - start);
							} else {
								writer.addIndent(i - start);
							}
						} else {
							do {
								ch = charBuffer[++i];
							} while (ch > 32);

							writer.writeChars(charBuffer, start, i - start, fillByte);
						}

						break;

					case '\t':
					case '\n':
					case '\u000B':
					case '\f':
					case '\r':
						do {
							ch = charBuffer[++i];
						} while (CharFlags.hasBit4(CharFlags.flagsOf(ch)) && ch != ' ');

						writer.addSpaces(1);
						break;

					default:
						do {
							ch = charBuffer[++i];
						} while (CharFlags.hasBit2(CharFlags.flagsOf(ch)));

						writer.writeChars(charBuffer, start, i - start, fillByte);

						break;
				}

			}

			charPos = i;
			charCount -= (i - start);
		} while (true);
	}

	void reset()
	{
		startOffset = 0;
		dataLength = 0;
		limit = 0;
		runCount = 0;
		codePage = 0;

		resetPosition();
	}

	void resetPosition()
	{
		charCount = 0;
		charPos = 0;

		byteCount = 0;
		bufferOffset = 0;

		runIndex = -1;
		dataStart = dataLength;
		runPos = 0;

		tokenLength = 0;
		tokenStart = 0;
	}

	void setCharset(int codePage, byte fillByte)
	{
		this.codePage = codePage;
		this.fillByte = fillByte;
	}

	static int getRunType(int runType)
	{
		if ((runType & 65535) >= 28672) {
			return 7;
		}

		return (runType >> 12);
	}

	private int readAll(CharSink v)
	{
		int total=0;
		do {
			if (charCount == 0 && !fillCharBuffer()) {
				return total;
			}

			v.writeChars(charBuffer, charPos, charCount);

			total += charCount;

			charPos = 0;
			charCount = 0;
		} while (true);
	}

	char[] getBuffer()
	{
		return charBuffer;
	}

	int getRunIndex()
	{
		return runIndex;
	}

	long getTokenFlags()
	{
		return tokenFlags;
	}

	int getTokenLength()
	{
		return tokenLength;
	}

	int getTokenStart()
	{
		return tokenStart;
	}

	int getStartOffset()
	{
		return startOffset;
	}

	boolean isAtEnd()
	{
		if (charCount == 0 && byteCount == 0 && runIndex == runCount) {
			return true;
		}

		return false;
	}

	DecoderCursor newDecoderCursor()
	{
		return new DecoderCursor(this);
	}

	RtfToken[] getRuns()
	{
		return runs;
	}

	void setIgnoreSpaces(boolean ignoreSpaces)
	{
		this.ignoreSpaces = ignoreSpaces;
	}

	BufferReader newBufferReader()
	{
		return new BufferReader(this);
	}

	TokenReader newTokenReader()
	{
		return new TokenReader(this);
	}

	byte getFillByte()
	{
		return fillByte;
	}

	private static class CharsetEntry extends Struct
	{
		int codePage;
		IncrementalDecoder charset;

		public CharsetEntry(){}

		public void copyTo(CharsetEntry target)
		{
			target.codePage = codePage;
			target.charset = charset;
		}

		public CharsetEntry copy()
		{
			CharsetEntry $t = new CharsetEntry();
			copyTo($t);
			return $t;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(CharsetEntry other)
		{
			if (other.codePage == codePage && ObjectHelper.equals(other.charset, charset)) {
				return true;
			}

			return false;
		}

		@Override
		public boolean equals(Object obj)
		{

			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}

			if (!(obj instanceof CharsetEntry)) {
				return false;
			}

			return isEqualTo((CharsetEntry)obj);
		}

		@Override
		public void CloneTo(Object p0) {
			copyTo((CharsetEntry) p0);
		}


		@Override
		public Object Clone() {
			return copy();
		}}

	static class DecoderCursor extends Struct
	{
		private TextStreamDecoder decoder;


		public DecoderCursor() {}

		DecoderCursor(TextStreamDecoder decoder)
		{
			this.decoder = decoder;
		}

		ZoneInfoRef newRunReader()
		{
			return new ZoneInfoRef(decoder);
		}

		boolean advanceRun()
		{
			if (decoder.runIndex != decoder.runCount) {
				decoder.advanceRun();

				if (decoder.runIndex != decoder.runCount) {
					return true;
				}
			}

			return false;
		}

		DecoderCursor asCursor()
		{
			return this;
		}

		public void copyTo(DecoderCursor target)
		{
			target.decoder = decoder;
		}

		public DecoderCursor copy()
		{
			DecoderCursor $t = new DecoderCursor();
			copyTo($t);
			return $t;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(DecoderCursor other)
		{
			return ObjectHelper.equals(other.decoder, decoder);
		}

		@Override
		public boolean equals(Object obj)
		{

			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}

			if (!(obj instanceof DecoderCursor)) {
				return false;
			}

			return isEqualTo((DecoderCursor)obj);
		}

		@Override
		public void CloneTo(Object p0) {
			copyTo((DecoderCursor) p0);
		}


		@Override
		public Object Clone() {
			return copy();
		}
	

    // @stand-in members: the callers name these; the enumerator form of
    // advanceRun/newRunReader. [DecoderCursor]
    public ZoneInfoRef current() {
        return newRunReader();
    }

    public boolean moveNext() {
        return advanceRun();
    }
    // @end stand-in members
}

  static class TokenReader extends Struct
	{
		private TextStreamDecoder decoder;

		public TokenReader() {}

		TokenReader(TextStreamDecoder decoder)
		{
			this.decoder = decoder;
		}

		public TextSpan newIterator()
		{
			return new TextSpan(decoder);
		}

		public boolean readToken()
		{
			return decoder.readToken();
		}

		public void reset()
		{
			decoder.resetPosition();
		}

		public void readTokens(MarkupTextWriter writer, boolean wrap)
		{
			decoder.readTokens(writer, wrap);
		}

		public void copyTo(TokenReader target)
		{
			target.decoder = decoder;
		}

		public TokenReader copy()
		{
			TokenReader $t = new TokenReader();
			copyTo($t);
			return $t;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(TokenReader other)
		{
			return ObjectHelper.equals(other.decoder, decoder);
		}

		@Override
		public boolean equals(Object obj)
		{

			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}

			if (!(obj instanceof TokenReader)) {
				return false;
			}

			return isEqualTo((TokenReader)obj);
		}

		@Override
		public void CloneTo(Object p0) {
			copyTo((TokenReader) p0);
		}


		@Override
		public Object Clone() {
			return copy();
		}
	

    // @stand-in members: the callers name these; the enumerator form of
    // readToken/newIterator, and writeTo = readTokens. [TokenReader]
    public TextSpan current() {
        return newIterator();
    }

    public boolean moveNext() {
        return readToken();
    }

    public void writeTo(MarkupTextWriter a0, boolean a1) {
        readTokens(a0, a1);
    }
    // @end stand-in members
}

	static class BufferReader extends Struct
	{
		private TextStreamDecoder decoder;

		public BufferReader() {}

		BufferReader(TextStreamDecoder decoder)
		{
			this.decoder = decoder;
		}

		public int readChars(char[] chars, int index, int count)
		{
			int original = index;

			if (!decoder.isAtEnd()) {
				do {
					if (decoder.charCount != 0) {
						int readCount = (count < decoder.charCount) ? count : decoder.charCount;

						// offsets and length are given in bytes
						ArrayCopy.copy(decoder.charBuffer, decoder.charPos * 2, chars, index * 2, readCount * 2);

						index += readCount;
						count -= readCount;
						decoder.charPos += readCount;
						decoder.charCount -= readCount;

						if (count == 0) {
							break;
						}
					}
				} while (decoder.fillCharBuffer());
			}

			return (index - original);
		}

		public void reset()
		{
			decoder.resetPosition();
		}

		public int readAll(CharSink v)
		{
			return decoder.readAll(v);
		}

		public void copyTo(BufferReader target)
		{
			target.decoder = decoder;
		}

		public BufferReader copy()
		{
			BufferReader $t = new BufferReader();
			copyTo($t);
			return $t;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(BufferReader other)
		{
			return ObjectHelper.equals(other.decoder, decoder);
		}

		@Override
		public boolean equals(Object obj)
		{

			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}

			if (!(obj instanceof BufferReader)) {
				return false;
			}

			return isEqualTo((BufferReader)obj);
		}

		@Override
		public void CloneTo(Object p0) {
			copyTo((BufferReader) p0);
		}


		@Override
		public Object Clone() {
			return copy();
		}
	

    // @stand-in members: the callers name these; plain members. [BufferReader]
    public void append(LinkState a0) {
    }

    public void discard() {
    }

    public void writeTo(CharWriter a0) {
    }
    // @end stand-in members
}

    // @stand-in members: the callers name these; plain members. [TextStreamDecoder]
    public byte getEncoding() {
        return (byte) 0;
    }
    // @end stand-in members
}
