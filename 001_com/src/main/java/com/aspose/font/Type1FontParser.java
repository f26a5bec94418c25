/*
 * Builds a Type 1 font object from a FontSpec whose entries are matched by extension to a font
 * program stream (PFB or PFA) and a metrics stream (PFM or AFM). create reads the chosen stream
 * into a ShapeContext shared with three helper parsers, sets this object as each parser's
 * listener, and clears the listener when the parser is done. visit then folds each parser's output
 * into the font. The char string pass must run before the path-operator pass, because the second
 * pass reads the data that the first stored in the font's page state. Dictionary keys are matched
 * by their position in dictKeywords, and small static helpers convert entry values, returning
 * sentinels for entries of the wrong kind.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.FormatException2;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Globalization.CultureInfo;
import com.aspose.ms.System.collections.FullNameMap;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.text.Encoding;
import com.aspose.ms.System.text.regex.Match;
import com.aspose.ms.System.text.regex.MatchCollection;
import com.aspose.ms.System.text.regex.Regex;
import com.aspose.ms.util.StringIndex;

/**
 * Serves as both the factory that create is called on and the listener that the helper parsers
 * report to, so all parsing state lives in these fields for the duration of one create call.
 */
final class Type1FontParser implements Visitor, FontCreator {
	/**
	 * Entry whose key equals the PFB extension, or the single unnamed entry of a one-entry spec;
	 * read when fontState.eof is false.
	 */
	private FontFileEntry primaryStream;
	/**
	 * Entry whose key equals the PFA extension; read instead of primaryStream when fontState.eof
	 * is true.
	 */
	private FontFileEntry secondaryStream;
	/**
	 * Entry whose key equals the AFM extension; used for metrics only when no PFM entry exists.
	 */
	private FontFileEntry encodingStream;
	/**
	 * Entry whose key equals the PFM extension; takes priority over the AFM entry as the metrics
	 * source.
	 */
	private FontFileEntry charStringStream;
	private FontProgram font;
	/**
	 * The one ShapeContext handed to every helper parser; its bytes field is replaced before each
	 * parse, and its eof flag selects the program stream.
	 */
	private ShapeContext fontState = new ShapeContext();

	/**
	 * Applied to each character-metric line: group 4 captures the digits after WX (the width) and
	 * group 6 the name after N; visit reads only those two groups.
	 */
	private static Regex metricPattern = new Regex("(^\\W*(-?[0-9a-fA-F]*))|(WX\\W+(-?[\\d]+))|(N\\W+([^;\\W\r\n]+))|(B\\W+([^;\r\n]+))",
			70);
	/**
	 * Splits a kerning line into three captures: first glyph, second glyph and an optional run of
	 * digits; for a value such as "A V 15" they are A, V and 15.
	 */
	private static Regex kerningPattern = new Regex("^\\W*([^\\W\r\n]*)\\W*([^\\W\r\n]*)\\W*(-?[\\d]*)", 70);

	/**
	 * Position in this list is the case number used in the switches below, e.g. 15 is
	 * StartCharMetrics, 22 CharStrings, 27 Encoding, 37 Subrs and 51 lenIV.
	 */
	private static final StringIndex dictKeywords = new StringIndex("EncodingScheme", "FontName", "FamilyName", "Weight", "ItalicAngle", "UnderlinePosition",
			"UnderlineThickness", "CapHeight", "XHeight", "Ascender", "Descender", "StdHW", "StdVW", "IsFixedPitch", "FontBBox", "StartCharMetrics",
			"StartComposites", "StartKernPairs", "StartTrackKern", "AdobeStandardEncoding", "FontSpecific", "JIS12-88-CFEncoding", "CharStrings", "version",
			"Notice", "FullName", "isFixedPitch", "Encoding", "PaintType", "FontType", "FontMatrix", "UniqueID", "Metrics", "StrokeWidth",
			"RD", "ND", "NP", "Subrs", "OtherSubrs", "BlueValues",
			"OtherBlues", "FamilyBlues", "FamilyOtherBlues", "BlueScale", "BlueShift", "BlueFuzz", "StemSnapH",
			"StemSnapV", "ForceBold", "LanguageGroup", "password", "lenIV", "MinFeature", "RndStemUp");

	// constructor
	public Type1FontParser() {
	}

	// public construct method - create
	@Override
	public final Font2 create(FontSpec fontSpec){
		// FontFormatException2 passes out unchanged; any other RuntimeException raised during
		// parsing is wrapped in a Type1Exception.
		try
		{
			FontSpec spec = fontSpec;
			Type1FontParser parser = this;
			if (spec == null)
			{
				throw new MissingStateException("Font creation error. Could not find the font.");
			}
			// A spec with one entry and no key is taken to be a PFB-style program with eof false.
			if (spec.getEntries().length == 1 && spec.getEntries()[0].getLowerKey() == null)
			{
				parser.primaryStream = spec.getEntries()[0];
				ShapeContext state = parser.fontState;
				boolean eof = false;
				ShapeContext stateAlias = state;
				state.eof = eof;
			}
			else
			{
				// Walks entries from last to first, so when two entries share an extension the one
				// with the lowest position is kept; eof ends up reflecting the last PFB or PFA
				// entry seen in this walk.
				for (int index = spec.getEntries().length - 1; index >= 0; index--)
				{
					String lowerKey = spec.getEntries()[index].getLowerKey();
					FontTypeRegistry.getTruetypeType();
					if (StringHelper.valueEquals(lowerKey, Type1Format.getPfbExtension()))
					{
						parser.primaryStream = spec.getEntries()[index];
						ShapeContext state = parser.fontState;
						boolean eof = false;
						ShapeContext stateAlias = state;
						state.eof = eof;
					}
					String lowerKey1 = spec.getEntries()[index].getLowerKey();
					FontTypeRegistry.getTruetypeType();
					// A PFA entry sets eof to true, which later makes create read secondaryStream
					// instead of primaryStream.
					if (StringHelper.valueEquals(lowerKey1, Type1Format.getPfaExtension()))
					{
						parser.secondaryStream = spec.getEntries()[index];
						ShapeContext state = parser.fontState;
						boolean eof = true;
						ShapeContext stateAlias = state;
						state.eof = eof;
						continue;
					}
					String lowerKey2 = spec.getEntries()[index].getLowerKey();
					FontTypeRegistry.getTruetypeType();
					if (StringHelper.valueEquals(lowerKey2, Type1Format.getAfmExtension()))
					{
						parser.encodingStream = spec.getEntries()[index];
						continue;
					}
					String lowerKey3 = spec.getEntries()[index].getLowerKey();
					FontTypeRegistry.getTruetypeType();
					if (StringHelper.valueEquals(lowerKey3, Type1Format.getPfmExtension()))
					{
						parser.charStringStream = spec.getEntries()[index];
					}
				}
			}

			// A program stream yields a full FontProgram; a metrics-only spec yields a
			// Type1MetricFont; with neither, font stays null and the later getFontName call
			// throws, which reaches the caller as a Type1Exception.
			if (secondaryStream != null || parser.primaryStream != null)
			{
				font = new FontProgram(fontSpec);
			}
			else if(charStringStream != null || encodingStream != null)
			{
				font = new Type1MetricFont(fontSpec);
			}

			Type1FontParser self = this;
			// Type1MetricFont must extend FontProgram, since it is assigned to the font field, so
			// the second test keeps metric-only fonts out of the program parse.
			if (font instanceof FontProgram && !(self.font instanceof Type1MetricFont))
			{
				ShapeContext shape;
				StreamSource source;
				// eof picks the PFA entry when true, otherwise the PFB entry.
				BaseStream stream = (source = (shape = self.fontState).eof ? self.secondaryStream.getSource() : self.primaryStream.getSource()).toStream();
				try
				{
					stream.setPosition(0L);
					// The whole stream is loaded in one read; the int cast limits this to streams
					// shorter than 2^31 bytes.
					byte[] bytes = new byte[(int)stream.getLength()];
					stream.read(bytes, 0, (int)stream.getLength());
					ShapeContext shape2 = self.fontState;
					byte[] bytes2 = bytes;
					ShapeContext shapeAlias = shape2;
					shape2.bytes = bytes2;
					// The Type1CharStringParser branch of visit copies charStrings into the page
					// state's data, which the next step loads, so this parse has to come first.
					Type1CharStringParser charParser = new Type1CharStringParser(self.fontState);
					Type1CharStringParser charParser2 = charParser;
					Type1FontParser self2 = self;
					Type1CharStringParser charParser3 = charParser;
					charParser.listener = self2;
					try
					{
						charParser2.finish2();
					}
					finally
					{
						Visitor nullVisitor = null;
						Type1CharStringParser charParser4 = charParser2;
						// The listener is cleared in finally so that the parser holds no reference
						// to this object, even when parsing throws.
						charParser2.listener = nullVisitor;
					}
					ShapeContext shape3 = self.fontState;
					FontState fontStateRef;
					// The shared context now points at the char string data stored by visit,
					// replacing the raw file bytes.
					byte[] header = (fontStateRef = self.font.getPageState()).data;
					ShapeContext shape4 = shape3;
					shape3.bytes = header;
					PathOperatorTable pathTable = new PathOperatorTable(self.fontState);
					PathOperatorTable pathTable2 = pathTable;
					Type1FontParser self3 = self;
					PathOperatorTable pathTable3 = pathTable;
					pathTable.listener = self3;
					try
					{
						// Parsing starts at offset 0 of that data; each entry found is routed
						// through visit to processOperator.
						pathTable2.parse(0, new int[] {0});
					}
					finally
					{
						Visitor nullVisitor = null;
						PathOperatorTable pathTable4 = pathTable2;
						pathTable2.listener = nullVisitor;
					}
				}
				finally
				{
					// The stream is closed only when its source reports isReusable.
					if (source != null && source.isReusable())
						stream.close();
				}
			}

			StreamSource source2;
			// PFM is preferred; the AFM entry is used only when no PFM entry was found.
			if ((source2 = self.charStringStream != null ? self.charStringStream.getSource() : (self.encodingStream != null ? self.encodingStream.getSource() : null)) != null)
			{
				BaseStream stream2 = source2.toStream();
				try
				{
					stream2.setPosition(0L);
					byte[] bytes1 = new byte[(int)stream2.getLength()];
					stream2.read(bytes1, 0, (int)stream2.getLength());
					ShapeContext shape5 = self.fontState;
					byte[] bytes3 = bytes1;
					ShapeContext shapeAlias2 = shape5;
					shape5.bytes = bytes3;
					// The metrics bytes replace whatever the program parse left in
					// fontState.bytes; AfmParser results arrive in the AfmParser branch of visit.
					AfmParser afmParser = new AfmParser(self.fontState);
					AfmParser afmParser2 = afmParser;
					Type1FontParser self4 = self;
					AfmParser afmParser3 = afmParser;
					afmParser.listener = self4;
					try
					{
						afmParser2.parseHeader();
					}
					finally
					{
						Visitor nullVisitor = null;
						AfmParser afmParser4 = afmParser2;
						afmParser2.listener = nullVisitor;
					}
				}
				finally
				{
					if (source2.isReusable())
						stream2.close();
				}
			}
			// For a font named ZapfDingbats the charset of the character map is replaced by the
			// CharsetMapper instance, after all other parsing is done.
			if ("ZapfDingbats".equals(self.font.getFontName()))
			{
				((CffData)self.font.getCharacterMap()).setCharset(CharsetMapper.getInstance());
			}
			return font;
		}
		catch (FontFormatException2 fe)
		{

			throw fe;
		}
		catch (RuntimeException re)
		{
			throw new Type1Exception("Unexpected font parsing exception", re);
		}
	}

	// visit method
	public final void visit(Object o) {
		// Dispatches on the parser type that called back; each branch reads that parser's output
		// and writes it into font.
		if (o instanceof AfmParser) {
			Object o1 = o;
			Type1FontParser parser = this;
			AfmParser afmParser = (AfmParser)o1;
			AfmParser afmParser2 = afmParser; {
				AfmParser afmParser3 = afmParser;
			}
			DictionaryHolder holder;
			// Each top-level AFM key picks a case by its position in dictKeywords; keys not
			// listed, or with no matching case, are ignored.
			for (KeyValueEntry entry : (holder = afmParser.output).dictionary)
			{
				StringIndex keywords = Type1FontParser.dictKeywords;
				KeyValueEntry entry2 = entry;
				switch (keywords.indexOf(entry.name))
				{
				case 0:
					// EncodingScheme changes glyph names only for metric-only fonts; a
					// FontSpecific scheme is case 20 and AdobeStandardEncoding is case 19.
					if (parser.font instanceof Type1MetricFont)
					{
						KeyValueEntry entry3 = entry;
						String text = (String)entry.value;
						switch (Type1FontParser.dictKeywords.indexOf(text))
						{
						// FontSpecific: glyph names are cleared and refilled from the registry map
						// entry for this font's name; if the registry has no entry, the table
						// stays empty.
						case 20:
							((CffData)parser.font.getCharacterMap()).getGlyphNames().clear();
							EncodingRegistry.getInstance();
							CharacterMapCache registry = EncodingRegistry.getRegistry();
							String fontName = parser.font.getFontName();
							GlyphNameMap names;
							if ((names = registry.map.containsKey(fontName) ? (GlyphNameMap)registry.map.get_Item(fontName) : null) != null)
							{
								for (Object key : names.getKeys())
								{
									Object key2;
									// Registry keys are expected to be Integer codes; another key
									// type would throw ClassCastException, which create wraps.
									int intValue = (Integer)(key2 = key);
									((CffData)parser.font.getCharacterMap()).getGlyphNames().addItem(intValue, names.get_Item(key2));
								}
							}
							break;

						// AdobeStandardEncoding: glyph names go back to their reset state.
						case 19:
							((CffData)parser.font.getCharacterMap()).getGlyphNames().reset();
							break;
						}
					}
					break;

				// StartCharMetrics holds a nested dictionary with one entry per glyph line; only
				// string entries (index 0) are parsed.
				case 15:
				{
					KeyValueEntry entry3 = entry;
					DictionaryHolder holder2 = (DictionaryHolder)entry.value;
					DictionaryHolder holder3 = holder2;
					for (KeyValueEntry entry4 : holder2.dictionary)
					{
						KeyValueEntry entry5 = entry4;
						KeyValueEntry entry6;
						if ((entry6 = entry4).index == 0)
						{
							String metricText = (String)entry5.value;
							MatchCollection matches = ((Regex)Type1FontParser.metricPattern).matchCollection(metricText);
							String width = "";
							String glyphName = "";
							// If several matches carry a width or a name, the last one wins, since
							// each match overwrites the previous value.
							for (Match match : matches)
							{
								Match match2;
								if ((match2 = match).getGroups().getGroup(4).isSuccess())
								{
									width = match2.getGroups().getGroup(4).getValue();
								}
								if (match2.getGroups().getGroup(6).isSuccess())
								{
									glyphName = match2.getGroups().getGroup(6).getValue();
								}
							}
							// A line with no WX leaves width empty, so parseInt throws
							// NumberFormatException and that glyph gets no width.
							try
							{
								((FontMetricsImpl)parser.font.getFontMetrics()).setGlyphWidth(new GlyphName(glyphName), Integer.parseInt(width));
							}
							catch (FormatException2 | NumberFormatException fe)
							{
								StringHelper.format("Error happened during parsing glyph {0} metrics", new Object[] {glyphName});
							}
						}
					}
				}
					break;

				// StartKernPairs holds one nested entry per kerning line; only string entries are
				// examined, and lines the pattern does not match are skipped.
				case 17:
				{
					KeyValueEntry entry3 = entry;
					DictionaryHolder holder2 = (DictionaryHolder)entry.value;
					DictionaryHolder holder3 = holder2;
					for (KeyValueEntry entry4 : holder2.dictionary)
					{
						KeyValueEntry entry5 = entry4;
						KeyValueEntry entry6;
						if ((entry6 = entry4).index == 0)
						{
							String pairText = (String)entry5.value;
							Match kern = ((Regex)Type1FontParser.kerningPattern).match(pairText);
							Match kern2 = kern;
							Match kern3 = kern;
							if (kern.success)
							{
								String glyph1 = kern2.getGroups().getGroup(1).getValue();
								String glyph2 = kern2.getGroups().getGroup(2).getValue();
								String kerning = kern2.getGroups().getGroup(3).getValue();
								try
								{
									((FontMetricsImpl)parser.font.getFontMetrics()).addKerning(new GlyphName(glyph1), new GlyphName(glyph2), NumberParser.parse(kerning));
								}
								catch (FormatException2 fe)
								{
									StringHelper.format("Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}", new Object[] {glyph1, glyph2});
								}
							}
						}
					}
				}
					break;

				// FontName is stored as the metrics font name.
				case 1:
				{
					FontMetricsImpl metrics = (FontMetricsImpl)parser.font.getFontMetrics();
					KeyValueEntry entry3 = entry;
					String text = (String)entry.value;
					FontMetricsImpl metrics2 = metrics;
					metrics.fontName = text;
				}
					break;

				case 2:
				{
					parser.font.getFontMetrics();
					KeyValueEntry entry3 = entry;
					Object text = entry.value;
				}
					break;

				case 3:
				{
					FontMetricsImpl metrics = (FontMetricsImpl)parser.font.getFontMetrics();
					KeyValueEntry entry3 = entry;
					String text = (String)entry.value;
					FontMetricsImpl metrics2 = metrics;
					metrics.familyName = text;
				}
					break;

				// ItalicAngle goes through getNumber, so a numeric or parseable text value is
				// accepted; otherwise the sentinel -Double.MAX_VALUE is stored.
				case 4:
				{
					FontMetricsImpl metrics = (FontMetricsImpl)parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
					FontMetricsImpl metrics2 = metrics;
					metrics.italicAngle = number;
				}
					break;

				case 5:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				case 6:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				case 7:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				case 8:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				// Ascender and Descender set ascent and descent; continue here has the same effect
				// as break, moving on to the next entry.
				case 9:
					((FontMetricsImpl)parser.font.getFontMetrics()).ascent = Type1FontParser.getNumber(entry);
					continue;

				case 10:

					((FontMetricsImpl)parser.font.getFontMetrics()).descent = Type1FontParser.getNumber(entry);
					continue;

				case 11:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				case 12:
				{
					parser.font.getFontMetrics();
					double number = Type1FontParser.getNumber(entry);
				}
					break;

				case 13:
				{
					parser.font.getFontMetrics();
					boolean b = Type1FontParser.getBoolean(entry);
				}
					break;

				case 14:
				{
					KeyValueEntry entry3 = entry;
					String text;
					String[] parts;
					// FontBBox must split into exactly four space- or tab-separated parts, e.g.
					// "-50 -200 1000 900"; any other count, or a part that fails to parse, leaves
					// bbox unchanged.
					if ((parts = StringHelper.splitAny(text = (String)entry.value, ' ', '\t')).length == 4)
					{
						try
						{
							FontMetricsImpl metrics = (FontMetricsImpl)parser.font.getFontMetrics();
							BoundsRect bounds = new BoundsRect(NumberParser.parse(parts[0]), NumberParser.parse(parts[1]), NumberParser.parse(parts[2]), NumberParser.parse(parts[3]));
							FontMetricsImpl metrics2 = metrics;
							metrics.bbox = bounds;
						}
						catch (FormatException2 formatException2)
						{
						}

					}
				}
					break;
				}
			}
		}else
		if (o instanceof PathOperatorTable) {
			Object o1 = o;
			Type1FontParser parser = this;
			PathOperatorTable pathTable = (PathOperatorTable)o1;
			PathOperatorTable pathTable2, pathTable3 = pathTable;
			// Each entry found by the path-operator pass goes to processOperator, which recurses
			// into nested dictionaries.
			for (KeyValueEntry entry : (pathTable2 = pathTable).entries)
			{
				parser.processOperator(parser.font, entry);
			}
		}else
		if (o instanceof Type1CharStringParser) {
			Object o1 = o;
			Type1FontParser parser = this;
			Type1CharStringParser charParser = (Type1CharStringParser)o1;
			Type1CharStringParser charParser2 = charParser; {
				Type1CharStringParser charParser3 = charParser;
			}
			// Hint-store entries are handled before charStrings is stored, so settings such as
			// lenIV reach fontState.offset during this callback.
			for (KeyValueEntry entry : (charParser2 = charParser).hintStore)
			{
				parser.processOperator(parser.font, entry);
			}
			FontState state = parser.font.getPageState();
			Type1CharStringParser charParser4 = charParser2;
			// This byte array becomes the input of the path-operator pass in create.
			byte[] data = (charParser = charParser2).charStrings;
			FontState state2 = state;
			state.data = data;
		}
	}

	// load type1 subrs
	private static void loadSubrs(FontProgram font, ContextHolder context)
	{
		FontState state;
		PathState pathState = (state = font.getPageState()).pathState;
		BlockList blockList = new BlockList();
		PathState pathState2 = pathState;
		pathState.table = blockList;
		FontState state2;
		PathState pathState3;
		BlockList blockList2 = (pathState3 = (state2 = font.getPageState()).pathState).table;
		ContextHolder context2 = context;
		// The array size equals the token count; a token with a null or non-byte[] value still
		// occupies its slot with a ByteBlock whose bytes are not set.
		blockList2.blocks = new ByteBlock[context.context.size()];
		int index = 0;
		while (true)
		{
			ContextHolder context3 = context;
			if (index >= context.context.size())
			{
				return;
			}
			ContextHolder context4 = context;
			Token token = context.context.get(index);
			ByteBlock block = new ByteBlock();
			Token token2 = token;
			if (token.value != null)
			{
				Token token3 = token;
				if (token.value instanceof byte[])
				{
					Token token4 = token;
					byte[] bytes = (byte[])token.value;
					ByteBlock block2 = block;
					block.bytes = bytes;
				}
			}
			FontState state3;
			PathState pathState4;
			(pathState4 = (state3 = font.getPageState()).pathState).table.blocks[index] = block;
			index++;
		}
	}

	// process operator
	private void processOperator(FontProgram font, KeyValueEntry entry) {
		KeyValueEntry entry2 = entry;
		// Entries with index 3 carry a DictionaryHolder value: CharStrings is handled as a whole,
		// and any other dictionary has its children processed one by one.
		if (entry.index == 3)
		{
			StringIndex keywords = Type1FontParser.dictKeywords;
			KeyValueEntry entry3 = entry;
			switch (keywords.indexOf(entry.name))
			{
			// CharStrings: builds a parallel array of EncodedName, one per child, plus a map from
			// glyph name to array position, e.g. children ".notdef", "A" give positions 0 and 1.
			case 22:
			{
				FontProgram font2 = this.font;
				KeyValueEntry entry4 = entry;
				DictionaryHolder holder = (DictionaryHolder)entry.value;
				FontProgram font3 = font2;
				FontState state;
				NameTable nameTable = (state = font2.getPageState()).names;
				DictionaryHolder holder2 = holder;
				nameTable.encoding = new EncodedName[holder.dictionary.size()];
				FontState state2;
				(state2 = font3.getPageState()).names.dictionary = new FullNameMap();
				int index = 0;
				while (true)
				{
					DictionaryHolder holder3 = holder;
					if (index >= holder.dictionary.size())
					{
						return;
					}
					DictionaryHolder holder4 = holder;
					KeyValueEntry kv = holder.dictionary.get(index);
					EncodedName encodedName = new EncodedName();
					EncodedName encodedName2 = encodedName;
					KeyValueEntry kv2 = kv;
					String kvName = kv.name;
					EncodedName encodedName3 = encodedName;
					encodedName.text = kvName;
					KeyValueEntry kv3 = kv;
					// Only children with index 8 carry a byte[] value; other children get a name
					// and no bytes.
					if (kv.index == 8)
					{
						KeyValueEntry kv4 = kv;
						byte[] kvBytes = (byte[])kv.value;
						EncodedName encodedName4 = encodedName2;
						encodedName2.bytes = kvBytes;
					}
					FontState state3;
					(state3 = font3.getPageState()).names.encoding[index] = encodedName2;
					FontState state4;
					FullNameMap fullNameMap = (state4 = font3.getPageState()).names.dictionary;
					EncodedName encodedName5 = encodedName2;
					// The map points each glyph name at its position in the encoding array; the
					// loop ends with return, so control never falls into default.
					fullNameMap.set_Item(encodedName2.text, index);
					index++;
				}
			}

			default:
			{
				KeyValueEntry entry4 = entry;
				DictionaryHolder holder = (DictionaryHolder)entry.value;
				FontProgram font2 = font;
				Type1FontParser parser = this;
				DictionaryHolder holder2;
				for (KeyValueEntry child : (holder2 = holder).dictionary)
				{
					parser.processOperator(font2, child);
				}
				return;
			}
			}
		}
		// Entries that are not dictionaries are matched directly; keywords with no case, or whose
		// case only reads the value, leave the font unchanged.
		StringIndex keywords = Type1FontParser.dictKeywords;
		KeyValueEntry entry3 = entry;
		switch (keywords.indexOf(entry.name))
		{
		case 29:
		{
			font.getPageState();
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 52:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 11:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 28:
		{
			font.getPageState();
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 12:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 31:
		{
			font.getPageState();
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 38:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			KeyValueEntry entry4 = entry;
			entry.value.toString();
		}
			break;

		case 34:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		// BlueShift is read as an int and stored as the path-state count; a non-numeric entry
		// stores Integer.MIN_VALUE.
		case 44:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			int number = Type1FontParser.getInt(entry);
			PathState pathState2 = pathState;
			pathState.count = number;
		}
			break;

		case 23:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 2:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 53:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			boolean b = Type1FontParser.getBoolean(entry);
		}
			break;

		case 49:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 50:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 45:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			int number = Type1FontParser.getInt(entry);
		}
			break;

		case 24:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 47:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 6:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			double number = Type1FontParser.getDouble(entry);
		}
			break;

		case 35:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 48:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			boolean b = Type1FontParser.getBoolean(entry);
		}
			break;

		// Weight's string becomes the graphics-state name; a non-string entry gives an empty
		// string.
		case 3:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			String string = Type1FontParser.getString(entry);
			NamedValue namedValue2 = namedValue;
			namedValue.name = string;
		}
			break;

		// BlueScale is stored as the path-state width; an entry that is not a Double stores
		// -Double.MAX_VALUE.
		case 43:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			double number = Type1FontParser.getDouble(entry);
			PathState pathState2 = pathState;
			pathState.width = number;
		}
			break;

		// lenIV is kept in the path state and also copied to fontState.offset; fontState is the
		// same ShapeContext later given to PathOperatorTable, so that pass sees this value.
		case 51:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			int number = Type1FontParser.getInt(entry);
			PathState pathState2 = pathState;
			pathState.flags = number;
			ShapeContext shape = fontState;
			FontState state2;
			PathState pathState3;
			int offset = (pathState3 = (state2 = font.getPageState()).pathState).flags;
			ShapeContext shape2 = shape;
			shape.offset = offset;
		}
			break;

		// FontName is stored as the page-state name.
		case 1:
		{
			FontState state = font.getPageState();
			String string = Type1FontParser.getString(entry);
			FontState state2 = state;
			state.name = string;
		}
			break;

		// BlueValues and OtherBlues are parsed from array text into matrixA and matrixB;
		// unparseable text yields an empty array.
		case 39:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
			PathState pathState2 = pathState;
			pathState.matrixA = numberArray;
		}
			break;

		case 41:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
		}
			break;

		case 46:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 5:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			double doubleValue = Type1FontParser.getDouble(entry);
		}
			break;

		case 32:
		{
			FontState state = font.getPageState();
			EmptyHolder emptyHolder = state.data2;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 25:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		case 33:
		{
			font.getPageState();
			int number = Type1FontParser.getInt(entry);
		}
			break;

		// ItalicAngle goes to the graphics-state value through getDouble, so only Double entries
		// are taken.
		case 4:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			double number = Type1FontParser.getDouble(entry);
			NamedValue namedValue2 = namedValue;
			namedValue.value = number;
		}
			break;

		case 42:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
		}
			break;

		// FontBBox array text is stored in the text matrix values.
		case 14:
		{
			FontState state = font.getPageState();
			DoubleBuffer2 buffer = state.textMatrix;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
			DoubleBuffer2 buffer2 = buffer;
			buffer.values = numberArray;
		}
			break;

		case 40:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
			PathState pathState2 = pathState;
			pathState.matrixB = numberArray;
		}
			break;

		case 36:
		{
			FontState state = font.getPageState();
			PathState pathState = state.pathState;
			String string = Type1FontParser.getString(entry);
		}
			break;

		// FontMatrix array text is stored in the color-state values, e.g. "0.001 0 0 0.001 0 0"
		// gives six doubles.
		case 30:
		{
			FontState state = font.getPageState();
			DoubleHolder holder = state.colorState;
			double[] numberArray = Type1FontParser.parseNumberArray(entry);
			DoubleHolder holder2 = holder;
			holder.values = numberArray;
		}
			break;

		case 37:
		{
			FontProgram font2 = this.font;
			KeyValueEntry entry4 = entry;
			KeyValueEntry entry5 = entry;
			ContextHolder contextHolder;
			// Only index 4 entries carry a ContextHolder; the tokens in it are loaded by
			// loadSubrs.
			if (entry.index == 4)
			{
				KeyValueEntry entry6 = entry4;
				contextHolder = (ContextHolder)entry4.value;
			}
			else
				contextHolder = null;
			Type1FontParser.loadSubrs(font2, contextHolder);
		}
			break;

		case 26:
		{
			FontState state = font.getPageState();
			NamedValue namedValue = state.graphicsState;
			boolean b = Type1FontParser.getBoolean(entry);
		}
			break;

		// Encoding comes in two forms: a name (index 0) or a token list (index 4).
		case 27:
		{
			KeyValueEntry entry4;
			if ((entry4 = entry).index == 0)
			{
				String text = Type1FontParser.getString(entry);
				// A named encoding other than StandardEncoding throws
				// UnsupportedOperationException, which create wraps in a Type1Exception.
				if (!"StandardEncoding".equals(text))
				{
					throw new UnsupportedOperationException(StringHelper.format("The encoding named '{0}' is not supporded", new Object[] {text}));
				}

				((CffData)font.getCharacterMap()).getGlyphNames().reset();
				break;
			}

			KeyValueEntry entry5 = entry;
			if ((entry5 = entry).index == 4)
			{
				KeyValueEntry entry6 = entry4;
				ContextHolder holder = (ContextHolder)entry4.value;
				ContextHolder context = holder;
				ContextHolder context2;
				for (Token token : (context2 = holder).context)
				{
					Token token2 = token;
					Token token3 = token;
					// Kind 1 tokens hold a range as text; kind 2 tokens hold one code and the
					// glyph name bytes for it.
					if (token.kind == 1)
					{
						// "first step last" range: every code in it is mapped to .notdef
						Regex numberRegex = new Regex("(\\d+)\\s(\\d+)\\s(\\d+)");
						Encoding charset = Encoding.getDefault();
						Token token4 = token2;
						Match match;
						// All three groups must succeed; text without three whitespace-separated
						// numbers leaves the table unchanged.
						if ((match = numberRegex.match(charset.getString((byte[])token2.value))).getGroups().getGroup(1).isSuccess() && (match = match).getGroups().getGroup(2).isSuccess() && (match = match).getGroups().getGroup(3).isSuccess())
						{
							int first = Integer.parseInt(match.getGroups().getGroup(1).getValue());
							int step = Integer.parseInt(match.getGroups().getGroup(2).getValue());
							int last = Integer.parseInt(match.getGroups().getGroup(3).getValue());
							int code = first;
							// A step of zero or less maps nothing. For "0 1 3" codes 0, 1, 2 and 3
							// are set; the loop stops once code exceeds last minus step.
							while (step > 0)
							{
								if (code > last)
								{
									break;
								}
								((CffData)font.getCharacterMap()).getGlyphNames().put(code, ".notdef");
								// Testing against last minus step instead of adding first keeps
								// code from overflowing int when last is near Integer.MAX_VALUE.
								if (code > last - step)
								{
									break;
								}
								code += step;
							}
						}
					}else
					{
						Token token5 = token2;
						if ((token5 = token2).kind == 2)
						{
							GlyphNameMap names = ((CffData)font.getCharacterMap()).getGlyphNames();
							Token token6 = token2;
							int code = (token2 = token2).number;
							Encoding charset = Encoding.getDefault();
							Token token7 = token2;
							// Maps code to the name decoded with the platform default charset; a
							// later token with the same code overwrites the earlier name.
							names.put(code, charset.getString((byte[])token2.value));
						}
					}
				}
				return;
			}
		}
			break;
		}
	}

	/**
	 * Parses array text (entry index 5) into doubles; any other index, empty text or a part
	 * NumberParser rejects yields an empty array.
	 */
	private static double[] parseNumberArray(KeyValueEntry entry) {

		try
		{
			KeyValueEntry entry2 = entry;
			if (entry.index == 5)
			{
				KeyValueEntry entry3;
				String text;
				if ((text = (String)(entry3 = entry).value).length() > 0)
				{
					// Runs of spaces or tabs produce empty parts; e.g. "1  2 3" splits to "1", "",
					// "2", "3", so two passes are used: one counts the 3 non-empty parts to size
					// the array, the next fills it.
					String[] parts = StringHelper.splitAny(StringHelper.trim(text), ' ', '\t');
					int count = 0;
					String[] parts2 = parts;
					int length = parts.length;
					int i = 0;
					while (i < length)
					{
						String part;
						if (!StringHelper.valueEquals(part = parts2[i], ""))
						{
							count++;
						}
						i++;
					}
					double[] values = new double[count];
					int valueIndex = 0;
					String[] parts3 = parts;
					int length1 = parts.length;
					int j = 0;
					while (j < length1)
					{
						String part;
						if (!StringHelper.valueEquals(part = parts3[j], ""))
						{
							values[valueIndex++] = NumberParser.parse(part);
						}
						j++;
					}
					return values;
				}

			}
		}
		catch (FormatException2 fe)
		{
			Object[] args = new Object[1];
			KeyValueEntry entry4;
			args[0] = (String)(entry4 = entry).value;
			StringHelper.format("Error happened during parsing array: {0}", args);
		}
		return new double[0];
	}

	//get string from dictionary entry
	private static String getString(KeyValueEntry entry) {
		KeyValueEntry entry2;
		// Only string entries (index 0) return their value; any other entry returns an empty
		// string.
		return ((entry2 = entry).index == 0) ? (String)(entry = entry).value : "";
	}

	//get integer from dictionary entry
	private static int getInt(KeyValueEntry entry) {
		KeyValueEntry entry2;
		// Index 1 or 2 entries are numeric: a Double is truncated toward zero (3.9 gives 3, -3.9
		// gives -3) and an Integer is returned as is.
		if ((entry2 = entry).index == 2 || (entry2 = entry).index == 1)
		{
			KeyValueEntry entry3;
			if (!((entry3 = entry).value instanceof Double))
			{
				KeyValueEntry entry4;
				if ((entry4 = entry).value instanceof Integer)
				{
					KeyValueEntry entry5;
					return (Integer)(entry5 = entry).value;
				}

			}else
			{
				KeyValueEntry entry4;
				return (int)((Double)(entry4 = entry).value).doubleValue();
			}
		}

		// Integer.MIN_VALUE marks an entry that holds no usable integer.
		return Integer.MIN_VALUE;
	}

	//get double from dictionary entry
	private static double getDouble(KeyValueEntry entry) {
		KeyValueEntry entry2;
		KeyValueEntry entry3;
		// Only an index 2 entry holding a Double is returned; anything else gives
		// -Double.MAX_VALUE as a sentinel.
		return !((entry2 = entry).index != 2 || !((entry3 = entry).value instanceof Double)) ? (Double)(entry = entry).value : -1.7976931348623157E+308;
	}

	//get number from dictionary entry
	private static double getNumber(KeyValueEntry entry) {
		KeyValueEntry entry2;
		KeyValueEntry entry3;
		// Accepts a Double in an index 2 entry or numeric text in an index 0 entry; everything
		// else yields -Double.MAX_VALUE.
		if ((entry2 = entry).index == 2)
		{
			Object o;
			if ((o = (entry3 = entry).value) instanceof Double)
			{
				KeyValueEntry entry4;
				return (Double)(entry4 = entry).value;
			}
		}
		KeyValueEntry entry5;
		KeyValueEntry entry6;
		if ((entry5 = entry).index == 0 && (entry6 = entry).value instanceof String)
		{
			// The result starts at the sentinel, so if parseDouble leaves it unset, the sentinel
			// is returned.
			double[] result = {-1.7976931348623157E+308};
			NumberParser.parseDouble(NumberParser.prepare((String)(entry5 = entry).value), 167, CultureInfo.getInvariantCulture(), result);
			return result[0];
		}
		return -1.7976931348623157E+308;
	}

	//get boolean from dictionary entry
	private static boolean getBoolean(KeyValueEntry entry) {
		KeyValueEntry entry2;
		KeyValueEntry entry3;
		if ((entry2 = entry).index == 0 && (entry3 = entry).value instanceof String)
		{
			try
			{
				// Boolean.parseBoolean gives true only for "true" in any letter case and false for
				// every other string; non-string entries also give false.
				return Boolean.parseBoolean((String)(entry = entry).value);
			}
			catch (FormatException2 fe)
			{
				return false;
			}

		}

		return false;
	}
}
