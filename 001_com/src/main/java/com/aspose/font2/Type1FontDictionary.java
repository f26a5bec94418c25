/*
 * Holds Type 1 font dictionary state gathered by two sub-parsers, a Type1Parser and an
 * EexecDecoder. loadFrom receives each finished part: it adds a Type1Parser's token to the
 * subroutine list and stores an EexecDecoder's decoded bytes as the charstring data, then passes
 * the part on to the base parser. subrIndex is only created by reset, so reset has to run before
 * loadFrom gets a Type1Parser.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;

class Type1FontDictionary extends FontFileParser {
	private byte[] charStringData;
	private TokenList subrIndex;

	public Type1FontDictionary(StreamState provider) {
		super(provider, null);

		super.setParsers(new FontFileParser[] { new Type1Parser(provider, this, true, true), new EexecDecoder(provider, this) });

		tokens = new byte[0][];
		delimiters = new byte[0][];
	}

	public byte[] getCharStringData() {
		return charStringData;
	}

	public void setCharStringData(byte[] value) {
		charStringData = value;
	}

	public TokenList getSubrIndex() {
		return subrIndex;
	}

	public void setSubrIndex(TokenList value) {
		subrIndex = value;
	}

	public void readCharStrings() {
		// read char strings data
		int entryPos = 0;
		int dataPos = 0;
		byte[][] data = { null };
		int[] dataPosOut = { dataPos };
		// readEntry here always succeeds with empty data and position 0, so parseEntry always runs
		// from position 0.
		boolean found = readEntry(0, data, dataPosOut);
		byte[] entryData = data[0];
		dataPos = dataPosOut[0];
		if (found) {
			int[] entryPosOut = { entryPos };
			super.parseEntry(dataPos, entryPosOut);
			entryPos = entryPosOut[0];
		}
	}

	@Override
	protected boolean readEntry(int entryIdx, byte[][] data, int[] dataPos) {
		dataPos[0] = entryIdx;

		data[0] = new byte[0];

		return true;
	}

	@Override
	protected byte[] readEntryBytes(int entryIdx, int[] dataPos) {
		// Only the last part index yields an empty array, with dataPos set to that index; any
		// other index gives null and -1.
		dataPos[0] = -1;

		if (entryIdx == parts.length - 1) {
			dataPos[0] = entryIdx;

			return new byte[0];
		}

		return null;
	}

	public void reset() {
		setSubrIndex(new TokenList());
		setCharStringData(null);

		super.reset();
	}

	@Override
	protected void advance(int idx) {
		super.advance(idx);
	}

	public void loadFrom(Object part) {
		Type1Parser type1Parser = (Type1Parser) ClassUtil.cast(part, Type1Parser.class);
		if (type1Parser != null)
			getSubrIndex().addToken(type1Parser.getToken());

		EexecDecoder eexecParser = (EexecDecoder) ClassUtil.cast(part, EexecDecoder.class);
		if (eexecParser != null) {
			setCharStringData(eexecParser.getDecoded());
		}

		super.loadFrom(part);
	}
}
