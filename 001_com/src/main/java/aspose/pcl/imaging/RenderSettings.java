package aspose.pcl.imaging;

import aspose.pcl.document.Color2;
import aspose.pcl.encoder.MonochromePalette;
import aspose.pcl.encoder.Palette;

import java.util.Arrays;

/**
 * Contains parameters that specify how images are rendered
 * and processed.
 */
public final class RenderSettings
{
	/**
	 * While frozen, commitColor returns at once and leaves the accumulators and palette untouched.
	 */
	private boolean frozen = true;
	
	/// 
	/// <summary>
	/// <para>Color adjustment.</para>
	/// </summary>
	public ColorAdjustment colorAdjustment;
	
	/// 
	/// <summary>
	/// <para>Current palette.</para>
	/// </summary>
	public Palette palette = new MonochromePalette();
	
	/// 
	/// <summary>
	/// <para>Current color space.</para>
	/// </summary>
	public aspose.pcl.document.ColorSpace2 colorSpace = aspose.pcl.document.ColorSpace2.RGB;
	
	/// 
	/// <summary>
	/// <para>Minimum red value.</para>
	/// </summary>
	public float minRed = 0;
	
	/// 
	/// <summary>
	/// <para>Maximum red value.</para>
	/// </summary>
	public float maxRed = 255;
	
	/// 
	/// <summary>
	/// <para>Minimum green value.</para>
	/// </summary>
	public float minGreen = 0;
	
	/// 
	/// <summary>
	/// <para>Maximum green value.</para>
	/// </summary>
	public float maxGreen = 255;
	
	/// 
	/// <summary>
	/// <para>Minimum blue value.</para>
	/// </summary>
	public float minBlue = 0;
	
	/// 
	/// <summary>
	/// <para>Maximum blue value.</para>
	/// </summary>
	public float maxBlue = 255;
	
	/// 
	/// <summary>
	/// <para>Number of bits per pixel.</para>
	/// </summary>
	public int pixelDepth = 1;
	
	/// 
	/// <summary>
	/// <para>Number of color samples (or components) per pixel.</para>
	/// </summary>
	public int samplesPerPixel = 1;
	
	/// 
	/// <summary>
	/// <para>Plane order.</para>
	/// </summary>
	public PlaneOrder planeOrder = PlaneOrder.INDEXED_BY_PLANE;
	
	/// 
	/// <summary>
	/// <para>Adjustment to the image gamma.</para>
	/// </summary>
	public float gamma = 0;
	
	/// 
	/// <summary>
	/// <para>Red tone reproduction curve.</para>
	/// </summary>
	public float[] redCurve;
	
	/// 
	/// <summary>
	/// <para>Green tone reproduction curve.</para>
	/// </summary>
	public float[] greenCurve;
	
	/// 
	/// <summary>
	/// <para>Blue tone reproduction curve.</para>
	/// </summary>
	public float[] blueCurve;
	
	/// 
	/// <summary>
	/// <para>Adjustment to image brightness.</para>
	/// </summary>
	public float brightness;
	
	/// 
	/// <summary>
	/// <para>Adjustment to image contrast.</para>
	/// </summary>
	public float contrast;
	
	/// 
	/// <summary>
	/// <para>Defines input data range for color conversion.</para>
	/// </summary>
	public float[] inputRange;
	
	/// 
	/// <summary>
	/// <para>Defines output data range for color conversion.</para>
	/// </summary>
	public float[] outputRange;
	
	/// 
	/// <summary>
	/// <para>Color mapping profile data.</para>
	/// </summary>
	public aspose.pcl.imaging.ImageData profile;
	
	/// 
	/// <summary>
	/// <para>Color mapping profile rendering intent.</para>
	/// </summary>
	public RenderingIntent rendering;
	
	/// 
	/// <summary>
	/// <para>Current tiles.</para>
	/// </summary>
	public Tile[] tiles;
	
	/// 
	/// <summary>
	/// <para>Starting horizontal pixel offset.</para>
	/// </summary>
	public int offsetX = 0;
	
	/// 
	/// <summary>
	/// <para>Starting vertical pixel offset.</para>
	/// </summary>
	public int offsetY = 0;
	
	/// 
	/// <summary>
	/// <para>Image merging method.</para>
	/// </summary>
	public BlendMode blendMode;
	
	/// 
	/// <summary>
	/// <para>Current accumulated red intensities.</para>
	/// </summary>
	public float accumRed = -1;
	
	/// 
	/// <summary>
	/// <para>Current accumulated green intensities.</para>
	/// </summary>
	public float accumGreen = -1;
	
	/// 
	/// <summary>
	/// <para>Current accumulated blue intensities.</para>
	/// </summary>
	public float accumBlue = -1;
	
	/// 
	/// <summary>
	/// <para>Output finish.</para>
	/// </summary>
	public FinishType finish = FinishType.MATTE;
	
	/// 
	/// <summary>
	/// <para>Dithering flag.</para>
	/// </summary>
	public boolean dithered = false;
	
	/// 
	/// <summary>
	/// <para>Current palette index.</para>
	/// </summary>
	private int paletteIndex = 0;
	
	/// 
	/// <summary>
	/// <para>Fill color.</para>
	/// </summary>
	public aspose.pcl.document.Color2 fillColor;
	
	/// 
	/// <summary>
	/// <para>Initialization constructor.</para>
	/// </summary>
	public RenderSettings(boolean freeze)
	{
		frozen = freeze;
	}
	
	/// 
	/// <summary>
	/// <para>Initialization constructor.</para>
	/// </summary>
	public RenderSettings(int paletteId)
	{
		paletteIndex = paletteId;
	}
	
	/// 
	/// <summary>
	/// <para>Initialization constructor.</para>
	/// </summary>
	private RenderSettings(boolean freeze, int paletteId)
	{
		// clone uses this to carry frozen and paletteIndex into the copy.
		frozen = freeze;
		paletteIndex = paletteId;
	}
	
	/// 
	/// <summary>
	/// <para>Copies finish, dithering, palette index and fill color into the given object.</para>
	/// </summary>
	/// <param name="origin">The target object.</param>
	public void copyTo(RenderSettings origin)
	{
		// Only these four fields are copied. fillColor is shared as the same reference, not
		// copied.
		origin.finish = finish;
		origin.dithered = dithered;
		origin.paletteIndex = paletteIndex;
		origin.fillColor = fillColor;
	}
	
	/// 
	/// <summary>
	/// <para>Finalizes current color and adds it to the palette.</para>
	/// </summary>
	/// <param name="index">The index of the palette entry.</param>
	public void commitColor(int index)
	{
		if (frozen)
		{
			return;
		}
		// Each channel is clamped into its min to max range. For example, 300 becomes 255, and the
		// initial -1 becomes 0.
		if (accumRed < minRed)
		{
			accumRed = minRed;
		}
		else if (accumRed > maxRed)
		{
			accumRed = maxRed;
		}
		if (accumGreen < minGreen)
		{
			accumGreen = minGreen;
		}
		else if (accumGreen > maxGreen)
		{
			accumGreen = maxGreen;
		}
		if (accumBlue < minBlue)
		{
			accumBlue = minBlue;
		}
		else if (accumBlue > maxBlue)
		{
			accumBlue = maxBlue;
		}
		
		Palette pal = palette;
		// The int cast truncates, so 127.9 becomes 127.
		Color2 c = new Color2((int)accumRed, (int)accumGreen, (int)accumBlue);
		int i = index;
		
		// Only a ColorPalette, or a palette whose class name contains "HPGL", receives the color.
		// The accumulators are reset in every case.
		if (pal instanceof aspose.pcl.imaging.ColorPalette || pal.getClass().getName().contains("HPGL"))
		{
			// An index past the end overwrites the last entry instead. index must not be negative.
			if (i >= pal.getColors().length)
			{
				i = pal.getColors().length - 1;
			}
			pal.getColors()[i] = c;
		}
             
		// The accumulators are reset to 0, not to their initial -1.
		accumRed = 0;
		accumGreen = 0;
		accumBlue = 0;
	}
	
	/// 
	/// <summary>
	/// <para>Copies palette entry into fill color.</para>
	/// </summary>
	/// <param name="index">The index of the palette entry.</param>
	public void loadPaletteEntry(int index)
	{
		paletteIndex = index;
		// fillColor gets a clone of the palette entry, stamped with the current colorSpace.
		// paletteIndex is recorded first.
		fillColor = (aspose.pcl.document.Color2) palette.getColor(index).clone();
		fillColor.colorSpace = colorSpace;
	}
	
	/// 
	/// <summary>
	/// <para>Sets the color palette instance.</para>
	/// </summary>
	/// <param name="newPalette">A new palette.</param>
	public void setPalette(Palette newPalette)
	{
		// A null palette, or one equal to the current palette, leaves the current palette in
		// place. frozen is still recomputed below.
		if (newPalette != null && !newPalette.equals(palette))
		{
			palette = newPalette;
		}
		// Only these three palette types unfreeze the settings. Any other type, or null, freezes
		// them.
		if (newPalette instanceof aspose.pcl.imaging.ColorPalette || newPalette instanceof aspose.pcl.imaging.FourColorPalette || newPalette instanceof aspose.pcl.imaging.SaturatedPalette8)
		{
				frozen = false;
		}
		else
		{
				frozen = true;
		}
	}
	
	/**
     * Create a copy of the RenderSettings object.
     * 
     * @return A clone of the current object.
     */
    @Override
    public Object clone() {
    	RenderSettings renderSettings = new RenderSettings(this.frozen, this.paletteIndex);
    	
    	renderSettings.colorAdjustment = this.colorAdjustment;
    	renderSettings.colorSpace = this.colorSpace;
    	// Arrays, profile, tiles, palette and fillColor are copied. colorAdjustment, planeOrder,
    	// rendering and blendMode are shared.
    	renderSettings.palette = (Palette)this.palette.clone();
    	
		renderSettings.minRed = this.minRed;
		renderSettings.maxRed = this.maxRed;
		renderSettings.minGreen = this.minGreen;
		renderSettings.maxGreen = this.maxGreen;
		renderSettings.minBlue = this.minBlue;
		renderSettings.maxBlue = this.maxBlue;
		
		renderSettings.pixelDepth = this.pixelDepth;
		renderSettings.samplesPerPixel = this.samplesPerPixel;
		
		renderSettings.planeOrder = this.planeOrder;
		
		renderSettings.gamma = this.gamma;
		
		if (this.redCurve != null)
		renderSettings.redCurve = Arrays.copyOf(this.redCurve, this.redCurve.length);
		if (this.greenCurve != null)
		renderSettings.greenCurve = Arrays.copyOf(this.greenCurve, this.greenCurve.length);
		if (this.blueCurve != null)
		renderSettings.blueCurve = Arrays.copyOf(this.blueCurve, this.blueCurve.length);
		
		renderSettings.brightness = this.brightness;
		renderSettings.contrast = this.contrast;
		
		if (this.inputRange != null)
		renderSettings.inputRange = Arrays.copyOf(this.inputRange, this.inputRange.length);
		if (this.outputRange != null)
		renderSettings.outputRange = Arrays.copyOf(this.outputRange, this.outputRange.length);
		
		if (this.profile != null)
		renderSettings.profile = (ImageData)this.profile.clone();
		
		renderSettings.rendering = this.rendering;
		
		// An empty tiles array leaves the clone's tiles null.
		if (this.tiles != null && this.tiles.length > 0)
		{
			renderSettings.tiles = new Tile[this.tiles.length];
			
			int counter = 0;
			for (Tile tile : this.tiles)
			{
				renderSettings.tiles[counter++] = (Tile) tile.clone();
			}
		}
		
		renderSettings.offsetX = this.offsetX;
		renderSettings.offsetY = this.offsetY;
		
		renderSettings.blendMode = this.blendMode;
		
		renderSettings.accumRed = this.accumRed;
		renderSettings.accumGreen = this.accumGreen;
		renderSettings.accumBlue = this.accumBlue;
		
		renderSettings.finish = this.finish;
		
		renderSettings.dithered = this.dithered;
		
		if (this.fillColor != null)
		renderSettings.fillColor = (Color2)this.fillColor.clone();
		
    	return renderSettings;
    }
    
    @Override
    public int hashCode() {
    	// accumulators, finish, dithered, paletteIndex, fillColor, blendMode and the curves do not
    	// take part in the hash.
    	// A frozen object hashes only the color space and palette, the fields equals compares when both sides are frozen.
    	if (frozen)
    		return 31 * (31 + ((colorSpace == null) ? 0 : colorSpace.hashCode())) + ((palette == null) ? 0 : palette.hashCode());
    	int result = 31 + samplesPerPixel;
    	result = 31 * result + pixelDepth;
    	result = 31 * result + ((profile == null) ? 0 : profile.hashCode());
    	result = 31 * result + ((colorSpace == null) ? 0 : colorSpace.hashCode());
    	result = 31 * result + ((colorAdjustment == null) ? 0 : colorAdjustment.hashCode());
    	result = 31 * result + Arrays.hashCode(tiles);
    	result = 31 * result + Float.floatToIntBits(gamma);
    	result = 31 * result + offsetY;
    	result = 31 * result + Float.floatToIntBits(maxRed);
    	result = 31 * result + Float.floatToIntBits(maxGreen);
    	result = 31 * result + Float.floatToIntBits(maxBlue);
    	result = 31 * result + Float.floatToIntBits(minRed);
    	result = 31 * result + Float.floatToIntBits(minGreen);
    	result = 31 * result + Float.floatToIntBits(minBlue);
    	result = 31 * result + ((palette == null) ? 0 : palette.hashCode());
    	result = 31 * result + ((planeOrder == null) ? 0 : planeOrder.hashCode());
    	result = 31 * result + ((rendering == null) ? 0 : rendering.hashCode());
    	result = 31 * result + offsetX;
    	result = 31 * result + (frozen ? 1231 : 1237);
    	result = 31 * result + Float.floatToIntBits(brightness);
    	result = 31 * result + Float.floatToIntBits(contrast);
    	return result;
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        
        RenderSettings other = (RenderSettings)obj;
        // The color space and palette are compared first. When both sides are frozen, all
        // remaining fields are ignored.
        if (colorSpace != other.colorSpace)
        	return false;
        // A null palette on this side skips this check. The null case is handled again further
        // down.
        if (palette != null && !palette.equals(other.palette))
            return false;
		if (frozen && other.frozen)
			return true;
    	if (samplesPerPixel != other.samplesPerPixel)
    		return false;
    	if (pixelDepth != other.pixelDepth)
    		return false;
    	if (profile == null ? other.profile != null : !profile.equals(other.profile))
    		return false;
    	if (colorAdjustment != other.colorAdjustment)
    		return false;
    	if (!Arrays.equals(tiles, other.tiles))
    		return false;
    	if (Float.floatToIntBits(gamma) != Float.floatToIntBits(other.gamma))
    		return false;
    	if (offsetY != other.offsetY)
    		return false;
    	if (maxRed != other.maxRed)
    		return false;
    	if (maxGreen != other.maxGreen)
    		return false;
    	if (maxBlue != other.maxBlue)
    		return false;
    	if (minRed != other.minRed)
    		return false;
    	if (minGreen != other.minGreen)
    		return false;
    	if (minBlue != other.minBlue)
    		return false;
    	if (palette == null) 
        {
            if (other.palette != null) 
            {
                return false;
            }
        } 
    	else if (!palette.equals(other.palette)) 
    	{
            return false;
        }
    	if (planeOrder != other.planeOrder)
    		return false;
    	if (rendering != other.rendering)
    		return false;
    	if (offsetX != other.offsetX)
    		return false;
    	if (Float.floatToIntBits(brightness) != Float.floatToIntBits(other.brightness))
    		return false;
    	if (Float.floatToIntBits(contrast) != Float.floatToIntBits(other.contrast))
    		return false;	    	
    	return true;
    }
}
