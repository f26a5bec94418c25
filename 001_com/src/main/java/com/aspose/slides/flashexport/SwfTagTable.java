/*
 * Name table for SwfTagCode: the constructor passes the two class objects to ColorEnumBase, then
 * adds one display name per code. It lists the same 64 codes as the constants in SwfTagCode,
 * mostly with CamelCase names of the constant names, such as DefineShape4 for 83.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * The package-private class and constructor limit construction to code in this package, such as
 * the static block of SwfTagCode.
 */
final class SwfTagTable extends ColorEnumBase {
    SwfTagTable(Class selfClass, Class integerClass) {
        super(selfClass, integerClass);
        // Each call pairs a name with a code given as a long. If a number here differs from
        // SwfTagCode, that code would show a name that does not match its constant.
        addValue("End", 0L);
        addValue("ShowFrame", 1L);
        addValue("DefineShape", 2L);
        addValue("PlaceObject", 4L);
        addValue("RemoveObject", 5L);
        addValue("DefineBits", 6L);
        addValue("DefineButton", 7L);
        addValue("JPEGTables", 8L);
        addValue("SetBackgroundColor", 9L);
        addValue("DefineFont", 10L);
        addValue("DefineText", 11L);
        addValue("DoAction", 12L);
        addValue("DefineFontInfo", 13L);
        addValue("DefineSound", 14L);
        addValue("StartSound", 15L);
        addValue("DefineButtonSound", 17L);
        addValue("SoundStreamHead", 18L);
        addValue("SoundStreamBlock", 19L);
        addValue("DefineBitsLossless", 20L);
        addValue("DefineBitsJPEG2", 21L);
        addValue("DefineShape2", 22L);
        addValue("DefineButtonCxform", 23L);
        addValue("Protect", 24L);
        addValue("PlaceObject2", 26L);
        addValue("RemoveObject2", 28L);
        addValue("DefineShape3", 32L);
        addValue("DefineText2", 33L);
        addValue("DefineButton2", 34L);
        addValue("DefineBitsJPEG3", 35L);
        addValue("DefineBitsLossless2", 36L);
        addValue("DefineEditText", 37L);
        addValue("DefineSprite", 39L);
        addValue("FrameLabel", 43L);
        addValue("SoundStreamHead2", 45L);
        addValue("DefineMorphShape", 46L);
        addValue("DefineFont2", 48L);
        addValue("ExportAssets", 56L);
        addValue("ImportAssets", 57L);
        addValue("EnableDebugger", 58L);
        addValue("DoInitAction", 59L);
        addValue("DefineVideoStream", 60L);
        // The entry for code 61 carries the name VideoFrame61, unlike the plain names around it.
        addValue("VideoFrame61", 61L);
        addValue("DefineFontInfo2", 62L);
        addValue("EnableDebugger2", 64L);
        addValue("ScriptLimits", 65L);
        addValue("SetTabIndex", 66L);
        addValue("FileAttributes", 69L);
        addValue("PlaceObject3", 70L);
        addValue("ImportAssets2", 71L);
        addValue("DefineFontAlignZones", 73L);
        addValue("CSMTextSettings", 74L);
        addValue("DefineFont3", 75L);
        addValue("SymbolClass", 76L);
        addValue("Metadata", 77L);
        addValue("DefineScalingGrid", 78L);
        addValue("DoABC", 82L);
        // Code 83, the one ShapeTagWriter uses to close its shape tags.
        addValue("DefineShape4", 83L);
        addValue("DefineMorphShape2", 84L);
        addValue("DefineSceneAndFrameLabelData", 86L);
        addValue("DefineBinaryData", 87L);
        addValue("DefineFontName", 88L);
        addValue("StartSound2", 89L);
        addValue("DefineBitsJPEG4", 90L);
        addValue("DefineFont4", 91L);
    }
}
