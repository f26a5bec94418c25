/*
 * Rebuilds glyph outline data from three packed byte streams: a glyph stream of headers,
 * variable-length counts, point flags and coordinates, a push stream of operand values, and an
 * instruction stream of the remaining code bytes. buildGlyphs decodes the glyphs into SimpleGlyph
 * or CompositeGlyph objects, turns the push values back into push instructions through
 * readInstructions, and then requires all three streams to be consumed exactly. It writes the
 * glyphs back to back, each padded to four bytes, and builds an offset table in short or long
 * form. It also gathers bounding-box, instruction, component and horizontal-metric extremes for
 * the caller. The three readers are shared state that advance in call order, so glyphs must be
 * decoded in sequence.
 */
package com.aspose.font;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.collections.Collection2;
import com.aspose.ms.System.collections.ObjectList;
import com.aspose.ms.System.reflection.Types;

class GlyphTableParser {
  /**
   * Kept alongside its reader because composite records are copied straight from this array by
   * position.
   */
  private byte[] glyphBytes;
  /**
   * Kept so a marker byte can be peeked at the reader's position without advancing it.
   */
  private byte[] pushBytes;
  private ByteReader glyphReader;
  private ByteReader pushReader;
  private ByteReader instructionReader;

  /**
   * Only wraps the arrays; no parsing happens until buildGlyphs.
   */
  public GlyphTableParser(byte[] glyphBytesIn, byte[] pushBytesIn, byte[] instructionBytes) {
    this.glyphBytes = glyphBytesIn;
    this.pushBytes = pushBytesIn;
    this.glyphReader = new ByteReader(glyphBytesIn);
    this.pushReader = new ByteReader(pushBytesIn);
    this.instructionReader = new ByteReader(instructionBytes);
  }

  /**
   * Decodes glyphCount glyphs in order and returns the rebuilt data plus summary values.
   * glyphCount must be at least one because the summary values are seeded from glyphs[0]. A stream
   * left with unread bytes throws InvalidEnumerationException.
   */
  public final GlyphTableParser.GlyphTableData buildGlyphs(int glyphCount, HorizontalMetricsTable metrics) {
    // Load glyphs from glyf table
    GlyphTableParser.Glyph[] glyphs = new GlyphTableParser.Glyph[glyphCount];
    for (int i = 0; i < glyphCount; ++i) {
      // A negative count marks a composite glyph; otherwise it is the contour count of a simple
      // glyph, apart from the 32767 marker handled below.
      short contours = glyphReader.readShort();
      if (contours < 0) {
        // Composite glyph
        GlyphTableParser.CompositeGlyph composite = new GlyphTableParser.CompositeGlyph();
        composite.xMin = glyphReader.readShort();
        composite.yMin = glyphReader.readShort();
        composite.xMax = glyphReader.readShort();
        composite.yMax = glyphReader.readShort();
        // First pass collect size information
        int position = glyphReader.position;
        int flags;
        // Walks the records only to find their length. Each record has two flag bytes, a two-byte
        // glyph index, two or four argument bytes and zero, two, four or eight transform bytes,
        // and the walk continues while bit 32 of the flags is set. For example, flags with bits 1
        // and 8 give 2+2+4+2 = 10 bytes.
        do {
          ++composite.componentCount;
          flags = glyphReader.readUShort();
          // Skip component glyph index
          glyphReader.setPosition(glyphReader.position + 2);
          // Detect types of arguments in composite glyph
          if ((flags & 65535 & 1) == 1) {
            // Arg1AndArg2AreWords
            glyphReader.setPosition(glyphReader.position + 4);
          } else {
            // Arg1AndArg2AreBytes
            glyphReader.setPosition(glyphReader.position + 2);
          }
          // Detect transform
          if ((flags & 65535 & 8) == 8) {
            // WE_HAVE_A_SCALE
            glyphReader.setPosition(glyphReader.position + 2);
          } else if ((flags & 65535 & 64) == 64) {
            // WE_HAVE_AN_X_AND_Y_SCALE
            glyphReader.setPosition(glyphReader.position + 4);
          } else if ((flags & 65535 & 128) == 128) {
            // WE_HAVE_A_TWO_BY_TWO
            glyphReader.setPosition(glyphReader.position + 8);
          }
        } while ((flags & 65535 & 32) == 32);
        // Copy the component records
        if (glyphReader.position > glyphBytes.length) {
          // Reached when the walk ran past the end of the array, before any bytes are copied.
          throw new com.aspose.ms.System.InvalidEnumerationException("Invalid length of glyph data array");
        }
        // composite.flags receives the raw component records, not just the flag words, and
        // CompositeGlyph.write emits them unchanged.
        composite.flags = new byte[glyphReader.position - position];
        aspose.pcl.render.NumberParser.copyArray(ManagedArray.box(glyphBytes), position, ManagedArray.box(composite.flags), 0, composite.flags.length);
        // If has instructions
        if ((flags & 65535 & 256) == 256) {
          // flags still holds the value from the last record, so only that record's bit 256
          // decides whether instructions follow.
          composite.instructions = readInstructions();
        } else {
          composite.instructions = new byte[0];
        }
        // Set glyph
        glyphs[i] = composite;
      } else {
        // Simple glyph
        GlyphTableParser.Point2 bboxMin = new GlyphTableParser.Point2();
        // Sentinels at the short limits, so after the first accumulated point both min and max
        // hold that point's coordinates.
        bboxMin.x = 32767;
        bboxMin.y = 32767;
        GlyphTableParser.Point2 bboxMax = new GlyphTableParser.Point2();
        bboxMax.x = -32768;
        bboxMax.y = -32768;
        boolean isBBoxExists = false;
        // 32767 is a marker: the real contour count and an explicit bounding box follow, and that
        // box is kept instead of being computed from the points.
        if (contours == 32767) {
          isBBoxExists = true;
          contours = glyphReader.readShort();
          if (contours < 0) {
            throw new com.aspose.ms.System.InvalidEnumerationException("Invalid contour count in glyph data array");
          }
          bboxMin.x = glyphReader.readShort();
          bboxMin.y = glyphReader.readShort();
          bboxMax.x = glyphReader.readShort();
          bboxMax.y = glyphReader.readShort();
        }
        // Load info
        GlyphTableParser.SimpleGlyph simple = new GlyphTableParser.SimpleGlyph();
        simple.contourCount = contours;
        simple.endPoints = new int[contours];
        // End points are running sums of variable-length increments; increments 3 and 4 give
        // endPoints {3, 7}.
        int pointCount = 0;
        for (int c = 0; c < contours; ++c) {
          pointCount = (pointCount & 65535) + (readVarUInt(glyphReader) & 65535);
          simple.endPoints[c] = pointCount;
        }
        // The final sum is raised by one to give the point count, so endPoints {3, 7} yield 8
        // points; a sum of zero stays zero.
        if ((pointCount & 65535) > 0) {
          ++pointCount;
        }
        simple.flags = new byte[pointCount & 65535];
        simple.xCoords = new short[pointCount & 65535];
        simple.yCoords = new short[pointCount & 65535];
        // Read packed point flags
        byte[] glyphFlags = new byte[pointCount & 65535];
        for (int z = 0; z < (pointCount & 65535); ++z) {
          glyphFlags[z] = glyphReader.readByte();
        }
        GlyphTableParser.Point2 current = new GlyphTableParser.Point2();
        for (int cod = 0; cod < (pointCount & 65535); ++cod) {
          // unpack flags
          byte flag = glyphFlags[cod];
          byte[] flags = {0};
          // Bit 0 is set when the high bit of the packed flag is clear
          flags[0] = 0;
          if ((flag & 255 & 128) == 0) {
            flags[0] |= 1;
          }
          // The low seven bits of the packed flag select an entry whose fields drive the byte
          // count, bit widths, base values and sign handling below.
          IndexEntryFactory.IndexEntry codeEntry = IndexEntryFactory.create(flag & 255 & 127).copy();
          int x = 0;
          int y = 0;
          // format minus one is the number of payload bytes read for this point.
          byte maxValue = (byte)((codeEntry.format & 255) - 1);
          int value = 0;
          // Load value
          for (int byteIndex = 0; byteIndex < (maxValue & 255); ++byteIndex) {
            value <<= 8;
            value |= glyphReader.readByte() & 255;
          }
          // x is the top bits-wide field of the payload and y the bitsEx-wide field just below it.
          // With one payload byte, bits 4 and bitsEx 4, the value 0x5A gives x 5 and y 10.
          x = value >> ((maxValue & 255) << 3) - (codeEntry.bits & 255) & ((1 << (codeEntry.bits & 255)) - 1);
          y = value >> ((maxValue & 255) << 3) - (codeEntry.bits & 255) - (codeEntry.bitsEx & 255) & ((1 << (codeEntry.bitsEx & 255)) - 1);
          // Add base values
          x += codeEntry.base & 65535;
          y += codeEntry.max & 65535;
          // Sign
          if (codeEntry.signed) {
            x = -x;
          }
          if (codeEntry.relative) {
            y = -y;
          }
          // Stored coordinates stay relative to the previous point; only the bounding box uses the
          // accumulated absolute position.
          GlyphTableParser.Point2 delta = new GlyphTableParser.Point2((short)x, (short)y).copy();
          simple.flags[cod] = flags[0];
          simple.xCoords[cod] = delta.x;
          simple.yCoords[cod] = delta.y;
          // Accumulate absolute position
          current.x += delta.x;
          current.y += delta.y;
          // Calculate extremums
          if (!isBBoxExists) {
            if (bboxMin.x > current.x) {
              bboxMin.x = current.x;
            }
            if (bboxMin.y > current.y) {
              bboxMin.y = current.y;
            }
            if (bboxMax.x < current.x) {
              bboxMax.x = current.x;
            }
            if (bboxMax.y < current.y) {
              bboxMax.y = current.y;
            }
          }
        }
        // Fill glyph
        simple.xMin = bboxMin.x;
        simple.yMin = bboxMin.y;
        simple.xMax = bboxMax.x;
        simple.yMax = bboxMax.y;
        // Load instructions
        simple.instructions = contours > 0 ? readInstructions() : new byte[0];
        // Set glyph
        glyphs[i] = simple;
      }
    }
    // Check for complete reading
    if (glyphReader.position != glyphReader.getLength()) {
      // Leftover bytes in any of the three streams mean the counts and data disagree.
      throw new com.aspose.ms.System.InvalidEnumerationException("Invalid length of glyph data array");
    }
    if (pushReader.position != pushReader.getLength()) {
      throw new com.aspose.ms.System.InvalidEnumerationException("Invalid length of glyph push data array");
    }
    if (instructionReader.position != instructionReader.getLength()) {
      throw new com.aspose.ms.System.InvalidEnumerationException("Invalid length of glyph instructions array");
    }
    // Set positions to 0
    glyphReader.setPosition(0);
    pushReader.setPosition(0);
    instructionReader.setPosition(0);
    // Final merging
    long byteLength = 0;
    boolean longOffsets = false;
    // Fill tables
    int count = glyphCount;
    for (int i = 0; i < count; ++i) {
      // Padding rounds each size up to a multiple of four, so a 13-byte glyph counts as 16.
      byteLength = (byteLength & 0xFFFFFFFFL) + (glyphs[i].size() + 4 - 1 & ~3 & 0xFFFFFFFFL);
      // Check local offset exceeding if short offsets format used
      if ((byteLength & 0xFFFFFFFFL) / 2 > 65535) {
        longOffsets = true;
        break;
      }
    }
    GlyphTableParser.GlyphTableData res = new GlyphTableParser.GlyphTableData();
    // Load first glyph
    GlyphTableParser.Glyph firstGlyph = glyphs[0];
    // Merge items, each padded to four bytes
    int dataLength = 0;
    // The total is computed first so the output array is allocated exactly once.
    for (int gi = 0; gi < glyphs.length; gi++) {
      dataLength += glyphs[gi].size() + 4 - 1 & ~3;
    }
    // New byte arrays are zero-filled, so skipping the padding with setPosition leaves zero bytes
    // between glyphs.
    byte[] data = new byte[dataLength];
    ByteWriter glyphWriter = new ByteWriter(data);
    for (int gi = 0; gi < glyphs.length; gi++) {
      GlyphTableParser.Glyph glyph = glyphs[gi];
      glyph.write(glyphWriter);
      // For a 13-byte glyph this is 3.
      int nullBytes = (glyph.size() + 4 - 1 & ~3) - glyph.size();
      glyphWriter.setPosition(glyphWriter.position + nullBytes);
    }
    res.glyphData = data;
    res.longOffsets = longOffsets;
    // Build offset table
    byte[] locaData = new byte[(glyphs.length + 1) * (longOffsets ? 4 : 2)];
    ByteWriter posData = new ByteWriter(locaData);
    long pos = 0;
    for (int i = 0; i <= glyphs.length; ++i) {
      if (longOffsets) {
        // Store absolute value
        posData.writeUInt32(pos);
      } else {
        // Store divided value
        posData.writeUShort((int)((pos & 0xFFFFFFFFL) / 2));
      }
      pos = (pos & 0xFFFFFFFFL) + ((i < glyphs.length) ? (glyphs[i].size() + 4 - 1 & ~3 & 0xFFFFFFFFL) : 0);
    }
    res.offsetTable = locaData;
    int raw;
    // Start the header values from the first glyph
    res.xMaxValue = firstGlyph.xMax;
    res.yMaxValue = firstGlyph.yMax;
    res.xMinValue = firstGlyph.xMin;
    res.yMinValue = firstGlyph.yMin;
    // Ends as the largest instruction count over all glyphs, compared as an unsigned 16-bit value.
    res.instructionLength = firstGlyph.instructions.length;
    if (firstGlyph instanceof GlyphTableParser.CompositeGlyph) {
      res.componentCount = ((GlyphTableParser.CompositeGlyph) firstGlyph).componentCount;
    }
    // The metrics index matches the glyph index. Extent is left bearing plus glyph width, and
    // right bearing is advance minus left bearing minus width; advance 600, left bearing 50 and a
    // box from 50 to 500 give extent 500 and right bearing 100.
    short firstLeftBearing = metrics.getLeftSideBearing(0);
    raw = metrics.getAdvanceWidth(0);
    short xExtents = (short)(firstLeftBearing + (firstGlyph.xMax - firstGlyph.xMin));
    // The advance is masked to 16 bits so it is treated as unsigned; results are cast back to
    // short and wrap if out of range.
    short firstRightBearing = (short)((raw & 65535) - firstLeftBearing - (firstGlyph.xMax - firstGlyph.xMin));
    // Start the horizontal header values from the first glyph
    res.minLeftBearing = firstLeftBearing;
    res.maxAdvanceWidth = raw;
    res.minRightBearing = firstRightBearing;
    res.maxExtent = xExtents;
    // Process other glyphs
    // process start from index 1
    for (int i = 1; i < glyphs.length; ++i) {
      // Index 0 already seeded every value, so the scan starts at 1.
      GlyphTableParser.Glyph glyph = glyphs[i];
      // Calculate overall XMax
      if (glyph.xMax > res.xMaxValue) {
        res.xMaxValue = glyph.xMax;
      }
      // Calculate overall YMax
      if (glyph.yMax > res.yMaxValue) {
        res.yMaxValue = glyph.yMax;
      }
      // Calculate overall XMin
      if (glyph.xMin < res.xMinValue) {
        res.xMinValue = glyph.xMin;
      }
      // Calculate overall YMin
      if (glyph.yMin < res.yMinValue) {
        res.yMinValue = glyph.yMin;
      }
      // Calculate overall instruction length
      if ((res.instructionLength & 65535) < glyph.instructions.length) {
        res.instructionLength = glyph.instructions.length;
      }
      // If composite, take the largest component count
      if (glyph instanceof GlyphTableParser.CompositeGlyph
          && ((GlyphTableParser.CompositeGlyph) glyph).componentCount > res.componentCount) {
        res.componentCount = ((GlyphTableParser.CompositeGlyph) glyph).componentCount;
      }
      // Calculate extents
      int _raw;
      short _firstLeftBearing = metrics.getLeftSideBearing(i);
      _raw = metrics.getAdvanceWidth(i);
      short _xExtents = (short)(_firstLeftBearing + (glyph.xMax - glyph.xMin));
      short _firstRightBearing = (short)((_raw & 65535) - _firstLeftBearing - (glyph.xMax - glyph.xMin));
      // Horizontal header extremes
      if (_firstLeftBearing < res.minLeftBearing) {
        res.minLeftBearing = _firstLeftBearing;
      }
      if (_firstRightBearing < res.minRightBearing) {
        res.minRightBearing = _firstRightBearing;
      }
      // Advance widths are compared as unsigned 16-bit values.
      if ((_raw & 65535) > (res.maxAdvanceWidth & 65535)) {
        res.maxAdvanceWidth = _raw;
      }
      if (_xExtents > res.maxExtent) {
        res.maxExtent = _xExtents;
      }
    }
    return res;
  }

  /**
   * Reads one glyph's instructions. The push count and code length come from the glyph stream, the
   * push values from the push stream, and the code bytes from the instruction stream. The push
   * values are re-encoded as push opcodes and placed before the codeLength raw code bytes.
   */
  private byte[] readInstructions() {
    int pushCount = readVarUInt(glyphReader);
    int codeLength = readVarUInt(glyphReader);
    byte[] res;
    if ((pushCount & 65535) > 0) {
      // Read push values
      short[] pushed = new short[pushCount & 65535];
      int pos = 0;
      int n = (int) pushCount & 65535;
      // Each pass consumes one marker or value; the bounds check comes first because the marker is
      // peeked straight from pushBytes.
      while (pos < n) {
        if (pushReader.position < 0 || pushReader.position >= pushBytes.length) {
          throw new com.aspose.ms.System.InvalidEnumerationException("Invalid length of glyph push data array");
        }
        // Marker 251 expands to three values: with [a, b] so far and a new value v, the result is
        // [a, b, a, v, a]. It needs two earlier values and room for three more, else it throws.
        if (pushBytes[pushReader.position] == (byte)251) {
          // Value from two places back, a new value, then the same value again
          if (pos < 2 || pos + 3 > n) {
            throw new com.aspose.ms.System.InvalidEnumerationException("Invalid glyph push data");
          }
          short last = pushed[pos - 2];
          pushReader.setPosition(pushReader.position + 1);
          pushed[pos++] = last;
          pushed[pos++] = readVarShort(pushReader);
          pushed[pos++] = last;
        } else if (pushBytes[pushReader.position] == (byte)252) {
          // Same pattern with two new values
          if (pos < 2 || pos + 5 > n) {
            throw new com.aspose.ms.System.InvalidEnumerationException("Invalid glyph push data");
          }
          // With [a, b] so far and new values v and w, the result is [a, b, a, v, a, w, a], so
          // room for five is required.
          short last = pushed[pos - 2];
          pushReader.setPosition(pushReader.position + 1);
          pushed[pos++] = last;
          pushed[pos++] = readVarShort(pushReader);
          pushed[pos++] = last;
          pushed[pos++] = readVarShort(pushReader);
          pushed[pos++] = last;
        } else {
          // Any other byte starts an ordinary variable-length signed value.
          pushed[pos++] = readVarShort(pushReader);
        }
      }
      // Encode pushed values as push instructions
      ObjectList buffer = new ObjectList();
      int[] index;
      // Splits the values into runs, each becoming one push instruction; index is a one-element
      // array that carries the inner loop's stop position out as the next run's start.
      for (int i = 0; i < pushed.length; i = index[0]) {
        index = new int[] {i};
        int mode = 0;
        int instructionStart = index[0];
        ObjectList commandBuffer = new ObjectList(pushed.length << 1);
        // Build commands
        for (; index[0] < pushed.length; ++index[0]) {
          // A single push instruction holds at most 255 values
          if (index[0] - instructionStart >= 255) {
            break;
          }
          // Do with current pushed while it's in the same mode
          if (mode == 0) {
            // Byte mode
            // push byte?
            if (pushed[index[0]] >= 0 && pushed[index[0]] <= 255) {
              commandBuffer.addItem((byte) pushed[index[0]]);
            } else {
              if (instructionStart != index[0]) {
                break;
              }
              // Switch to word mode
              mode = 1;
              appendShort(commandBuffer, pushed[index[0]]);
            }
          } else {
            // Word mode
            // byte value ends the run
            if (pushed[index[0]] >= 0 && pushed[index[0]] <= 255) {
              // A word run ends at the first value that fits in a byte, so byte-range values are
              // never stored as words.
              break;
            }
            appendShort(commandBuffer, pushed[index[0]]);
          }
        }
        // Fill command key
        byte commandCount = (byte)(index[0] - instructionStart);
        byte commandKey;
        // Runs of up to 8 values use one opcode that encodes the count, 176 to 183 for bytes and
        // 184 to 191 for words; longer runs use 64 or 65 followed by a count byte. [3, 300, 7]
        // thus encodes as 176 3, 184 1 44, 176 7.
        if (mode != 0) {
          // PUSHW or NPUSHW
          commandKey = (commandCount & 255) <= 8 ? (byte)(184 + (commandCount & 255) - 1) : (byte)65;
        } else {
          // PUSHB or NPUSHB
          commandKey = (commandCount & 255) <= 8 ? (byte)(176 + (commandCount & 255) - 1) : (byte)64;
        }
        // Append key
        commandBuffer.insertItem(0, commandKey);
        // If not included to key count, append count
        if ((commandCount & 255) > 8) {
          // Inserted right after the opcode so the count precedes the data bytes.
          commandBuffer.insertItem(1, commandCount);
        }
        // Append buffer to result
        buffer.addRange((Collection2) ManagedArray.box((byte[]) ManagedArray.unbox(commandBuffer.toArray(Types.of(byte.class)))));
      }
      // Encoded push instructions
      byte[] dst = (byte[]) ManagedArray.unbox(buffer.toArray(Types.of(byte.class)));
      // Merge with rest instructions
      res = new byte[dst.length + (codeLength & 65535)];
      int di = 0;
      for (int si = 0; si < dst.length; ++si) {
        res[di++] = dst[si];
      }
      for (; di < res.length; ++di) {
        res[di] = instructionReader.readByte();
      }
    } else {
      // No pushed values
      res = new byte[codeLength & 65535];
      int di = 0;
      for (int si = 0; si < (codeLength & 65535); ++si) {
        res[di++] = instructionReader.readByte();
      }
    }
    return res;
  }

  /**
   * High byte first, so 300 becomes 1 then 44.
   */
  private static void appendShort(ObjectList buffer, short val) {
    buffer.addItem((byte)(val >> 8));
    buffer.addItem((byte)(val & 255));
  }

  /**
   * Decodes an unsigned value of one to three bytes. A lead byte up to 252 is the value itself,
   * 255 adds 253 to the next byte, 254 adds 506, and 253 reads a big-endian 16-bit word. For
   * example 255 then 10 gives 263, and 254 then 10 gives 516.
   */
  private static int readVarUInt(ByteReader reader) {
    byte code = reader.readByte();
    int value;
    if (code == (byte) 253) {
      // Word
      value = (reader.readByte() & 255) << 8;
      value |= reader.readByte() & 255;
    } else if (code == (byte) 255) {
      // Byte plus 253
      value = (reader.readByte() & 255) + 253;
    } else if (code == (byte) 254) {
      // Byte plus 506
      value = (reader.readByte() & 255) + 253 * 2;
    } else {
      value = code & 255;
    }
    return value;
  }

  /**
   * Decodes a signed value. Lead byte 253 reads a 16-bit word as a signed short, 250 negates
   * whatever the following bytes decode to, and 255 or 254 add 250 or 500 to the next byte; 250,
   * 255, 5 gives -255. The word form is recognised only as a lead byte, so it cannot take the 250
   * prefix.
   */
  private static short readVarShort(ByteReader reader) {
    byte code = reader.readByte();
    short res = 0;
    if (code == (byte) 253) {
      // Word
      int word = (reader.readByte() & 255) << 8;
      word |= reader.readByte() & 255;
      res = (short) word;
    } else {
      int sign = 1;
      if (code == (byte) 250) {
        // Negative value follows
        sign = -1;
        code = reader.readByte();
      }
      if (code == (byte) 255) {
        // Byte plus 250
        res = (short)((reader.readByte() & 255) + 250);
      } else if (code == (byte) 254) {
        // Byte plus 500
        res = (short)((reader.readByte() & 255) + 250 * 2);
      } else {
        res = (short)(code & 255);
      }
      // Apply sign
      res *= (short) sign;
    }
    return res;
  }

  /**
   * Result of buildGlyphs: glyphData and offsetTable are the rebuilt arrays, longOffsets tells
   * whether offsetTable holds 32-bit byte offsets or 16-bit halves, and the other fields are
   * extremes over all glyphs.
   */
  final static class GlyphTableData {
    public byte[] glyphData;
    public boolean longOffsets;
    public byte[] offsetTable;
    public int instructionLength;
    public int componentCount;
    public short xMinValue;
    public short yMinValue;
    public short xMaxValue;
    public short yMaxValue;
    public short minLeftBearing;
    public short minRightBearing;
    public int maxAdvanceWidth;
    public short maxExtent;
  }

  /**
   * Mutable pair of shorts used for deltas, running positions and box corners; copy returns an
   * independent instance.
   */
  final static class Point2 extends com.aspose.ms.util.AbstractBox {
    public Point2() {}

    public Point2(short _x, short _y) {
      this.x = _x;
      this.y = _y;
    }

    private void copyTo(GlyphTableParser.Point2 tg) {
      tg.x = this.x;
      tg.y = this.y;
    }

    public final GlyphTableParser.Point2 copy() {
      GlyphTableParser.Point2 r = new GlyphTableParser.Point2();
      this.copyTo(r);
      return r;
    }

    @Override
    public final Object clone() {
      return this.copy();
    }

    public short x;

    public short y;

    /**
     * Equal only to another Point2 with the same x and y; null and other types give false.
     */
    @Override
    public final boolean equals(Object obj) {
      if (aspose.pcl.render.NumberParser.referenceEquals(null, obj)) {
        return false;
      }
      if (aspose.pcl.render.NumberParser.referenceEquals(this, obj)) {
        return true;
      }
      if (!(obj instanceof GlyphTableParser.Point2)) {
        return false;
      }
      GlyphTableParser.Point2 other = ((GlyphTableParser.Point2) obj);
      return other.x == this.x && other.y == this.y;
    }

    /**
     * Clone and CloneTo mirror clone and copyTo; CloneTo needs a Point2 target, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object Clone() {
      return this.copy();
    }

    @Override
    public final void CloneTo(Object t) {
      this.copyTo(((GlyphTableParser.Point2) t));
    }
  }

  /**
   * Holds a simple glyph's contour end points and its relative x and y coordinates.
   */
  final static class SimpleGlyph extends GlyphTableParser.Glyph {
    public int[] endPoints;
    public short[] xCoords;
    public short[] yCoords;

    private SimpleGlyph() {}

    /**
     * Serialized byte count: 10 header bytes, two per end point, two for the instruction length,
     * the instructions, one per flag and two per coordinate. One contour with 4 points and no
     * instructions gives 10+2+2+0+4+8+8 = 34. A glyph with no contours counts as zero and write
     * emits nothing, so its offset entry equals the next one.
     */
    @Override
    public final int size() {
      return this.contourCount > 0 ? 10 + (endPoints.length << 1) +
                                              2 + instructions.length +
                                              flags.length + (xCoords.length << 1) +
                                              (yCoords.length << 1) : 0;
    }

    @Override
    public final void write(ByteWriter writer) {
      if (this.contourCount > 0) {
        // Contours
        writer.writeShort(this.contourCount);
        // Bounding box
        writer.writeShort(this.xMin);
        writer.writeShort(this.yMin);
        writer.writeShort(this.xMax);
        writer.writeShort(this.yMax);
        // Simple glyph
        // End points of contours
        for (int c = 0; c < endPoints.length; ++c) {
          writer.writeUShort(endPoints[c]);
        }
        // instruction length as ushort
        writer.writeUShort(instructions.length);
        for (int i = 0; i < instructions.length; ++i) {
          writer.writeByte(instructions[i]);
        }
        // Store flags
        for (int i = 0; i < flags.length; ++i) {
          writer.writeByte(flags[i]);
        }
        // Store coordinates short
        for (int i = 0; i < xCoords.length; ++i) {
          writer.writeShort(xCoords[i]);
        }
        // Store coordinates short
        for (int i = 0; i < yCoords.length; ++i) {
          writer.writeShort(yCoords[i]);
        }
      }
    }
  }

  /**
   * Composite glyph whose flags array holds the raw component records; contourCount is fixed at
   * -1, so write emits a negative count.
   */
  final static class CompositeGlyph extends GlyphTableParser.Glyph {
    public CompositeGlyph() {
      this.contourCount = -1;
    }

    /**
     * Number of component records counted while walking the glyph stream.
     */
    public int componentCount;

    /**
     * Writes the header, the copied records, then a 16-bit instruction length and the
     * instructions, matching the base size().
     */
    @Override
    public final void write(ByteWriter writer) {
      // Contours
      writer.writeShort(this.contourCount);
      // Bounding box
      writer.writeShort(this.xMin);
      writer.writeShort(this.yMin);
      writer.writeShort(this.xMax);
      writer.writeShort(this.yMax);
      // Component records, then instructions
      for (int i = 0; i < flags.length; ++i) {
        writer.writeByte(flags[i]);
      }
      writer.writeUShort(instructions.length);
      for (int i = 0; i < instructions.length; ++i) {
        writer.writeByte(instructions[i]);
      }
    }
  }

  /**
   * Common header and byte content for both glyph kinds; the private constructor limits subclasses
   * to the classes nested in this file's outer class.
   */
  abstract static class Glyph {
    public short contourCount;

    public short xMin;

    public short yMin;

    public short xMax;

    public short yMax;

    public byte[] flags;

    public byte[] instructions;

    private Glyph() {}

    /**
     * Used as is by CompositeGlyph: 10 header bytes, the record bytes, a two-byte instruction
     * length and the instructions.
     */
    public int size() {
      return 10 + flags.length + 2 + instructions.length;
    }

    public abstract void write(ByteWriter writer);
  }
}
