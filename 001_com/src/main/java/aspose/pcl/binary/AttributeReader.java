/*
 * Decodes a binary stream of tagged operand values, attribute identifiers, operator bytes and
 * embedded data into command objects, then feeds each command's sub-commands to the parser's
 * command queue. readByteOrder reads the stream header and sets a static byte order.
 * createDataInput and convertToFloats use that order to pick a big- or little-endian reader.
 * readAttributes loops over tag bytes: a data-type tag builds an operand in currentAttribute, and
 * an attribute-ID tag labels that operand and pushes it onto attributeStack. An operator tag makes
 * beginElement queue the previous command's sub-commands, instantiate the class registered for
 * that byte and give it the stacked attributes, while embedded data blocks are attached to the
 * command built last.
 */
package aspose.pcl.binary;

import aspose.pcl.commands.xl.attribute.MiterLimit;
import aspose.pcl.commands.xl.attribute.NeutralAxis;
import aspose.pcl.commands.xl.attribute.PageDefaultCtm;
import aspose.pcl.commands.xl.attribute.PageOrigin;
import aspose.pcl.commands.xl.attribute.PageRotation;
import aspose.pcl.commands.xl.attribute.PageScale;
import aspose.pcl.commands.xl.attribute.PathToClip;
import aspose.pcl.commands.xl.attribute.PatternTransparency;
import aspose.pcl.commands.xl.attribute.PenSource;
import aspose.pcl.commands.xl.attribute.PenWidth;
import aspose.pcl.commands.xl.attribute.RasterOperation;
import aspose.pcl.commands.xl.attribute.SourceTransparency;
import aspose.pcl.attribute.ImagePalette;
import aspose.pcl.attribute.ObjectTypeSetting;
import aspose.pcl.attribute.ColorTreatmentSetting;
import aspose.pcl.attribute.MoveAbsolute;
import aspose.pcl.attribute.MoveRelative;
import aspose.pcl.attribute.PlotFlush;
import aspose.pcl.attribute.FillModeSetting;
import aspose.pcl.attribute.FontSetting;
import aspose.pcl.attribute.DitherSetting;
import aspose.pcl.attribute.LineCap;
import aspose.pcl.attribute.LineDash;
import aspose.pcl.attribute.LineJoin;
import aspose.pcl.attribute.SaveStateAttribute;
import aspose.pcl.attribute.RestoreStateAttribute;
import aspose.pcl.attribute.ObjectTypeAttribute;
import aspose.pcl.attribute.BrushColorAttribute;
import aspose.pcl.attribute.CharAngleAttribute;
import aspose.pcl.attribute.WritingModeAttribute;
import aspose.pcl.attribute.CharBoldAttribute;
import aspose.pcl.attribute.CharScaleAttribute;
import aspose.pcl.attribute.CharShearAttribute;
import aspose.pcl.attribute.ClipRegion;
import aspose.pcl.attribute.ClipMode;
import aspose.pcl.attribute.ClipBoundingBox;
import aspose.pcl.attribute.ClipRegionClose;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;
import aspose.pcl.commands.basic.DataSourceCommand;
import aspose.pcl.commands.xl.basic.NoOpCommand;
import aspose.pcl.pagesetup.PageSetup;
import aspose.pcl.pagesetup.Units;
import aspose.pcl.pagesetup.Comment;
import aspose.pcl.pagesetup.Copies2;
import aspose.pcl.pagesetup.EndPage;
import aspose.pcl.shapes.ArcTo;
import aspose.pcl.shapes.BezierCurve;
import aspose.pcl.shapes.BezierCurveClosed;
import aspose.pcl.shapes.EllipticArc;
import aspose.pcl.shapes.EllipticArcClosed;
import aspose.pcl.shapes.Rectangle2;
import aspose.pcl.shapes.RectangleClosed;
import aspose.pcl.shapes.Polyline;
import aspose.pcl.shapes.PolygonCommand;
import aspose.pcl.shapes.DefaultStateCommand;
import aspose.pcl.shapes.FlushPlotCommand;
import aspose.pcl.shapes.ArcCommand;
import aspose.pcl.shapes.FilledArcCommand;
import aspose.pcl.shapes.RectangleCommand;
import aspose.pcl.shapes.FilledRectangleCommand;
import aspose.pcl.shapes.EllipseCommand;
import aspose.pcl.shapes.FilledEllipseCommand;
import aspose.pcl.raster.RasterSetupCommand;
import aspose.pcl.raster.RasterSetupExtCommand;
import aspose.pcl.raster.BeginScanCommand;
import aspose.pcl.raster.ScanSetupCommand;
import aspose.pcl.raster.RasterEndCommand;
import aspose.pcl.raster.RasterBlockCommand;
import aspose.pcl.raster.RasterBlockSecondCommand;
import aspose.pcl.raster.ScanLinesCommand;
import aspose.pcl.stream.check.StreamNameMatcher;
import aspose.pcl.stream.check.NoOpStreamCheck;
import aspose.pcl.stream.check.StreamNameVerifier;
import aspose.pcl.stream.check.StreamLengthVerifier;
import aspose.pcl.stream.check.StreamNameReader;
import aspose.pcl.font.op.FontNameSetter;
import aspose.pcl.font.op.FontNameFormatSetter;
import aspose.pcl.font.op.FontLoader;
import aspose.pcl.font.op.FontUnloader;
import aspose.pcl.font.op.CharCodeSetter;
import aspose.pcl.font.op.FontHeaderLengthCheck;
import aspose.pcl.font.op.FontNameRemover;
import aspose.pcl.font.op.TextDataSetter;
import aspose.pcl.font.op.TextDataSetterVertical;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeIdMap;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.ByteArrayOperand;
import aspose.pcl.attribute2.DataType;
import aspose.pcl.attribute2.FloatArrayOperand;
import aspose.pcl.attribute2.FloatBoxOperand;
import aspose.pcl.attribute2.FloatOperand;
import aspose.pcl.attribute2.FloatPairOperand;
import aspose.pcl.attribute2.FloatPointOperand;
import aspose.pcl.attribute2.FloatRectOperand;
import aspose.pcl.attribute2.IntArrayOperand;
import aspose.pcl.attribute2.IntOperand;
import aspose.pcl.attribute2.IntegerFormat;
import aspose.pcl.composer.Composer;
import aspose.pcl.exception.UnknownOperationException;
import aspose.pcl.font2.LittleEndianInputStream;
import aspose.pcl.parser.PCLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public final class AttributeReader extends BaseCommandHandler {
	/**
	 * Shared by all instances and by the static helpers: readByteOrder overwrites it and
	 * createDataInput reads it, so a header parsed for one stream changes how every later stream
	 * is decoded. It stays little-endian until a header selects big-endian.
	 */
	private static ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN; 
    public AttributeReader(PCLParser<? extends Composer> parser) {
        // The parser given here is the one whose command queue sendCommands later fills.
        super(parser);
    }
    
    /**
     * Reads byte order, encoding and version numbers.
     * @param stream InputStream
     * @return the byte order of the stream
     */
    public final ByteOrder readByteOrder(InputStream stream) {
        StringBuilder versionString = new StringBuilder();
        int c;
        
        try {
            // reading byte order
            int byteOrderByte = stream.read();
            // The first header byte selects the order: ')' gives little-endian and '(' gives
            // big-endian.
            if (byteOrderByte == ')') {
            	byteOrder = ByteOrder.LITTLE_ENDIAN;
            } else if (byteOrderByte == '(') {
            	byteOrder = ByteOrder.BIG_ENDIAN;
            } else {
                // Despite the message, any other byte leaves byteOrder unchanged, which is
                // little-endian only if no earlier header chose big-endian.
                System.out.println("Byte order is uncknown: " + (char)byteOrderByte + ". Use LittleEndian reading.");
            }
            
            // skip one unknown byte
            stream.read();
            
            // read until LF or end of stream
            while ((c = stream.read()) != '\n' && c != -1) { versionString.append((char) c); }
        } catch (IOException e) {
            rethrow(e);
        }
        
        // The rest of the header line is split on ';'. The first field is discarded and the next
        // two must parse as integers, otherwise NoSuchElementException or NumberFormatException
        // ends the call. For a line "X;2;1" the fields are "X", 2 and 1. The numbers are not kept,
        // so the lasting effects are the new byteOrder and a stream position just past the line
        // feed, or at end of stream.
        StringTokenizer tok = new StringTokenizer(versionString.toString(), ";");
        // reading encoding and version
        tok.nextToken();
        Integer.parseInt(tok.nextToken());
        Integer.parseInt(tok.nextToken());
        // The static field is returned, so after an unrecognised first byte the caller gets
        // whatever order was already in force.
        return byteOrder;
    }
    
    /**
     * Reads all instructions from stream and evaluates them.
     *
     * @param input input of commands and attributes.
     */
    public final boolean readAttributes(DataInput input) {
        int unsignedByte;
        try {
            int i = 0;
            // Reading stops when readUnsignedByte throws EOFException at end of input, which is
            // caught below, or when an escape byte makes the method return early.
            while((unsignedByte = input.readUnsignedByte()) != -1) {
                // Byte 0x1b hands control back. The current command's sub-commands are queued, and
                // the stream is reset to the mark placed at the end of the previous iteration,
                // just before this byte, so the escape byte stays unread in the stream. input must
                // be a FilterInputStream, because the cast throws ClassCastException otherwise.
                if (unsignedByte == 0x1b) {
                    sendCommands();
                    ((FilterInputStream)input).reset();
                    return true;
                }
                // Tag bytes fall into four ranges: 0x41–0xbf operators, 0xc0–0xf7 operand data
                // types, 0xf8–0xf9 attribute identifiers and 0xfa–0xfb embedded data. Any other
                // byte except 0x1b is passed over with no effect apart from moving the mark.
                if (unsignedByte >= 0x41 && unsignedByte <= 0xbf) { // begin base command
                    // send pending sub-commands and start a new command
                    beginElement(unsignedByte);
                } else if (unsignedByte >= 0xc0 && unsignedByte <= 0xf7) { // begin of attribute value
                           // Each data-type tag is followed directly by its value in the stream's
                           // byte order. The decoded operand stays in currentAttribute until an
                           // attribute-ID tag claims it, and a second value arriving before an ID
                           // replaces the first.
                           if (unsignedByte == DataType.REAL32.getCode()) {
                                    FloatOperand floatAttributeValue = new FloatOperand();
                                    // A single 32-bit float. Every multi-byte read below follows
                                    // the order the DataInput implementation was built with.
                                    float fVal = input.readFloat();
                                    floatAttributeValue.value = fVal;
                                    currentAttribute = floatAttributeValue;
                               } else if (unsignedByte == DataType.REAL32_ARRAY.getCode()) {
                                    FloatArrayOperand float32ArrayAttributeValue = new FloatArrayOperand();
                                    // Arrays carry their own length prefix, read by
                                    // readArrayLength, followed by that many elements; a length of
                                    // 0 yields an empty array. For example, a UBYTE length of 3
                                    // followed by twelve bytes fills a float[3].
                                    int tmp = readArrayLength(input);
                                    float []zfVal = new float[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        float zfValFl = input.readFloat();
                                        zfVal[j] = zfValFl;
                                    }
                                    float32ArrayAttributeValue.values = zfVal;
                                    currentAttribute = float32ArrayAttributeValue;
                               }else if (unsignedByte == DataType.REAL32_BOX.getCode()) {
                                    // Boxes are always read in the order left, bottom, right, top,
                                    // whatever the element size.
                                    FloatBoxOperand float32BoxAttributeValue = new FloatBoxOperand();
                                    float left = input.readFloat();
                                    float bottom = input.readFloat();
                                    float right = input.readFloat();
                                    float top = input.readFloat();
                                    float32BoxAttributeValue.left = left;
                                    float32BoxAttributeValue.bottom = bottom;
                                    float32BoxAttributeValue.right = right;
                                    float32BoxAttributeValue.top = top;
                                    currentAttribute = float32BoxAttributeValue;
                               } else if (unsignedByte == DataType.REAL32_XY.getCode()) {
                                    // Pairs are read x first, then y.
                                    FloatPairOperand float32PointAttributeValue = new FloatPairOperand();
                                    float x = input.readFloat();
                                    float y = input.readFloat();
                                    float32PointAttributeValue.xCoord = x;
                                    float32PointAttributeValue.yCoord = y;
                                    currentAttribute = float32PointAttributeValue;
                                } else if (unsignedByte == DataType.SINT16.getCode()) {
                                    IntOperand fsint16AttributeValue = new IntOperand(DataType.SINT16);
                                    // readShort already returns a signed 16-bit value, so the
                                    // bytes 0xFF 0xFF decode to -1 in either byte order.
                                    short sint16Val = (short) input.readShort();
                                    fsint16AttributeValue.value = sint16Val;
                                    currentAttribute = fsint16AttributeValue;
                                } else if (unsignedByte == DataType.SINT16_ARRAY.getCode()) {
                                    IntArrayOperand sint16ArrayAttributeValue = new IntArrayOperand(DataType.SINT16_ARRAY);
                                    int tmp = readArrayLength(input);
                                    int []zfVal = new int[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        int zfValFl = input.readShort();
                                        zfVal[j] = zfValFl;
                                    }
                                    sint16ArrayAttributeValue.values = zfVal;
                                    currentAttribute = sint16ArrayAttributeValue;
                                } else if (unsignedByte == DataType.SINT16_BOX.getCode()) {
                                    // Integer boxes and points are stored in FloatRectOperand and
                                    // FloatPointOperand, built with the integer DataType that was
                                    // read, so the tag travels with the value.
                                    FloatRectOperand SINT16BoxAttributeValue = new FloatRectOperand(DataType.SINT16_BOX);
                                    short left = (short) input.readShort();
                                    short bottom = (short) input.readShort();
                                    short right = (short) input.readShort();
                                    short top = (short) input.readShort();
                                    SINT16BoxAttributeValue.left = left;
                                    SINT16BoxAttributeValue.bottom = bottom;
                                    SINT16BoxAttributeValue.right = right;
                                    SINT16BoxAttributeValue.top = top;
                                    currentAttribute = SINT16BoxAttributeValue;
                                } else if (unsignedByte == DataType.SINT16_XY.getCode()) {
                                    FloatPointOperand SINT16XyPointAttributeValue = new FloatPointOperand(DataType.SINT16_XY);
                                    short x = (short) input.readShort();
                                    short y = (short) input.readShort();
                                    SINT16XyPointAttributeValue.xCoord = x;
                                    SINT16XyPointAttributeValue.yCoord = y;
                                    currentAttribute = SINT16XyPointAttributeValue;
                                } else if (unsignedByte == DataType.SINT32.getCode()) {
                                    IntOperand sint32AttributeValue = new IntOperand(DataType.SINT32);
                                    // Four bytes combined into a signed int.
                                    int sint32Val = input.readInt();
                                    sint32AttributeValue.value = sint32Val;
                                    currentAttribute = sint32AttributeValue;
                                } else if (unsignedByte == DataType.SINT32_ARRAY.getCode()) {
                                    IntArrayOperand sint32ArrayAttributeValue = new IntArrayOperand(DataType.SINT32_ARRAY);
                                    int tmp = readArrayLength(input);
                                    int []zfVal = new int[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        int zfValFl = input.readInt();
                                        zfVal[j] = zfValFl;
                                    }
                                    sint32ArrayAttributeValue.values = zfVal;
                                    currentAttribute = sint32ArrayAttributeValue;
                                } else if (unsignedByte == DataType.SINT32_BOX.getCode()) {
                                    FloatRectOperand SINT32BoxAttributeValue = new FloatRectOperand(DataType.SINT32_BOX);
                                    int left = input.readInt();
                                    int bottom = input.readInt();
                                    int right = input.readInt();
                                    int top = input.readInt();
                                    SINT32BoxAttributeValue.left = left;
                                    SINT32BoxAttributeValue.bottom = bottom;
                                    SINT32BoxAttributeValue.right = right;
                                    SINT32BoxAttributeValue.top = top;
                                    currentAttribute = SINT32BoxAttributeValue;
                                } else if (unsignedByte == DataType.SINT32_XY.getCode()) {
                                    FloatPointOperand SINT32XyPointAttributeValue = new FloatPointOperand(DataType.SINT32_XY);
                                    int x = input.readInt();
                                    int y = input.readInt();
                                    SINT32XyPointAttributeValue.xCoord = x;
                                    SINT32XyPointAttributeValue.yCoord = y;
                                    currentAttribute = SINT32XyPointAttributeValue;
                                } else if (unsignedByte == DataType.UBYTE.getCode()) {
                                    IntOperand ubyteAttributeValue = new IntOperand(DataType.UBYTE);
                                    // One unsigned byte, in the range 0–255.
                                    int ubyteVal = input.readUnsignedByte();
                                    ubyteAttributeValue.value = ubyteVal;
                                    currentAttribute = ubyteAttributeValue;
                                } else if (unsignedByte == DataType.UBYTE_ARRAY.getCode()) {
                                    ByteArrayOperand ubyteArrayAttributeValue = new ByteArrayOperand(DataType.UBYTE_ARRAY);
                                    int tmp = readArrayLength(input);
                                    byte []zfVal = new byte[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        int zfValFl = input.readUnsignedByte();
                                        // Each element is narrowed to a Java byte, so values above
                                        // 127 are stored as negative numbers: 200 becomes -56, and
                                        // a reader must mask with 0xFF to get 200 back.
                                        zfVal[j] = (byte)zfValFl;
                                    }
                                    ubyteArrayAttributeValue.data = zfVal;
                                    currentAttribute = ubyteArrayAttributeValue;
                                } else if (unsignedByte == DataType.UBYTE_BOX.getCode()) {
                                    FloatRectOperand UBoxBoxAttributeValue = new FloatRectOperand(DataType.UBYTE_BOX);
                                    // Each side takes one unsigned byte, so the box occupies
                                    // exactly four bytes after its tag.
                                    int left = input.readUnsignedByte();
                                    int bottom = input.readUnsignedByte();
                                    int right = input.readUnsignedByte();
                                    int top = input.readUnsignedByte();
                                    UBoxBoxAttributeValue.left = left;
                                    UBoxBoxAttributeValue.bottom = bottom;
                                    UBoxBoxAttributeValue.right = right;
                                    UBoxBoxAttributeValue.top = top;
                                    currentAttribute = UBoxBoxAttributeValue;
                                } else if (unsignedByte == DataType.UBYTE_XY.getCode()) {
                                    FloatPointOperand UBoxXyPointAttributeValue = new FloatPointOperand(DataType.UBYTE_XY);
                                    int x = input.readUnsignedByte();
                                    int y = input.readUnsignedByte();
                                    UBoxXyPointAttributeValue.xCoord = x;
                                    UBoxXyPointAttributeValue.yCoord = y;
                                    currentAttribute = UBoxXyPointAttributeValue;
                                } else if (unsignedByte == DataType.UINT16.getCode()) {
                                    IntOperand uint16AttributeValue = new IntOperand(DataType.UINT16);
                                    // The unsigned 16-bit read gives 0–65535; the bytes 0xFF 0xFF
                                    // give 65535, not -1.
                                    int uint16Val = input.readUnsignedShort();
                                    uint16AttributeValue.value = uint16Val;
                                    currentAttribute = uint16AttributeValue;
                                } else if (unsignedByte == DataType.UINT16_ARRAY.getCode()) {
                                    IntArrayOperand uint16ArrayAttributeValue = new IntArrayOperand(DataType.UINT16_ARRAY);
                                    int tmp = readArrayLength(input);
                                    int []zfVal = new int[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        int zfValFl = input.readUnsignedShort();
                                        zfVal[j] = zfValFl;
                                    }
                                    uint16ArrayAttributeValue.values = zfVal;
                                    currentAttribute = uint16ArrayAttributeValue;
                                } else if (unsignedByte == DataType.UINT16_BOX.getCode()) {
                                    FloatRectOperand UINT16BoxAttributeValue = new FloatRectOperand(DataType.UINT16_BOX);
                                    // Four unsigned 16-bit sides, eight bytes in all.
                                    int left = input.readUnsignedShort();
                                    int bottom = input.readUnsignedShort();
                                    int right = input.readUnsignedShort();
                                    int top = input.readUnsignedShort();
                                    UINT16BoxAttributeValue.left = left;
                                    UINT16BoxAttributeValue.bottom = bottom;
                                    UINT16BoxAttributeValue.right = right;
                                    UINT16BoxAttributeValue.top = top;
                                    currentAttribute = UINT16BoxAttributeValue;
                                } else if (unsignedByte == DataType.UINT16_XY.getCode()) {
                                    FloatPointOperand UINT16BoxXyPointAttributeValue = new FloatPointOperand(DataType.UINT16_XY);
                                    int x = input.readUnsignedShort();
                                    int y = input.readUnsignedShort();
                                    UINT16BoxXyPointAttributeValue.xCoord = x;
                                    UINT16BoxXyPointAttributeValue.yCoord = y;
                                    currentAttribute = UINT16BoxXyPointAttributeValue;
                                } else if (unsignedByte == DataType.UINT32.getCode()) {
                                    IntOperand uint32AttributeValue = new IntOperand(DataType.UINT32);
                                    int uint32Val = input.readInt();
                                    uint32AttributeValue.value = uint32Val;
                                    currentAttribute = uint32AttributeValue;
                                } else if (unsignedByte == DataType.UINT32_ARRAY.getCode()) {
                                    IntArrayOperand uint32ArrayAttributeValue = new IntArrayOperand(DataType.UINT32_ARRAY);
                                    int tmp = readArrayLength(input);
                                    int []zfVal = new int[tmp];
                                    for (int j = 0; j < tmp; j++) {
                                        int zfValFl = input.readInt();
                                        zfVal[j] = zfValFl;
                                    }
                                    uint32ArrayAttributeValue.values = zfVal;
                                    currentAttribute = uint32ArrayAttributeValue;
                                } else if (unsignedByte == DataType.UINT32_BOX.getCode()) {
                                    FloatRectOperand UINT32BoxAttributeValue = new FloatRectOperand(DataType.UINT32_BOX);
                                    int left = input.readInt();
                                    int bottom = input.readInt();
                                    int right = input.readInt();
                                    int top = input.readInt();
                                    UINT32BoxAttributeValue.left = left;
                                    UINT32BoxAttributeValue.bottom = bottom;
                                    UINT32BoxAttributeValue.right = right;
                                    UINT32BoxAttributeValue.top = top;
                                    currentAttribute = UINT32BoxAttributeValue;
                                } else if (unsignedByte == DataType.UINT32_XY.getCode()) {
                                    FloatPointOperand UINT32XyPointAttributeValue = new FloatPointOperand(DataType.UINT32_XY);
                                    int x = input.readInt();
                                    int y = input.readInt();
                                    UINT32XyPointAttributeValue.xCoord = x;
                                    UINT32XyPointAttributeValue.yCoord = y;
                                    currentAttribute = UINT32XyPointAttributeValue;
                                } else {
                                    // A code in 0xc0–0xf7 that matches no DataType constant raises
                                    // an unchecked exception. None of the catch clauses below
                                    // handles it, so it leaves readAttributes.
                                    String errMessage = "Invalid attribute value type: " + Integer.toHexString(unsignedByte);
                                    throw new RuntimeException(errMessage);
                                }
                    // attributes identifiers
                } else if (unsignedByte >= 0xf8 && unsignedByte <= 0xf9) {
                    // An identifier must follow a value; an identifier with no pending value is a
                    // stream error.
                    if (currentAttribute == null) {
                        throw new IllegalStateException("Current Attribute is null.");
                    }
                    int id;
                    // The ID is one unsigned byte for ATTR_UBYTE or an unsigned 16-bit value for
                    // ATTR_UINT16, in the stream's byte order.
                    if (unsignedByte == DataType.ATTR_UBYTE.getCode()) {
                        id = input.readUnsignedByte();
                    } else if (unsignedByte == DataType.ATTR_UINT16.getCode()) {
                        id = input.readUnsignedShort();
                    } else {
                        throw new RuntimeException("Invalid type of attribute ID: " + Integer.toHexString(unsignedByte));
                    }
                    // An unknown code only prints a notice. The value is still pushed, with a null
                    // ID, so the next command receives it anyway.
                    AttributeId attrId = AttributeIdMap.forCode(id);
                    if (attrId == null)
                    	System.out.println("Unknown Attribute ID: " + id);
                    currentAttribute.setAttributeId(attrId);
                    // push inserts at the head of the LinkedList, so the stack holds attributes
                    // newest first when beginElement passes it to applyAll. currentAttribute is
                    // cleared afterwards so that the next ID needs a fresh value.
                    attributeStack.push(currentAttribute);
                    currentAttribute = null;
                } else if (unsignedByte >= 0xfa && unsignedByte <= 0xfb) {
                    // embedded data
                    int dataLength;
                    // The length is one unsigned byte for EMBEDDED_DATA_BYTE or a 32-bit int for
                    // EMBEDDED_DATA. A 32-bit length with its top bit set arrives negative, and
                    // readEmbeddedData rejects it.
                    if (unsignedByte == DataType.EMBEDDED_DATA_BYTE.getCode()) {
                        dataLength = input.readUnsignedByte();
                    } else if (unsignedByte == DataType.EMBEDDED_DATA.getCode()) {
                        dataLength = input.readInt();
                    } else {
                        throw new RuntimeException("Invalid type of embedded data length: " + Integer.toHexString(unsignedByte));
                    }
                    byte[] data = readEmbeddedData(input, dataLength);
                    // The bytes go to the command built most recently. If there is none, they are
                    // still consumed, which keeps the stream aligned on the next tag, and then
                    // dropped.
                    if (currentElement != null) currentElement.setData(data);
                }
                ((FilterInputStream)input).mark(1);
            }
        } catch (EOFException e) {
        	// End of input is the normal exit, and the method still returns true. The last
        	// command's sub-commands are queued only when another operator or an escape byte
        	// arrives.
        	System.out.println("The end of file is reached");
        } catch (IOException e) {
            // Checked failures other than end of input are handed to the inherited rethrow helper.
            rethrow(e);
        } catch (IllegalAccessException ex) {
            rethrow(ex);
        } catch (InstantiationException ex) {
            rethrow(ex);
        } catch (InterruptedException e) {
            rethrow(e);
        }
        // true is returned on both normal paths, escape byte and end of input. Unchecked
        // exceptions raised while decoding propagate to the caller.
        return true;
    }

    /**
     * Sends the sub-commands of the current command to the parser queue, then creates a new command
     * and assigns the collected attributes to it.
     *
     * @param unsignedByte a byte which declares a command
     * @throws IOException              declared for command processing
     * @throws IllegalAccessException   error creating command instance, if the command class, the no-args constructor
     *                                  or the instance are inaccessible
     * @throws InstantiationException   error creating command instance, the object cannot be instantiated.
     * @throws InterruptedException     error placing sub-commands to the parser queue
     */
    private synchronized void beginElement(int unsignedByte) throws IOException, IllegalAccessException, InstantiationException, InterruptedException
    {
        // The previous command's sub-commands are queued before currentElement is replaced, which
        // keeps the queue in stream order.
        sendCommands();
        Class commandClass = typeClasses.get(unsignedByte);
        // An operator byte with no registered class is recorded in the static unsupportedTypes
        // set. currentElement is cleared before the throw, so embedded data that follows is not
        // attached to the previous command. The pending attributes stay in the stack.
        if (commandClass == null) {
            unsupportedTypes.add(unsignedByte);
            currentElement = null;
            throw new UnknownOperationException (Integer.toHexString(unsignedByte));
        }
        // create command
        BaseCommand command = (BaseCommand) commandClass.newInstance();
        // fill with attributes
        command.applyAll(attributeStack);
        currentElement = command;        
        // reset values to initial ones 
        attributeStack.clear();
        // A value that was read without an ID before this operator is dropped here.
        currentAttribute = null;
    }

    /**
     * Reads exactly length bytes with readFully in pieces of at most 8192, so the output buffer
     * grows only as data arrives and is not sized from the declared length up front. For example,
     * length 20000 is read as 8192, 8192 and 3616 bytes. A length of 0 returns an empty array
     * without reading, and a stream that ends early raises EOFException from readFully.
     */
    private static byte[] readEmbeddedData(DataInput input, int length) throws IOException
    {
        if (length < 0) {
            // The length is printed as unsigned, so -1 shows as 4294967295, the 32-bit value that
            // was read.
            throw new RuntimeException("Invalid embedded data length: " + (length & 0xFFFFFFFFL));
        }
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            input.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Reads the length prefix of an array operand. A type byte must equal the UBYTE code, giving a
     * length of 0–255, or the UINT16 code, giving 0–65535, and the length follows in that size.
     * Any other type byte throws an unchecked exception.
     */
    private static int readArrayLength(DataInput input) throws IOException 
    {
        int arrayLengthType = input.readUnsignedByte();
        int len = 0;
        if (arrayLengthType == DataType.UBYTE.getCode()) {
            len = input.readUnsignedByte();
        } else if (arrayLengthType == DataType.UINT16.getCode()) {
            len = input.readUnsignedShort();
        } else {
            throw new RuntimeException("Invalid type of array length: " + Integer.toHexString(arrayLengthType));
        }
        return len;
    }

    @Override
    protected final void registerCommands() {
        // Maps each operator byte to the command class beginElement instantiates. Every key lies
        // in 0x41–0xbf, the range readAttributes routes to beginElement, so a byte in that range
        // that is missing here makes beginElement throw. A fresh map is built on each call, and a
        // repeated key keeps only the later class.
        typeClasses = new HashMap<Integer, Class<? extends BaseCommand>>();
        typeClasses.put(0x49, NoOpCommand.class);
        typeClasses.put(0x48, DataSourceCommand.class);
        typeClasses.put(0x60, SaveStateAttribute.class);
        typeClasses.put(0x61, RestoreStateAttribute.class);
        typeClasses.put(0x94, ObjectTypeAttribute.class);
        typeClasses.put(0x63, BrushColorAttribute.class);
        typeClasses.put(0x64, CharAngleAttribute.class);
        typeClasses.put(0x56, WritingModeAttribute.class);
        typeClasses.put(0x7d, CharBoldAttribute.class);
        typeClasses.put(0x65, CharScaleAttribute.class);
        typeClasses.put(0x66, CharShearAttribute.class);
        typeClasses.put(0x67, ClipRegion.class);
        typeClasses.put(0x7f, ClipMode.class);
        typeClasses.put(0x68, ClipBoundingBox.class);
        typeClasses.put(0x62, ClipRegionClose.class);
        // Written fully qualified because a second class named NewPath, from the shapes package,
        // is registered at 0x84.
        typeClasses.put(0x69, aspose.pcl.commands.xl.attribute.NewPath.class);
        typeClasses.put(0x6a, ImagePalette.class);
        typeClasses.put(0x92, ObjectTypeSetting.class);
        typeClasses.put(0x58, ColorTreatmentSetting.class);
        typeClasses.put(0x6b, MoveAbsolute.class);
        typeClasses.put(0x6c, MoveRelative.class);
        typeClasses.put(0x57, PlotFlush.class);
        typeClasses.put(0x6e, FillModeSetting.class);
        typeClasses.put(0x6f, FontSetting.class);
        typeClasses.put(0x6d, DitherSetting.class);
        typeClasses.put(0x71, LineCap.class);
        typeClasses.put(0x70, LineDash.class);
        typeClasses.put(0x72, LineJoin.class);
        typeClasses.put(0x73, MiterLimit.class);
        typeClasses.put(0x7e, NeutralAxis.class);
        typeClasses.put(0x74, PageDefaultCtm.class);
        typeClasses.put(0x75, PageOrigin.class);
        typeClasses.put(0x76, PageRotation.class);
        typeClasses.put(0x77, PageScale.class);
        typeClasses.put(0x80, PathToClip.class);
        typeClasses.put(0x78, PatternTransparency.class);
        typeClasses.put(0x79, PenSource.class);
        typeClasses.put(0x7a, PenWidth.class);
        typeClasses.put(0x7b, RasterOperation.class);
        typeClasses.put(0x7c, SourceTransparency.class);
        typeClasses.put(0x43, PageSetup.class);
        typeClasses.put(0x41, Units.class);
        typeClasses.put(0x47, Comment.class);
        typeClasses.put(0x44, Copies2.class);
        typeClasses.put(0x42, EndPage.class);
        // Polygon commands
        typeClasses.put(0x91, ArcTo.class);
        typeClasses.put(0x93, BezierCurve.class);
        typeClasses.put(0x95, BezierCurveClosed.class);
        typeClasses.put(0x96, EllipticArc.class);
        typeClasses.put(0x97, EllipticArcClosed.class);
        typeClasses.put(0x84, aspose.pcl.commands.xl.shapes.NewPath.class);
        typeClasses.put(0x98, Rectangle2.class);
        typeClasses.put(0x99, RectangleClosed.class);
        typeClasses.put(0x9b, Polyline.class);
        typeClasses.put(0x9d, PolygonCommand.class);
        typeClasses.put(0x85, DefaultStateCommand.class);
        typeClasses.put(0x86, FlushPlotCommand.class);
        typeClasses.put(0x9e, ArcCommand.class);
        typeClasses.put(0x9f, FilledArcCommand.class);
        typeClasses.put(0xa0, RectangleCommand.class);
        typeClasses.put(0xa1, FilledRectangleCommand.class);
        typeClasses.put(0xa2, EllipseCommand.class);
        typeClasses.put(0xa3, FilledEllipseCommand.class);
        // Raster commands.
        typeClasses.put(0xb0, RasterSetupCommand.class);
        typeClasses.put(0xb3, RasterSetupExtCommand.class);
        typeClasses.put(0xb6, BeginScanCommand.class);
        typeClasses.put(0xb2, ScanSetupCommand.class);
        typeClasses.put(0xb5, RasterEndCommand.class);
        // A separate NoOpCommand from the raster package; the imported one is registered at 0x49.
        typeClasses.put(0xb8, aspose.pcl.commands.xl.raster.NoOpCommand.class);
        typeClasses.put(0xb1, RasterBlockCommand.class);
        typeClasses.put(0xb4, RasterBlockSecondCommand.class);
        typeClasses.put(0xb9, ScanLinesCommand.class);
        // Stream commands.
        typeClasses.put(0x5b, StreamNameMatcher.class);
        typeClasses.put(0x5d, NoOpStreamCheck.class);
        typeClasses.put(0x5e, StreamNameVerifier.class);
        typeClasses.put(0x5c, StreamLengthVerifier.class);
        typeClasses.put(0x5f, StreamNameReader.class);
        // Font Commands
        typeClasses.put(0x52, FontNameSetter.class);
        typeClasses.put(0x4f, FontNameFormatSetter.class);
        typeClasses.put(0x54, FontLoader.class);
        typeClasses.put(0x51, FontUnloader.class);
        typeClasses.put(0x53, CharCodeSetter.class);
        typeClasses.put(0x50, FontHeaderLengthCheck.class);
        typeClasses.put(0x55, FontNameRemover.class);
        // Text commands
        typeClasses.put(0xa8, TextDataSetter.class);
        typeClasses.put(0xa9, TextDataSetterVertical.class);
    }

    /**
     * Queues the current command's sub-commands in list order through the parser's queue. put is
     * declared to throw InterruptedException, which every caller passes on.
     */
    private void sendCommands() throws InterruptedException {
        // Nothing is queued before the first operator, after an unknown operator, or when a
        // command reports a null list.
        if (currentElement == null) return;
        List<Instruction> subCommands = currentElement.getSubCommands();
        if (subCommands == null) return;
        for (Instruction subCommand : subCommands)
            parser.getCommandsQueue().put(subCommand);
    }
    
	/**
	 * Chooses the reader from the static byteOrder. DataInputStream reads multi-byte values
	 * big-endian, and LittleEndianInputStream is used for any other order. The order is fixed when
	 * the reader is built, so readByteOrder must run first for the header's order to apply.
	 * DataInputStream is a FilterInputStream, as the cast in readAttributes requires.
	 */
	public static DataInput createDataInput(InputStream in) {
		DataInput result;
		if ( byteOrder.equals( ByteOrder.BIG_ENDIAN ) ) {
	        result = new DataInputStream(in);
	    } else {
	        result = new LittleEndianInputStream(in);
	    }
	    return result;
	}
	
	/**
	 * Holds every operator byte beginElement met without a registered class. The set is static, so
	 * entries from all instances and streams collect in one place, and repeats are stored once.
	 */
	private static Set<Integer> unsupportedTypes = new HashSet<Integer>();
	
    /**
     * Operator byte to command class; filled by registerCommands and read by beginElement.
     */
    private Map<Integer, Class<? extends BaseCommand>> typeClasses;
    /**
     * Attribute values that already carry their ID, newest first; cleared each time a command is
     * created.
     */
    private LinkedList<AttributeValue> attributeStack = new LinkedList<AttributeValue>();
    /**
     * The operand decoded last that still waits for its attribute-ID tag, or null when none is
     * pending.
     */
    private AttributeValue currentAttribute;
    /**
     * The command created by the last operator byte. Embedded data is attached to it, and its
     * sub-commands are queued when the next operator or an escape byte arrives. It is set to null
     * when an operator is unknown.
     */
    private BaseCommand currentElement;
    
	 /**
	 * Convert a byte array to a array of float values. Can be used when it is necessary
	 * to handle array of signed or unsigned shorts, signed bytes or unsigned bytes as real values.
	 * @param bytes the source data
	 * @param count number of values to read
	 * @param intFormat format of the values in the source data
	 * @return the values as floats
	 */
	public static float[] convertToFloats( byte[] bytes, int count, IntegerFormat intFormat ) {
		float[] result = new float[ count ];
		// Values are decoded through createDataInput, so the static byteOrder decides how two-byte
		// values are combined. For bytes {0x01, 0x00} and count 1, SINT16 gives 1.0 in
		// little-endian and 256.0 in big-endian.
		DataInput byteBuf = createDataInput( new ByteArrayInputStream( bytes ) );
		try {
			// Bytes {0xFF, 0xFF} give -1.0 for SINT16 and 65535.0 for UINT16 in either order, and
			// a single 0xFF gives -1.0 for SBYTE and 255.0 for UBYTE. Two-byte formats consume
			// 2*count bytes and byte formats consume count bytes.
			if ( intFormat == IntegerFormat.SINT16 ) {
				for ( int i = 0; i < count; i++ ) {
					result[ i ] = (short)byteBuf.readShort();
				}
			} else if ( intFormat == IntegerFormat.UINT16 ) {
				for ( int i = 0; i < count; i++ ) {
					result[ i ] = byteBuf.readUnsignedShort();
				}
			} else if ( intFormat == IntegerFormat.SBYTE ) {
				for ( int i = 0; i < count; i++ ) {
					result[ i ] = byteBuf.readByte();
				}
			} else if ( intFormat == IntegerFormat.UBYTE ) {
				for ( int i = 0; i < count; i++ ) {
					result[ i ] = byteBuf.readUnsignedByte();
				}
			} else {
				// Any other format is rejected. A null intFormat fails every comparison and then
				// throws NullPointerException at name().
				throw new IllegalArgumentException( 
						"Only Sint16, Uint16, Sbyte and Ubyte data types are supported, but it is "
						+ intFormat.name() );
			}
		} catch ( IOException e ) {
			// An array too short for count values ends in an IOException, EOFException in the case
			// of DataInputStream, which is wrapped here as an unchecked exception. A count of 0
			// returns an empty array.
			throw new RuntimeException( "Exception catched: ", e );
		}
		return result;
	}
}
