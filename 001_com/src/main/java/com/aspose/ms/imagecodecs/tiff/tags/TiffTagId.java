/*
 * Package-private value table that pairs each TIFF tag name with its numeric tag id. Entries are
 * added in ascending id order through addValue, after the superclass constructor receives the enum
 * and value classes. The ids fall into a baseline block from 254 to 351, a JPEG and YCbCr block
 * from 512 to 532, and four ids above that block.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class TiffTagId extends com.aspose.slides.arrays.ColorEnumBase
{
    TiffTagId(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        // SubFileType (254) and OsubfileType (255) sit just below ImageWidth at 256, which is
        // 0x100.
        addValue("SubFileType", (long)254);
        addValue("OsubfileType", (long)255);
        addValue("ImageWidth", (long)256);
        addValue("ImageLength", (long)257);
        addValue("BitsPerSample", (long)258);
        addValue("Compression", (long)259);
        // Ids 260 and 261 have no entry, so the ids jump from Compression at 259 to Photometric at
        // 262.
        addValue("Photometric", (long)262);
        addValue("Thresholding", (long)263);
        addValue("CellWidth", (long)264);
        addValue("CellLength", (long)265);
        addValue("FillOrder", (long)266);
        addValue("DocumentName", (long)269);
        addValue("ImageDescription", (long)270);
        addValue("Make", (long)271);
        addValue("Model", (long)272);
        // StripOffsets (273) and StripByteCounts (279) belong together: in TIFF, each strip's
        // offset is paired with the byte count at the same index.
        addValue("StripOffsets", (long)273);
        addValue("Orientation", (long)274);
        addValue("SamplesPerPixel", (long)277);
        addValue("RowsPerStrip", (long)278);
        addValue("StripByteCounts", (long)279);
        addValue("MinSampleValue", (long)280);
        addValue("MaxSampleValue", (long)281);
        addValue("Xresolution", (long)282);
        addValue("Yresolution", (long)283);
        addValue("PlanarConfig", (long)284);
        addValue("PageName", (long)285);
        addValue("Xposition", (long)286);
        addValue("Yposition", (long)287);
        addValue("FreeOffsets", (long)288);
        addValue("FreeByteCounts", (long)289);
        addValue("GrayResponseUnit", (long)290);
        addValue("GrayResponseCurve", (long)291);
        addValue("T4Options", (long)292);
        addValue("T6Options", (long)293);
        // Ids 294 and 295 are skipped between T6Options and ResolutionUnit.
        addValue("ResolutionUnit", (long)296);
        addValue("PageNumber", (long)297);
        addValue("ColorResponseUnit", (long)300);
        addValue("TransferFunction", (long)301);
        addValue("Software", (long)305);
        addValue("DateTime", (long)306);
        addValue("Artist", (long)315);
        addValue("HostComputer", (long)316);
        addValue("Predictor", (long)317);
        addValue("WhitePoint", (long)318);
        addValue("PrimaryChromaticities", (long)319);
        addValue("ColorMap", (long)320);
        addValue("HalftoneHints", (long)321);
        addValue("TileWidth", (long)322);
        addValue("TileLength", (long)323);
        // TileOffsets and TileByteCounts pair offsets with lengths for tiles in the same way the
        // strip tags do for strips.
        addValue("TileOffsets", (long)324);
        addValue("TileByteCounts", (long)325);
        addValue("BadFaxLines", (long)326);
        addValue("CleanFaxData", (long)327);
        addValue("ConsecutiveBadFaxLines", (long)328);
        addValue("SubIfd", (long)330);
        addValue("InkSet", (long)332);
        addValue("InkNames", (long)333);
        addValue("NumberOfInks", (long)334);
        addValue("DotRange", (long)336);
        addValue("TargetPrinter", (long)337);
        addValue("ExtraSamples", (long)338);
        addValue("SampleFormat", (long)339);
        addValue("SminSampleValue", (long)340);
        addValue("SmaxSampleValue", (long)341);
        addValue("TransferRange", (long)342);
        addValue("ClipPath", (long)343);
        addValue("Xclippathunits", (long)344);
        addValue("Yclippathunits", (long)345);
        addValue("Indexed", (long)346);
        addValue("JpegTables", (long)347);
        addValue("OpiProxy", (long)351);
        // The JPEG block starts at 512, well past OpiProxy at 351.
        addValue("JpegProc", (long)512);
        addValue("JpegInerchangeFormat", (long)513);
        addValue("JpegInterchangeFormatLength", (long)514);
        addValue("JpegRestartInterval", (long)515);
        addValue("JpegLosslessPredictors", (long)517);
        addValue("JpegPointTransform", (long)518);
        addValue("JpegQTables", (long)519);
        addValue("JpegDCtables", (long)520);
        addValue("JpegACtables", (long)521);
        addValue("YcbcrCoefficients", (long)529);
        addValue("YcbcrSubSampling", (long)530);
        addValue("YcbcrPositioning", (long)531);
        addValue("ReferenceBlackWhite", (long)532);
        // XmlPacket at 700 stands alone between the YCbCr block and the high ids.
        addValue("XmlPacket", (long)700);
        addValue("OpiImageid", (long)32781);
        addValue("Refpts", (long)32953);
        addValue("Copyright", (long)33432);
    }
}
