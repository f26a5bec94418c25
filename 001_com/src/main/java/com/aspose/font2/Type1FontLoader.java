/*
 * Builds a font object from a FontDefinition. selectFaces sorts the definition's sources into four
 * face slots by style name and records in parseState's flag whether the regular or the bold face
 * is the program source. loadFont then creates either a FontBase or a Type1MetricFont.
 * parsePrograms reads each chosen source stream into parseState and runs a parser over it. Each
 * parser calls back visit, which dispatches on the parser's type to visitPrivate, visitSubrs or
 * visitDict; these copy token values into the font through applyEntry or the metric setters.
 * selectFaces must run before parsePrograms, and parseState's data must be replaced before each
 * new parser is built.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;

import java.util.Iterator;

class Type1FontLoader implements IFontLoader, IParseVisitor
{

	/**
	 * Face slots filled by selectFaces, which only assigns the slots it finds a match for and
	 * never clears the rest; parsePrograms reads the regular or bold slot for the font program and
	 * the bold-italic or italic slot for metrics.
	 */
	private FontSpec regularFace;
	private FontSpec boldFace;
	private FontSpec italicFace;
	private FontSpec boldItalicFace;
	/**
	 * The font under construction: set by loadFont and written by every visit method and by
	 * applyEntry, which is why the parser callbacks need no font argument.
	 */
	FontBase font;

	public Type1FontLoader()
	{
		// Created here, not in loadFont, because selectFaces writes its flag before any stream
		// data is set.
		parseState = new StreamState();
	}

	/**
	 * Returns the built font; any failure other than a FontStateException reaches the caller
	 * wrapped in a Type1FontException.
	 */
	public Font2 loadFont(FontDefinition fontDefinition)
	{
		try
		{
			selectFaces(fontDefinition);

            // A regular or bold face takes precedence, so a definition with both regular and
            // italic sources yields a FontBase, which then has both its program and its metrics
            // parsed.
            if (boldFace != null || regularFace != null)
            {
                font = new FontBase(fontDefinition);
            }
            else if (boldItalicFace != null || italicFace != null)
			{
				// Since the field is typed FontBase, Type1MetricFont must be a FontBase subtype;
				// parsePrograms relies on this and uses the instanceof test to skip program
				// parsing for it.
				font = new Type1MetricFont(fontDefinition);
			}
	
			parsePrograms();
			return font;
		}
		catch (FontStateException fse)
		{
			// Listed before the RuntimeException handler so this exception passes through
			// unchanged instead of being wrapped.
			throw fse;
		}
		catch (RuntimeException ex)
		{
			// An UnsupportedOperationException from applyEntry's encoding case, for example,
			// arrives here and is rethrown as a Type1FontException carrying it as the cause.
			throw new Type1FontException("Unexpected font parsing exception", ex);
		}
	}

	private StreamState parseState;

	/// <summary>
	/// Selects the font faces by their style names.
	/// </summary>
	private void selectFaces(FontDefinition fontDefinition)
	{
		// A null definition fails at once, before any face slot or flag is touched.
		if (fontDefinition == null)
		{
			throw new FontNotFoundException("Font creation error. Could not find the font.");
		}

		// A lone source with no style name is taken as the regular face, whatever it contains, and
		// the flag is cleared so parsePrograms reads it.
		if (fontDefinition.getSources().length == 1 && fontDefinition.getSources()[0].getStyleName() == null)
		{
			regularFace = fontDefinition.getSources()[0];
			parseState.setFlag(false);
		}
		else
		{
			// Walks from the last source to the first, so when two sources share a style the one
			// with the lower index is assigned last and wins; the flag ends up reflecting
			// whichever of the regular or bold match has the lowest index.
			for (int i = fontDefinition.getSources().length - 1; i >= 0; --i)
			{
				if (com.aspose.slides.runtime.system.ExceptionHelper.equalsString(fontDefinition.getSources()[i].getStyleName(), (FontKinds.getTrueType().getOpenType())))
				{
					regularFace = fontDefinition.getSources()[i];
					parseState.setFlag(false);
				}

				// Checked independently of the regular test above, so within one iteration a
				// source can set the regular slot and then be tested again here.
				if (com.aspose.slides.runtime.system.ExceptionHelper.equalsString(fontDefinition.getSources()[i].getStyleName(), (FontKinds.getTrueType().getLegacyType())))
				{
					boldFace = fontDefinition.getSources()[i];
					parseState.setFlag(true);
				}
				else if (com.aspose.slides.runtime.system.ExceptionHelper.equalsString(fontDefinition.getSources()[i].getStyleName(), FontKinds.getTrueType().getType1()))
				{
					italicFace = fontDefinition.getSources()[i];
				}
				else if (com.aspose.slides.runtime.system.ExceptionHelper.equalsString(fontDefinition.getSources()[i].getStyleName(), FontKinds.getTrueType().getCidType()))
				{
					boldItalicFace = fontDefinition.getSources()[i];

				}
			}
		}

	}

	/// <summary>
	/// Parses the font program of the bold or regular face and the metrics data.
	/// </summary>
	private void parsePrograms()
	{
		// Program parsing runs only for a plain FontBase; a Type1MetricFont goes straight to the
		// metrics step.
		if (font instanceof FontBase && !(font instanceof Type1MetricFont))
		{
			FontFileLoader source;

			// The flag set in selectFaces chooses between the bold and regular sources; true means
			// bold.
			if (parseState.isFlag())
			{
				source = boldFace.getSource();
			}
			else
			{
				source = regularFace.getSource();
			}

			com.aspose.slides.streams.Stream stream = source.getStream();
			try
			{
				// Rewinds before reading, since the stream may already have been consumed
				// elsewhere.
				stream.setPosition(0L);
				// The buffer is sized from the stream length cast to int, so the whole source is
				// read into memory at once.
				byte[] buf = new byte[(int) stream.getLength()];
				stream.read(buf, 0, (int) stream.getLength());
				parseState.setData(buf);

				// readCharStrings runs with this loader as handler and calls back visit, which
				// reaches visitPrivate; the handler is cleared in the finally block so the
				// dictionary does not keep a reference to the loader.
				Type1FontDictionary pdr = new Type1FontDictionary(parseState);
				pdr.setHandler(this);
				try
				{
					pdr.readCharStrings();
				}
				finally
				{
					pdr.setHandler(null);
				}

				// parse font program
				int position = 0;
				// Swaps parseState's data for the font model's data, so FontProgramSection parses
				// what the font model holds after the char-string pass, not the raw source bytes.
				parseState.setData(font.getFontModel().getData());
				FontProgramSection fps = new FontProgramSection(parseState);
				fps.setHandler(this);
				try
				{
					// The one-element array acts as an in/out position for parseEntry, and the
					// value it returns is copied back out afterwards.
					int pos[] = {position};
					fps.parseEntry(0, pos);
					position = pos[0];
				}
				finally
				{
					fps.setHandler(null);
				}
			}
			finally
			{
				// The stream is closed only when its loader asks for it, so streams the loader
				// does not own stay open for their owner.
				if (source != null && source.shouldClose())
				{
					stream.close();
				}
			}
		}

		// The bold-italic source is preferred over the italic one as the metrics source; if
		// neither is set, no metrics are parsed.
		FontFileLoader source2 = null;
		if (boldItalicFace != null)
		{
			source2 = boldItalicFace.getSource();
		}
		else if (italicFace != null)
		{
			source2 = italicFace.getSource();
		}

		if (source2 != null)
		{
			com.aspose.slides.streams.Stream stream = source2.getStream();
			try
			{
				// The same whole-stream read as above, replacing parseState's data again before
				// the metrics parser is built.
				stream.setPosition(0L);
				byte[] buf = new byte[(int) stream.getLength()];
				stream.read(buf, 0, (int) stream.getLength());
				parseState.setData(buf);

				// parseEncodingBlock calls back visit, which reaches visitDict to copy the metrics
				// into the font.
				FontMetricsParser fontMetricsParser = new FontMetricsParser(parseState);
				fontMetricsParser.setHandler(this);
				try
				{
					fontMetricsParser.parseEncodingBlock();
				}
				finally
				{
					fontMetricsParser.setHandler(null);
				}
			}
			finally
			{
				if (source2.shouldClose())
				{
					stream.close();
				}
			}
		}

		// ZapfDingbats gets the standard unicode mapper.
		if ("ZapfDingbats".equals(font.getFontName()))
		{
			((CharMap) font.getCharMap()).setUnicodeMapper(EncodingRegistry.getStandardMapper());
		}
	}

	/**
	 * Dispatches on the runtime type of the calling parser; any other object is ignored.
	 */
	public void visit(Object obj)
	{
		if (obj instanceof FontMetricsParser)
		{
			visitDict(obj);
		}
		else if (obj instanceof FontProgramSection)
		{
			visitSubrs(obj);
		}
		else if (obj instanceof Type1FontDictionary)
		{
			visitPrivate(obj);
		}
	}

	/// <summary>
	/// Discover font metrics.
	/// </summary>
	private void visitDict(Object obj)
	{
		// Each top-level token is matched by its text against operatorNames, and the returned
		// index selects the case.
		FontMetricsParser fontMetricsParser = (FontMetricsParser) obj;
		for (Token t : fontMetricsParser.getMetricsParser().getContext())
		{
			switch (operatorNames.indexOf(t.getText()))
			{
				case 0: //EncodingScheme
					// The encoding-scheme token only changes the character map of a metrics-only
					// font; for a FontBase it is skipped.
					if (font instanceof Type1MetricFont)
					{
						String enc = (String) t.getValue();
						// The scheme's value is looked up in the same name table: index 19 loads
						// the standard encoding, index 20 rebuilds the map from a glyph-name
						// dictionary, and any other scheme leaves the map unchanged.
						switch (operatorNames.indexOf(enc))
						{
							case 19: //AdobeStandardEncoding
								((CharMap) font.getCharMap()).getCmapData().loadStandardEncoding();
								break;
	
							case 20: //FontSpecific
								((CharMap) font.getCharMap()).getCmapData().clear();
								// The map is cleared first, so when no dictionary exists for this
								// font name the map stays empty.
								GlyphNameDictionary glyphNameDictionary = FontEnvironment.getInstance().getTable().getGlyphNameDictionary(font.getFontName());
								if (glyphNameDictionary != null)
								{
									Iterator keys = glyphNameDictionary.getKeys().iterator_2();
									while (keys.hasNext())
									{
										Object key = keys.next();
										// Each key is unboxed as an int character code and mapped
										// to the dictionary's glyph name for that key.
										int cid = (int) key;
										((CharMap) font.getCharMap()).getCmapData().addItem(com.aspose.slides.interop.interop.system.system.system.lang.interop.IntegerBox.fromInt(cid), (glyphNameDictionary.get_Item(key)));

									}
								}
								break;
						}
					}
					break;
				// Cases 1 to 12 each send the value to the MetricInfo setter written in that case;
				// the case number, not the comment beside it, decides which property is set.
				case 1: //FontName
					((MetricInfo) font.getFontMetrics()).setFamilyName((String) t.getValue());
					break;
				case 2: //FamilyName
					((MetricInfo) font.getFontMetrics()).setFullName((String) t.getValue());
					break;
				case 3: //Weight
					((MetricInfo) font.getFontMetrics()).setStyleName((String) t.getValue());
					break;
				case 4: //ItalicAngle
					((MetricInfo) font.getFontMetrics()).setAscent(readReal(t));
					break;
				case 5: //UnderlinePosition
					((MetricInfo) font.getFontMetrics()).setDescent(readReal(t));
					break;
				case 6: //UnderlineThickness
					((MetricInfo) font.getFontMetrics()).setItalicAngle(readReal(t));
					break;
				case 7: //CapHeight
					((MetricInfo) font.getFontMetrics()).setStemV(readReal(t));
					break;
				case 8: //XHeight
					((MetricInfo) font.getFontMetrics()).setCapHeight(readReal(t));
					break;
				case 9: //Ascender
					((MetricInfo) font.getFontMetrics()).cachedWidth = readReal(t);
					break;
				case 10: //Descender
					((MetricInfo) font.getFontMetrics()).cachedHeight = readReal(t);
					break;
				case 11:
					((MetricInfo) font.getFontMetrics()).setUnderlinePosition(readReal(t));
					break;
				case 12:
					((MetricInfo) font.getFontMetrics()).setUnderlineThickness(readReal(t));
					break;
				case 13: //IsFixedPitch
					((MetricInfo) font.getFontMetrics()).setFixedPitch(readBoolean(t));
					break;
				case 14: //FontBBox
				{
					// A bounding box is built only when the split yields exactly four parts; if
					// any of them fails to parse, the exception is swallowed and the font keeps
					// its previous box.
					String[] valueStr = com.aspose.slides.runtime.system.ExceptionHelper.splitChars((String) t.getValue(), new char[]{});
					if (valueStr.length == 4)
					{
						try
						{
							((MetricInfo) font.getFontMetrics()).setEncoding(new BoundingBox(NumberParser2.parseDouble(valueStr[0]), NumberParser2.parseDouble(valueStr[1]), NumberParser2.parseDouble(valueStr[2]), NumberParser2.parseDouble(valueStr[3])));
						}
						catch (com.aspose.slides.arrays.FormatException2 e)
						{
						}
					}
				}
					break;
				case 15: //StartCharMetrics
				{
					// The value of this token is a nested context; only its kind-0 entries, each
					// holding one glyph's metrics line, are handled.
					for (Token t1 : ((ContextHolder) t.getValue()).getContext())
					{
						switch (t1.getKind())
						{
							case 0:
								String glyphMetricsStr = (String) t1.getValue();
								// All matches in the line are scanned, and the last one with a
								// successful group 4 (width) or group 6 (name) wins for that
								// field.
								com.aspose.slides.runtime.system.text.regex.RegexMatches matches = glyphMetricsParser.matches(glyphMetricsStr);
								String width = "";
								String glyphName = "";
								Iterator matchIterator = matches.iterator_2();
								while (matchIterator.hasNext())
								{
									com.aspose.slides.runtime.system.text.regex.RegexMatch m = (com.aspose.slides.runtime.system.text.regex.RegexMatch) matchIterator.next();
									if (m.getGroups().getGroup(4).isSuccess())
									{
										width = m.getGroups().getGroup(4).getValue();
									}
									if (m.getGroups().getGroup(6).isSuccess())
									{
										glyphName = m.getGroups().getGroup(6).getValue();
									}
	
								}
	
								// If no match supplied a width, width is still empty and parseInt
								// throws; the glyph is then logged and skipped, and the loop
								// continues.
								try
								{
									((MetricInfo) font.getFontMetrics()).setGlyphWidth(new GlyphName(glyphName), Integer.parseInt(width));
								}
								catch (NumberFormatException e)
								{
									FontLog.log(com.aspose.slides.runtime.system.ExceptionHelper.format("Error happened during parsing glyph {0} metrics", new Object[]{glyphName}));
								}
								break;
						}
					}
				}
					break;
	
				case 17: //StartKernPairs
				{
					for (Token t1 : ((ContextHolder) t.getValue()).getContext())
					{
						switch (t1.getKind())
						{
							case 0:
								String kernStr = (String) t1.getValue();
								String glyphName1 = "";
								String glyphName2 = "";
								String kern = "";
	
								// Unlike the glyph metrics, a kerning line uses a single match,
								// and a line that does not match is skipped without logging.
								com.aspose.slides.runtime.system.text.regex.RegexMatch m = kerningPairParser.match(kernStr);
								if (m.isSuccess())
								{
	
									glyphName1 = m.getGroups().getGroup(1).getValue();
									glyphName2 = m.getGroups().getGroup(2).getValue();
									kern = m.getGroups().getGroup(3).getValue();
									try
									{
										((MetricInfo) font.getFontMetrics()).setKerning(new GlyphName(glyphName1), new GlyphName(glyphName2), NumberParser2.parseDouble(kern));
									}
									catch (com.aspose.slides.arrays.FormatException2 e)
									{
	
										FontLog.log(com.aspose.slides.runtime.system.ExceptionHelper.format("Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}", new Object[]{glyphName1, glyphName2}));
									}
								}
								break;
	
						}
					}
				}
					break;
				default:
					break;
			}
		}
	}

	/// <summary>
	/// Read char strings set name and parse subroutines data.
	/// </summary>
	private void visitSubrs(Object obj)
	{
		// Every subroutine token of the program section goes through applyEntry, so nested
		// dictionaries are handled the same way as in visitPrivate.
		FontProgramSection fontProgramSection = (FontProgramSection) obj;
		for (Token t1 : fontProgramSection.getSubrs())
		{
			applyEntry(font, t1);
		}
	}

	/// <summary>
	/// Read subroutine data from \\Private dictionary.
	/// </summary>
	private void visitPrivate(Object obj)
	{
		// Tokens are applied first and the dictionary's char-string data is stored in the model
		// only after them.
		Type1FontDictionary dict = (Type1FontDictionary) obj;
		//get subroutines data
		for (Token t1 : dict.getSubrIndex())
		{
			applyEntry(font, t1);
		}
		font.getFontModel().setCharStringData(dict.getCharStringData());
	}

	private void readCharStrings(FontBase font, ContextHolder charstrings)
	{
		// Replaces the items array and the index on each call, so only the most recent CharStrings
		// dictionary is kept.
		font.getFontModel().getCharStrings().items = new FontMetricsEntry[charstrings.getContext().size()];
		font.getFontModel().getCharStrings().index = new Hashtable();
		for (int j = 0; j < charstrings.getContext().size(); j++)
		{
			Token ep = charstrings.getContext().get(j);
			FontMetricsEntry fme = new FontMetricsEntry();
			fme.setKey(ep.getText());
			// Only kind-8 tokens carry bytes; any other entry keeps its key and slot but has no
			// value, so positions still line up with the index.
			if (ep.getKind() == 8)
			{
				fme.setValue((byte[]) ep.getValue());
			}
			else
			{
				FontLog.log("CharString item doesn't contain bytes");
			}
			font.getFontModel().getCharStrings().items[j] = fme;
			// The index maps each key to its slot; for a duplicate key the later slot replaces the
			// earlier one, so a lookup finds the last entry.
			font.getFontModel().getCharStrings().index.set_Item(fme.getKey(), com.aspose.slides.interop.interop.system.system.system.lang.interop.IntegerBox.fromInt(j));
		}
	}

	private void readSubrs(FontBase font, StateHolder obj)
	{
		// A fresh list is installed and one holder is created per operand, so subroutine numbers
		// match array positions.
		font.getFontModel().getMetricInfo().setSubrs(new ByteArrayHolderList());
		font.getFontModel().getMetricInfo().getSubrs().items = new ByteArrayHolder[obj.getState().size()];
		for (int j = 0; j < obj.getState().size(); j++)
		{
			Value ep = obj.getState().get(j);
			ByteArrayHolder fme = new ByteArrayHolder();
			// A non-byte operand leaves its holder empty instead of being dropped, so the slots
			// after it keep their numbers.
			if (ep.getValue() != null && ep.getValue() instanceof byte[])
			{
				fme.setBytes((byte[]) ep.getValue());
			}
			font.getFontModel().getMetricInfo().getSubrs().items[j] = fme;
		}
	}

	private void applyEntry(FontBase font, Token t1)
	{
		// Kind-3 tokens hold nested dictionaries: index 22 fills the char strings, and every other
		// name is walked recursively through applyEntries.
		if (t1.getKind() == 3)
		{
			switch (operatorNames.indexOf(t1.getText()))
			{
				case 22:
					readCharStrings(this.font, (ContextHolder) t1.getValue());
					break;
				default:
					applyEntries(font, (ContextHolder) t1.getValue());
					break;
			}
			// The return keeps a nested dictionary from also falling into the scalar switch below.
			return;
		}
		switch (operatorNames.indexOf(t1.getText()))
		{
			case 1:
				font.getFontModel().setFontName(readString(t1));
				break;
			case 2:
				font.getFontModel().getMetricsTable().setFamilyName(readString(t1));
				break;
			case 3:
				font.getFontModel().getMetricsTable().setWeight(readString(t1));
				break;
			case 4:
				font.getFontModel().getMetricsTable().setItalicAngle(readDouble(t1));
				break;
			case 5:
				font.getFontModel().getMetricsTable().setUnderlinePosition(readDouble(t1));
				break;
			case 6:
				font.getFontModel().getMetricsTable().setUnderlineThickness(readDouble(t1));
				break;
			case 11:
				font.getFontModel().getMetricInfo().setStandardEncoding(readString(t1));
				break;
			case 12:
				font.getFontModel().getMetricInfo().setVersion(readString(t1));
				break;
			case 14:
				font.getFontModel().getWidths().setWidths(readNumberArray(t1));
				break;
			case 23:
				font.getFontModel().getMetricsTable().setFontMatrix(readString(t1));
				break;
			case 24:
				font.getFontModel().getMetricsTable().setEncodingScheme(readString(t1));
				break;
			case 25:
				font.getFontModel().getMetricsTable().setFontId(readString(t1));
				break;
			case 26:
				font.getFontModel().getMetricsTable().setFixedPitch(readBoolean(t1));
				break;
			case 27:
				// A kind-0 value names the encoding, while a kind-4 value lists the encoding's
				// entries.
				if (t1.getKind() == 0)
				{
					// StandardEncoding is the only accepted name; any other name throws, and
					// loadFont then wraps the exception.
					String enc = readString(t1);
					if ("StandardEncoding".equals(enc))
					{
						((CharMap) font.getCharMap()).getCmapData().loadStandardEncoding();
					}
					else
					{
						throw new UnsupportedOperationException(com.aspose.slides.runtime.system.ExceptionHelper.format("The encoding named '{0}' is not supporded", new Object[]{enc}));
					}
				}
				else if (t1.getKind() == 4)
				{
					for (Value enc : ((StateHolder) t1.getValue()).getState())
					{
						// An operand with first value 1 describes a range of codes; one with first
						// value 2 assigns a single code the name in its bytes.
						if (enc.getFirst() == 1)
						{
							final int CODE_GROUP = 1;
							final int TIMES_GROUP = 2;
							final int NAME_GROUP = 3;
	
							// The operand's bytes are decoded to text by
							// RoundingMode.getInstance() before being matched against the
							// expression.
							com.aspose.slides.runtime.system.text.regex.RegexMatch m = (new com.aspose.slides.runtime.system.text.regex.RegexUtil("")).match(com.aspose.slides.arrays.system.text.RoundingMode.getInstance().decode((byte[]) enc.getValue()));
							if (m.getGroups().getGroup(CODE_GROUP).isSuccess() && m.getGroups().getGroup(TIMES_GROUP).isSuccess() && m.getGroups().getGroup(NAME_GROUP).isSuccess())
							{
								int from = Integer.parseInt(m.getGroups().getGroup(CODE_GROUP).getValue());
								int times = Integer.parseInt(m.getGroups().getGroup(TIMES_GROUP).getValue());
								int to = Integer.parseInt(m.getGroups().getGroup(NAME_GROUP).getValue());
								// Group 2 is the step; requiring it to be positive keeps the loop
								// from running forever. For example, groups 0, 2 and 6 mark codes
								// 0, 2, 4 and 6 as .notdef.
								if (times > 0)
								{
									// The counter is a long so that adding the step cannot wrap
									// around when the end value is near Integer.MAX_VALUE.
									for (long i = from; i <= to; i += times)
									{
										((CharMap) font.getCharMap()).getCmapData().setGlyphName((int) i, ".notdef");
									}
								}
							}
						}
						else if (enc.getFirst() == 2)
						{
							((CharMap) font.getCharMap()).getCmapData().setGlyphName(enc.getSecond(), com.aspose.slides.arrays.system.text.RoundingMode.getInstance().decode((byte[])enc.getValue()));
						}
					}
				}
				break;
			case 28:
				font.getFontModel().setCharStringCount(readInt(t1));
				break;
			case 29:
				font.getFontModel().setSubrCount(readInt(t1));
				break;
			case 30:
				font.getFontModel().getDefaultWidths().setWidths(readNumberArray(t1));
				break;
			case 31:
				font.getFontModel().setGlyphCount(readInt(t1));
				break;
			case 32:
				font.getFontModel().getEncodingInfo().setEncodingName(readString(t1));
				break;
			case 33:
				font.getFontModel().setLenIV(readInt(t1));
				break;
			case 34:
				font.getFontModel().getMetricInfo().setNotice(readString(t1));
				break;
			case 35:
				font.getFontModel().getMetricInfo().setFontId(readString(t1));
				break;
			case 36:
				font.getFontModel().getMetricInfo().setEncodingName(readString(t1));
				break;
			case 37:
				// readOperandList returns the token's operand list, which readSubrs copies slot by
				// slot.
				readSubrs(this.font, readOperandList(t1));
				break;
			case 38:
				font.getFontModel().getMetricInfo().setEncodingName(t1.getValue().toString());
				break;
			case 39:
				font.getFontModel().getMetricInfo().setBlueValues(readNumberArray(t1));
				break;
			case 40:
				font.getFontModel().getMetricInfo().setOtherBlues(readNumberArray(t1));
				break;
			case 41:
				font.getFontModel().getMetricInfo().setFamilyBlues(readNumberArray(t1));
				break;
			case 42:
				font.getFontModel().getMetricInfo().setFamilyOtherBlues(readNumberArray(t1));
				break;
			case 43:
				font.getFontModel().getMetricInfo().setBlueScale(readDouble(t1));
				break;
			case 44:
				font.getFontModel().getMetricInfo().setBlueShift(readInt(t1));
				break;
			case 45:
				font.getFontModel().getMetricInfo().setBlueFuzz(readInt(t1));
				break;
			case 46:
				font.getFontModel().getMetricInfo().setStemSnapH(readString(t1));
				break;
			case 47:
				font.getFontModel().getMetricInfo().setStemSnapV(readString(t1));
				break;
			case 48:
				font.getFontModel().getMetricInfo().setForceBold(readBoolean(t1));
				break;
			case 49:
				font.getFontModel().getMetricInfo().setLanguageGroup(readInt(t1));
				break;
			case 50:
				font.getFontModel().getMetricInfo().setPassword(readInt(t1));
				break;
			case 51:
				font.getFontModel().getMetricInfo().setMinFeature(readInt(t1));
				// After storing MinFeature, the model's underline thickness is copied into
				// parseState's size.
				parseState.setSize(font.getFontModel().getMetricInfo().getUnderlineThickness());
				break;
			case 52:
				font.getFontModel().getMetricInfo().setRndStemUp(readString(t1));
				break;
			case 53:
				font.getFontModel().getMetricInfo().setForceBold(readBoolean(t1));
				break;
			default:
				break;
		}
	}

	/**
	 * Returns an empty array, never null, for a non-kind-5 token, an empty string or any part that
	 * fails to parse.
	 */
	private double[] readNumberArray(Token number)
	{
		try
		{
			if (number.getKind() == 5)
			{
				String val = (String) number.getValue();
				if (val.length() > 0)
				{
					String[] ptencode = com.aspose.slides.runtime.system.ExceptionHelper.splitChars(com.aspose.slides.runtime.system.ExceptionHelper.trim(val), new char[]{});

					//Calculate size of array.
					int size = 0;
					// Two passes over the parts: the first counts non-empty parts so the array has
					// an exact size, and the second fills it. Parts "1", "" and "2" give size 2
					// and the array {1.0, 2.0}.
					for (String str : ptencode)
					{
						if (!com.aspose.slides.runtime.system.ExceptionHelper.equalsString(str, ""))
						{
							size++;
						}
					}
					double[] arr = new double[size];
					int j = 0;
					for (String str : ptencode)
					{
						if (!com.aspose.slides.runtime.system.ExceptionHelper.equalsString(str, ""))
						{
							arr[j++] = NumberParser2.parseDouble(str);
						}
					}
					return arr;
				}
			}
		}
		catch (com.aspose.slides.arrays.FormatException2 e)
		{
			FontLog.log(com.aspose.slides.runtime.system.ExceptionHelper.format("Error happened during parsing array: {0}", new Object[]{(String) number.getValue()}));
		}
		// A parse failure is logged with the raw text and also ends here, so any values parsed
		// before it are dropped.
		return new double[0];
	}

	/**
	 * Returns the empty string for any token not of kind 0.
	 */
	private String readString(Token t)
	{
		String position = "";
		if (t.getKind() == 0)
		{
			position = (String) t.getValue();
		}
		return position;
	}

	private int readInt(Token t)
	{
		// Integer.MIN_VALUE is the result when the token is not of kind 1 or 2 or its value is
		// neither Double nor Integer.
		int result = Integer.MIN_VALUE;
		if (t.getKind() == 2 || t.getKind() == 1)
		{
			if (t.getValue() instanceof Double)
			{
				// The cast truncates toward zero, so 4.9 becomes 4 and -4.9 becomes -4.
				result = (int) (double) (Double) t.getValue();
			}
			else if (t.getValue() instanceof Integer)
			{
				result = (Integer) t.getValue();
			}
		}
		return result;
	}

	/**
	 * Only a kind-2 Double is read; any other token gives -Double.MAX_VALUE.
	 */
	private double readDouble(Token t)
	{
		double d = -Double.MAX_VALUE;
		if (t.getKind() == 2 && t.getValue() instanceof Double)
		{
			d = (Double) t.getValue();
		}
		return d;
	}

	/**
	 * Like readDouble, but also accepts kind-0 text, which is parsed after its decimal separators
	 * are normalized.
	 */
	private double readReal(Token t)
	{
		double d = -Double.MAX_VALUE;
		if (t.getKind() == 2 && t.getValue() instanceof Double)
		{
			d = (Double) t.getValue();
		}
		else if (t.getKind() == 0 && t.getValue() instanceof String)
		{
			double[] result = new double[]{-Double.MAX_VALUE};
			String s = NumberParser2.normalizeDecimalSeparators((String) t.getValue());
			// Parsing uses the invariant culture, so the result does not depend on the locale of
			// the running system.
			com.aspose.slides.arrays.DoubleUtil.tryParse(s, 167, com.aspose.slides.internal.arrays.globalization.CultureInfo.getInvariantCulture(), result);
			d = result[0];
		}
		return d;
	}

	/**
	 * Only kind-0 string tokens are parsed; any other token yields false.
	 */
	private boolean readBoolean(Token t)
	{
		if (t.getKind() == 0 && t.getValue() instanceof String)
		{
			try
			{
				return com.aspose.slides.interop.interop.system.system.system.lang.interop.BooleanParser.parse((String) t.getValue());
			}
			catch (com.aspose.slides.arrays.FormatException2 ex)
			{
				// Unparsable text also gives false, so false can mean either an explicit false or
				// a bad value.
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the operand list for a kind-4 token and null for any other kind.
	 */
	private StateHolder readOperandList(Token t)
	{
		if (t.getKind() == 4)
		{
			return (StateHolder) t.getValue();
		}
		return null;
	}

	/**
	 * Applies each token of a nested dictionary in order, recursing back through applyEntry for
	 * deeper levels.
	 */
	private void applyEntries(FontBase font, ContextHolder dce)
	{
		for (Token t1 : dce.getContext())
		{
			applyEntry(font, t1);
		}
	}

	// Group indices of the glyph metrics expression.
	private static final int CHAR_CODE_GROUP = 2;
	/**
	 * The width and glyph-name indices have the same values as the literal 4 and 6 used in
	 * visitDict.
	 */
	private static final int WIDTH_GROUP = 4;
	private static final int GLYPH_NAME_GROUP = 6;
	private static final int BOUNDS_GROUP = 8;

	/**
	 * A static expression shared by every loader instance, matched against each glyph-metrics line
	 * in visitDict.
	 */
	private static com.aspose.slides.runtime.system.text.regex.RegexUtil glyphMetricsParser = new com.aspose.slides.runtime.system.text.regex.RegexUtil("", 70);

	// Group indices of the kerning pair expression.
	private static final int KERN_FIRST_GLYPH_GROUP = 1;
	private static final int KERN_SECOND_GLYPH_GROUP = 2;
	private static final int KERN_VALUE_GROUP = 3;

	/**
	 * Matched once per kerning line in visitDict; groups 1, 2 and 3 supply the first glyph, the
	 * second glyph and the kerning value.
	 */
	private static com.aspose.slides.runtime.system.text.regex.RegexUtil kerningPairParser = new com.aspose.slides.runtime.system.text.regex.RegexUtil("", 70);

	/**
	 * The position of each name is the case number used by the switches in visitDict and
	 * applyEntry, including the encoding names at 19 and 20, so inserting or reordering names
	 * shifts every case after that point.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap operatorNames = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"EncodingScheme", /*0*/"FontName", /*1*/"FamilyName", /*2*/"Weight", //3
			"ItalicAngle", //4
			"UnderlinePosition", //5
			"UnderlineThickness", //6
			"CapHeight", //7
			"XHeight", //8
			"Ascender", //9
			"Descender", //10
			"", //11
			"", //12
			"IsFixedPitch", //13
			"FontBBox", //14
			"StartCharMetrics", //15
			"StartComposites", //16
			"StartKernPairs", //17
			"StartTrackKern", //18
			"AdobeStandardEncoding", //19
			"FontSpecific", //20
			"JIS12-88-CFEncoding", //21
			"CharStrings", //22
			"version", //23
			"Notice", //24
			"FullName", //25 
			"isFixedPitch", //26
			"Encoding", //27
			"PaintType", //28
			"FontType", //29
			"FontMatrix", //30
			"UniqueID", //31
			"Metrics", //32
			"StrokeWidth", //33
			"", //34
			"", //35
			"", //36
			"Subrs", //37
			"OtherSubrs", //38
			"BlueValues", //39
			"OtherBlues", //40
			"FamilyBlues", //41
			"FamilyOtherBlues", //42
			"BlueScale", //43
			"BlueShift", //44
			"BlueFuzz", //45
			"StemSnapH", //46
			"StemSnapV", //47
			"ForceBold", //48
			"LanguageGroup", //49
			"password", //50
			"lenIV", //51
			"MinFeature", //52
			"RndStemUp"}); //53

}
