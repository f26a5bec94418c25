package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.ImageOptions;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;

/**
 * The options specific to GIF image format.
 *
 */
public class GifImageOptions extends ImageOptions {
    /**
     * Indicates whether the GIF has global color table.
     */
    private boolean hasGlobalColorTable = true;

    /**
     * Backs the background color index for the image and represents the location in Global Color Table if it exists (Variable).
     * 
     * @see #hasGlobalColorTable
     */
    private byte backgroundColorIndex;

    /**
     * Value : 0-255
     * Factor used to compute an approximation of the aspect ratio of the pixel in the original image.
     * 
     * If the value of the field is not 0, this approximation of the aspect ratio is computed based on the formula:
     * <br/><br/>Aspect Ratio = (Pixel Aspect Ratio + 15) / 64
     * <br/><br/>The Pixel Aspect Ratio is defined to be the quotient of the pixel's width over its height. 
     * The value range in this field allows specification of the widest pixel of 4:1 to the tallest pixel of 1:4 in increments of 1/64th.
     * 
     * Values :
     *  0 -    No aspect ratio information is given.
     *  1..255 - Value used in the computation.
     */
    private byte aspectRatio;

    /**
     *  When set to 1, the global color table is sorted, in order of decreasing importance. 
     *  Typically, the order would be decreasing frequency, with most frequent color first. 
     *  This assists a decoder, with fewer available colors, in choosing the best subset of colors; 
     *  the decoder may use an initial segment of the table to render the graphic.  
     */
    private boolean sorted;

    /**
     *  A value of n indicates the original color table from which this image was generated contains 2^(n+1) colors.
     */
    private byte colorResolution;
    
    /**
     * Indicates whether the image was inputed by user.
     */
    private boolean userInput;

    /**
     * Initializes a new instance of the <see cref="GifImageOptions" /> class.
     */
    public GifImageOptions() {
    }

    /**
     * Initializes a new instance of the <see cref="GifImageOptions" /> class.
     * 
     * @param source    The source image options to copy.
     */
    public GifImageOptions(GifImageOptions source) {
        // Copies every GIF field except userInput, which keeps its default of false.
        super(source);
        hasGlobalColorTable = source.hasGlobalColorTable;
        backgroundColorIndex = source.backgroundColorIndex;
        aspectRatio = source.aspectRatio;
        sorted = source.sorted;
        colorResolution = source.colorResolution;
    }

    /**
     * Gets the number of color resolution bits.
     * 
     * @return The number of color resolution bits.
     */
    public byte getColorResolution() {
        return colorResolution;
    }

    /**
     * Sets the number of color resolution bits.
     * 
     * @param value The number of color resolution bits.
     *  
     * @throws ArgumentOutOfRangeException3 color resolution must not exceed 7.
     */
    public void setColorResolution(byte value) {
        // The mask reads the byte as unsigned, so negative bytes such as -1 (255) are rejected
        // with values above 7. Only 0..7 fit the three-bit field.
        if ((value & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException3("value", "The maximal value for color resolution is 7.");
        }

        colorResolution = value;
    }

    /**
     * Gets the value indicating whether sorted color table is used.
     * 
     * @return The value indicating whether sorted color table is used.
     */
    public boolean isSorted() {
        return sorted;
    }

    /**
     * Sets the value indicating whether sorted color table is used.
     * 
     * @param value The value indicating whether sorted color table is used.
     */
    public void setSorted(boolean value) {
        sorted = value;
    }

    /**
     * Gets the gif pixel aspect ratio as byte.
     * Aspect Ratio = (Pixel Aspect Ratio + 15) / 64
     * 
     * @return The gif pixel aspect ratio as byte.
     */
    public byte getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the gif pixel aspect ratio as byte.
     * Aspect Ratio = (Pixel Aspect Ratio + 15) / 64
     * 
     * @param value The gif pixel aspect ratio as byte.
     */
    public void setAspectRatio(byte value) {
        // Any byte is accepted. A value of 49 gives (49 + 15) / 64 = 1.0, meaning square pixels,
        // and 0 means no ratio is given.
        aspectRatio = value;
    }

    /**
     * Gets the index of back ground color.
     * 
     * @return The index of back ground color.
     */
    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    /**
     * Sets the index of back ground color.
     * 
     * @param value The index of back ground color.
     */
    public void setBackgroundColorIndex(byte value) {
        // Any byte is accepted, read as 0..255. No check is made against the palette size.
        backgroundColorIndex = value;
    }
    
    /**
     * Gets a value indicating whether the GIF has global palette.
     * 
     * @return The global palette presence flag.
     */
    public boolean hasGlobalColorTable() {
        return hasGlobalColorTable;
    }

    /**
     * Sets a value indicating whether the GIF has global palette.
     * 
     * @param value The global palette presence flag.
     */
    public void setGlobalColorTable(boolean value) {
        hasGlobalColorTable = value;
    }    

    /**
     * Gets a value indicating whether the image was inputed by user.
     * 
     * @return The user input flag.
     */
    public boolean isUserInput() {
        return userInput;
    }

    /**
     * Sets a value indicating whether the image was inputed by user.
     * 
     * @param value The user input flag.
     */
    public void setUserInput(boolean value) {
        userInput = value;
    }    
}
