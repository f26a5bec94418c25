package aspose.pcl.imaging;

import aspose.pcl.document.ColorSpace2;

import java.util.Arrays;

/**
 * Contains color component data and its color space.
 */
public final class ImageData
{
	private boolean initialized;
	
	/**
	 * Initialize ImageData.
	 */
	public ImageData() {
		// Only this constructor sets initialized. An instance built from a color space and data
		// leaves it false unless clone copies it over.
		initialized = true;
	}
	
	/**
	 * Construct an instance from a color space and color component data.
	 * @param colorSpace the color space.
	 * @param data the color component data.
	 */
	public ImageData(ColorSpace2 colorSpace, byte[] data) {
		this.colorSpace = colorSpace;
        this.data = data;
    }
	
	/// <summary>
	/// Color space.
	/// </summary>
	private ColorSpace2 colorSpace;
	
	/// <summary>
	/// Color component data.
	/// </summary>
	private byte[] data;
    
    /**
     * Create a copy of the ImageData object with its own data array.
     * 
     * @return A clone of the current object.
     */
    @Override
    public Object clone() {    	
    	// The data array is copied, so the clone's bytes can change independently. The color space
    	// reference is shared. A null data array stays null.
    	byte[] dataCopy = null;
    	if (this.data != null) {
    		dataCopy = Arrays.copyOf(this.data, this.data.length);
    	}
    	
    	ImageData copy = new ImageData(this.colorSpace, dataCopy);
    	copy.initialized = this.initialized;
    	return copy;
    }
    
    /**
     * Hash and equality depend only on colorSpace and the data contents, not on initialized.
     */
    @Override
    public int hashCode() 
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((colorSpace == null) ? 0 : colorSpace.hashCode());
        result = prime * result + Arrays.hashCode(data);        
        return result;
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImageData other = (ImageData) obj;
        // Color spaces are compared by reference.
        if (colorSpace != other.colorSpace)
            return false;
        if (!Arrays.equals(data, other.data))
            return false;
        return true;
    }
}
