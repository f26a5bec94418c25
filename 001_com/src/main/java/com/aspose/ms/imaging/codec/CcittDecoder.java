/*
 * Decodes CCITT-coded bilevel TIFF strips into a color array for one rectangle. decode wraps a
 * StripDecoder and passes it as the RegionHandler to NumberParser.processRegion. handle fills a
 * PaletteBitmap row by row according to owner.mode and the T4Options bit. It uses readRow for 1D
 * run codes and RunCounter/ModeCodeReader.decodeLine for 2D rows, which are read against the run
 * lengths of the previous row. pendingRun, eolSeen and changingElements carry state from one row
 * to the next, and the finished pixels go to the consumer in a single accept call.
 */
package com.aspose.ms.imaging.codec;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.Point2;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.RegionHandler;
import com.aspose.ms.tiff.StripCodec;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.imaging.formats.tiff.compression.bits.BitStreamReader;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.ColorPalette;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.PaletteBitmap;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.PaletteEntry;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.imaging.formats.tiff.tables.CodeTables;

import java.awt.Color;

/// <summary>
/// CCITT fax decoder.
/// </summary>
public final class CcittDecoder extends StripCodec
{
	/// <summary>
	/// Initializes a new instance of the <see cref="CcittDecoder"/> class.
	/// </summary>
	/// <param name="tags">The tag store collection.</param>
	public CcittDecoder(TiffTagCollection tags, int offset, int length)
	{
		super(tags, offset, length);
	}

	/// <inheritdoc />
	@Override
	public final void decode(ArrayBinaryStream stream, Rectangle2 area, PixelConsumer consumer)
	{
		// A fresh StripDecoder is built on every decode call, so pendingRun and eolSeen start at
		// zero for each region.
		StripDecoder decoder =
			new StripDecoder(this, stream, consumer);

		// The handler gets a copy of the area, so the caller's rectangle is not the object passed
		// on.
		NumberParser.processRegion(area.copy(), decoder);
	}

	/// <summary>
	/// The strip decoder public final class
	/// </summary>
	static final class StripDecoder implements RegionHandler
	{
		private final CcittDecoder owner;
		private final BitStreamReader bitReader;
		private final PixelConsumer sink;
		private final int rowsPerStrip;
		/**
		 * Total of makeup codes (kinds 9 to 11) that still wait for a terminating code; it is kept
		 * across readRow calls.
		 */
		private int pendingRun;
        /**
         * Set to 1 when readRow has just consumed an EOL code, so the next seekEol skips its
         * search for the 11 zero bits.
         */
        private int eolSeen;
		/**
		 * Run lengths of the last row in mixed 1D/2D mode, which serve as the reference for the
		 * next 2D row; this stays null until a 1D row is read with run collection.
		 */
		private int[] changingElements;

		public StripDecoder(CcittDecoder decoder, ArrayBinaryStream stream, PixelConsumer consumer)
		{
			this.owner = decoder;
			this.sink = consumer;
            long[] stripOffsets = decoder.tags.getStripOffsets();
            this.rowsPerStrip = decoder.getRowsPerStrip();
            BaseStream baseStream = stream.getBaseStream();
			TiffTagCollection tags = decoder.tags;
			// One bit reader is shared by every row and pass of this decode call.
			this.bitReader = new BitStreamReader(baseStream, tags, decoder.offset, stripOffsets.length, this.rowsPerStrip);
		}
		
		/// <inheritdoc />
		@Override
		public final void handle(Rectangle2 area)
		{
            // The last argument is true for TIFF photometric interpretation 0 (WhiteIsZero).
            PaletteBitmap rows =
                new PaletteBitmap(area.copy(), 0, owner.columns, owner.tags.getPhotometricInterpretation() == 0);

            while (rows.hasRemaining())
            {
                // Before each batch of up to rowsPerStrip rows, the reader is given the bitmap's
                // current row index.
                bitReader.decodeSymbol(rows.rowIndex);
                switch (owner.mode)
                {
                    case 2: /* 1D rows without EOL markers */
                        // This mode does not check hasRemaining, so it reads a full rowsPerStrip
                        // rows per pass and calls resetLine after every row.
                        for (int row = rowsPerStrip; row > 0; --row)
                        {
                            rows.startRow();
                            readRow(bitReader, rows, owner.columns, false);
                            bitReader.resetLine();
                        }

                        break;
                    case 3: /* rows preceded by EOL markers */
                        // Bit 0 of T4Options is the TIFF flag for 2D coding.
                        switch ((int) (owner.tags.getT4Options() & 1))
                        {
                            case 0: /* 1D rows only */
                                // The loop stops early when seekEol reports that the data has run
                                // out.
                                for (int row = rowsPerStrip; row > 0 && seekEol(bitReader); --row)
                                {
                                    rows.startRow();
                                    readRow(bitReader, rows, owner.columns, false);
                                }

                                break;
                            case 1: /* a bit before each row selects 1D or 2D coding */
                                for (int row = owner.getRowsPerStrip(); rows.hasRemaining() && row > 0 && seekEol(bitReader); --row)
                                {
                                    rows.startRow();
                                    // After each EOL a single tag bit is read and consumed: 1
                                    // means a 1D row, 0 means a 2D row.
                                    int oneDimensional = bitReader.peekBits(1);
                                    bitReader.discardBits(1);
                                    if (oneDimensional != 0)
                                    {
                                        /* 1D encoded row */
                                        changingElements = readRow(bitReader, rows, owner.columns, true);
                                    }
                                    else
                                    {
                                        /* 2D encoded row, relative to the previous one */
                                        RunCounter counter = new RunCounter(rows, owner.columns);
                                        // If no 1D row has come before, changingElements is null
                                        // and decodeLine treats it as an empty reference.
                                        counter.decodeLine(bitReader, changingElements);
                                        changingElements = counter.runs;
                                        // Removes the listeners this counter attached to the
                                        // shared bitmap; otherwise later rows would keep adding to
                                        // its runs.
                                        counter.finish();
                                    }
                                }

                                break;
                        }

                        break;
                    case 4: /* 2D rows only */
                        {
                            // With an empty reference, runAt answers columns for every index, as
                            // if the reference row had no changes.
                            int[] reference = new int[]{ };
                            for (int row = rowsPerStrip; row > 0 && rows.hasRemaining(); --row)
                            {
                                rows.startRow();
                                RunCounter counter = new RunCounter(rows, owner.columns);
                                counter.decodeLine(bitReader, reference);
                                reference = counter.runs;
                                counter.finish();
                            }

                            break;
                        }
                }
            }

            Rectangle2 target = area.copy();
            Color[] pixels = rows.pixels;
            area.getLocation().copy();
            new Point2(area.getRight(), area.getBottom());
            sink.accept(target, pixels);
		}

		/**
		 * Decodes one 1D row of run codes, using the white table with a 12-bit lookahead when
		 * currentColor is 0 and the black table with 13 bits otherwise. It returns the collected
		 * run lengths, or null when collectRuns is false.
		 */
		private int[] readRow(BitStreamReader reader, PaletteBitmap rows, int width, boolean collectRuns)
		{
			int[] runs = null;
			int runCount = 0;

            if (collectRuns)
            {
                // +1 because there are also runs of length 0
                runs = new int[width + 1];
            }

			int position = 0;
			boolean done = false;
			// The row ends when the consumed runs reach width, or when an end-of-line, an unknown
			// code or a refused run sets done.
			while (!done && position < width)
			{
				// code length is never 0
				int codeLength = 13;
				int[] table = CodeTables.blackCodes();
                if (rows.currentColor == 0)
                {
                    codeLength = 12;
                    table = CodeTables.whiteCodes();
                }

                PaletteEntry code;
                int bits = reader.readBits(codeLength, true);
                // A read of zero or less skips the table lookup and builds a fixed entry instead.
                if (bits > 0)
				    code = PaletteEntry.fromArray(table, bits);
                else
                    code = new PaletteEntry((byte) 12, (byte) 0, 0);

				// The entry's value byte is used as the code length, so only that many of the
				// peeked bits are consumed.
				reader.discardBits(code.value & 0xff);

				switch (code.index)
				{
				// 7 and 8 complete a run
				case 7:
				case 8:
					{
						// A terminating code closes the run, which is the makeup total plus this
						// count; for example, pendingRun 64 and count 5 give a run of 69.
						int run = pendingRun + code.count;
						if (runs != null && runCount < runs.length)
						{
							runs[runCount++] = run;
						}

	                    // When the bitmap refuses the run, the row ends without clearing
	                    // pendingRun or moving position.
	                    if (!rows.advance(run))
	                    {
	                        done = true;
	                        continue;
	                    }

	                    pendingRun = 0;
	                    rows.commitRun();
	                    position += run;
	                    continue;
					}
				// 9 to 11 extend the pending run
				case 9:
				case 10:
				case 11:
					// Makeup codes only accumulate; no commitRun happens, so the next code is read
					// with the same color's table.
					pendingRun += code.count;
					continue;
				// 12 marks an end of line
				case 12:
                    // The EOL code has already been consumed here, so seekEol must not search for
                    // it again.
                    eolSeen = 1;
					break;
				default:
					break;
				}

				// Every case that reaches this point (EOL or an unknown kind) ends the row through
				// finishRow.
				done = true;
				rows.finishRow();
			}

			return runs;
		}

		// Skips forward to the next EOL marker; false when the data runs out
		private boolean seekEol(BitStreamReader reader)
		{
            // The search moves one bit at a time until the next 11 bits are all zero; a negative
            // readBits result means the data has run out.
            if (eolSeen == 0)
            {
                while (true)
                {
                    int bits = reader.readBits(11, false);
                    if (bits < 0)
                        return false;
                    if (reader.peekBits(11) == 0)
                        break;
                    reader.discardBits(1);
                }
            }
            while (true)
			{
                // Whole zero bytes of fill are then dropped 8 bits at a time.
                int bits = reader.readBits(8, false);
                if (bits < 0)
                    return false;
                if (reader.peekBits(8) != 0)
                    break;
                reader.discardBits(8);
			}

            // Any zero bits left before the closing 1 bit of the EOL are dropped, and then that
            // bit itself.
            while (reader.peekBits(1) == 0)
                reader.discardBits(1);
			    
            reader.discardBits(1);
		    eolSeen = 0;
		    return true;
		}

        static class RunCodeReader extends ModeCodeReader
		{

            /// <summary>
            /// Initializes a new instance of the <see cref="RunCodeReader"/> class.
            /// </summary>
            /// <param name="rows">The row writer.</param>
            /// <param name="width">The row width.</param>
            protected RunCodeReader(PaletteBitmap rows, int width)
            {
                super(rows, width);
            }
		}

		/// <summary>
		/// Collects the run lengths of a decoded row.
		/// </summary>
		static final class RunCounter extends RunCodeReader
		{
            /**
             * Run lengths indexed by the number of color changes seen so far; width + 1 slots
             * allow a leading run of length 0.
             */
            final int[] runs;

            int position;

            /// <summary>
            /// Initializes a new instance of the <see cref="RunCounter"/> class.
            /// </summary>
            /// <param name="rows">The row writer.</param>
            /// <param name="width">The row width.</param>
            public RunCounter(PaletteBitmap rows, int width)
			{
                super(rows, width);
                this.runs = new int[width + 1];

				// Each color-change notification moves to the next slot of runs.
				rows.listener = new ColorPalette.ChangeListener()
				{
					@Override
					public final void onChanged()
					{
						RunCounter.this.position++;
					}
				};

				// Each advance adds its length to the current slot; for example, advance 3, a
				// change, then advance 2 gives runs {3, 2}. Indexes out of range are ignored.
				rows.rowListener = new PaletteBitmap.RowListener()
				{
					@Override
					public final void onAdvance(int length)
					{
						if (RunCounter.this.position >= 0 && RunCounter.this.position < RunCounter.this.runs.length)
						{
							RunCounter.this.runs[RunCounter.this.position] += length;
						}
					}
				};
			}

			public final void finish()
			{
				this.bitStream.listener = null;
				this.bitStream.rowListener = null;
			}
		}

		/**
		 * Decodes one 2D row by reading 7-bit mode codes and placing changes relative to a
		 * reference array of run lengths. Kinds 3 to 5 are vertical offsets of 0, +count and
		 * -count, kind 1 skips two reference runs, kind 2 reads two explicit runs, and kind 12 or
		 * any unknown kind ends the row.
		 */
		abstract static class ModeCodeReader
		{
			final PaletteBitmap bitStream;
			private final int columns;

			protected ModeCodeReader(PaletteBitmap rows, int width)
			{
				this.bitStream = rows;
				this.columns = width;
			}

			public final void decodeLine(BitStreamReader reader, int[] reference)
			{
				if (reference == null)
				{
					reference = new int[0];
				}

				PaletteEntry[] codes = new PaletteEntry[this.columns + 1];
				
				int codeCount = 0;
				int referencePosition = 0;
				int position = 0;
				int referenceIndex = 0;
                boolean done = false;
				for ( ; !done && position < this.columns; /* nothing*/)
				{
					// A negative read means the data has run out, which ends the row quietly.
					int bits = reader.readBits(7, true);
					if (bits < 0)
					{
                        break;
					}

					PaletteEntry code = PaletteEntry.fromArray(CodeTables.modeCodes(), bits);
					reader.discardBits(code.value & 0xff);

					if (codeCount < codes.length)
					{
						codes[codeCount++] = code;
					}
					switch (code.index)
					{
					case 0:
					case 6:
						break;
					case 1:
						{
							// Kind 1 jumps to the end of the next two reference runs without
							// commitRun, so the color stays the same; for example, reference {3,4}
							// starting at 0 gives a run of 7.
							referencePosition += runAt(reference, referenceIndex++);
							referencePosition += runAt(reference, referenceIndex++);
							int run = referencePosition - position;
							if (!bitStream.advance(run))
							{
				                done = true;
							}
							position += run;
							break;
						}

					case 3:
						{
							// One-element arrays let readVerticalMode update the three cursors in
							// place.
							int[] index = new int[]{ referenceIndex };
							int[] start = new int[]{ referencePosition };
							int[] end = new int[]{ position };
							done = readVerticalMode(reference, index, start, end, 0);
							referenceIndex = index[0];
							referencePosition = start[0];
							position = end[0];

                            break;
						}

					case 4:
						{
							int[] index = new int[]{ referenceIndex };
							int[] start = new int[]{ referencePosition };
							int[] end = new int[]{ position };
							done = readVerticalMode(reference, index, start, end, code.count);
							referenceIndex = index[0];
							referencePosition = start[0];
							position = end[0];
							break;
						}

					case 5:
						{
							int[] index = new int[]{ referenceIndex };
							int[] start = new int[]{ referencePosition };
							int[] end = new int[]{ position };
							done = readVerticalMode(reference, index, start, end, -code.count);
							referenceIndex = index[0];
							referencePosition = start[0];
							position = end[0];

                            break;
						}

					case 2:
						{
							// Kind 2 reads two runs, the current color first; readRunCodes picks
							// its table from currentColor, and the second read only happens when
							// the first did not fail.
							if (bitStream.currentColor == 0)
							{
	                            int[] total = new int[]{ position };
								done = readRunCodes(12, reader, total);
								position = total[0];

								if (!done)
								{
                                    total[0] = position;
									done = readRunCodes(13, reader, total);
									position = total[0];
								}
							}
                            else
							{
                                int[] total = new int[] { position };
								done = readRunCodes(13, reader, total);
								position = total[0];

								if (!done)
								{
									total[0] = position;
									done = readRunCodes(12, reader, total);
									position = total[0];
								}
							}

                            if (!done)
							{
                                // The reference cursor moves forward two runs at a time until the
                                // next reference change lies past position, which keeps it on a
                                // change of the same parity.
                                while (referenceIndex < reference.length - 1)
								{
									if (referencePosition + reference[referenceIndex] > position)
									{
                                        break;
									}

									referencePosition += reference[referenceIndex++];
									referencePosition += reference[referenceIndex++];
								}
							}

                            break;
						}

					case 12:
						done = true;
						// After kind 12, four more bits are consumed when they are available.
						int next = reader.readBits(4, true);
						if (next != -1)
						{
						    reader.discardBits(4);
						}

						break;
					default:
						done = true;
						break;
					}
				}
			}

			/**
			 * Reads makeup codes and then one terminating code for the current color, and advances
			 * the bitmap once by the full run. It returns true only when the bitmap refused that
			 * run; running out of data or meeting an unknown code returns false.
			 */
			private boolean readRunCodes(int codeLength, BitStreamReader reader, int[] total)
			{
				int run = 0;
				int[] table = CodeTables.whiteCodes();
		 
				if (bitStream.currentColor == 1)
				{
					table = CodeTables.blackCodes();
				}

				boolean failed = false;
				
				for (boolean done = false; !done; /* nothing */)
				{
					int bits = reader.readBits(codeLength, true);
					if (bits <= 0)
					{
						break;
					}

					PaletteEntry code = PaletteEntry.fromArray(table, bits);

					reader.discardBits(code.value & 0xff);
					switch (code.index)
					{
					case 9:
					case 10:
					case 11:
						run += code.count;

                        break;
					case 7:
					case 8:
						run += code.count;
						if (!bitStream.advance(run))
						{
							failed = true;
						}
						else
						{
							total[0] += run;
							bitStream.commitRun();
						}

                        done = true;
                        break;
					default:
						done = true;
						break;
                    }
                }

                return failed;
			}
			
			/**
			 * Finds the reference change past the current position, moves to that change plus
			 * offset, and then resyncs the reference cursor. For example, with reference {5,3},
			 * position 0 and offset +1, changing is 5 and the run is 6, so position becomes 6; the
			 * cursor then adds 5 and stops at index 1. It returns true when the bitmap refused the
			 * run.
			 */
			private boolean readVerticalMode(int[] reference, int[] index, int[] referencePosition, int[] position, int offset)
			{
				int changing = referencePosition[0] + runAt(reference, index[0]);
				
				int step = 1;
				
				// The forward walk is skipped at the row start unless the offset would put the
				// target before column 0.
				if (position[0] > 0 || changing + offset < 0)
				{
					while (changing <= position[0] || changing + offset <= position[0])
					{
						changing += runAt(reference, index[0] + step++);
						changing += runAt(reference, index[0] + step++);
					}
				}

				int run = changing + offset - position[0];
				
				boolean advanced = this.bitStream.advance(run);
                if (advanced)
				{
					position[0] = changing + offset;
					this.bitStream.commitRun();
					// When the reference start is already past position, the cursor steps back by
					// one run.
					if (referencePosition[0] <= position[0])
					{
						while (true)
						{
							referencePosition[0] += runAt(reference, index[0]++);
							if (referencePosition[0] >= columns || index[0] >= reference.length - 1 || referencePosition[0] + reference[index[0]] > position[0])
							{
								break;
							}

							referencePosition[0] += reference[index[0]++];
						}
					}
                    else if (index[0] > 0 && index[0] <= reference.length)
                    {
                        referencePosition[0] -= reference[--index[0]];
                    }
				}

				return !advanced;
			}

			// Run length at the given index of the reference row; past its end the row is taken as complete
			private int runAt(int[] reference, int i)
			{
				if (reference != null && i >= 0 && i < reference.length)
				{
					return reference[i];
				}

				return columns;
			}
		}
	}
}
