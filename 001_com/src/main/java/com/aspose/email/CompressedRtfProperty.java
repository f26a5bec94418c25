/*
 * Stores a compressed RTF body under PR_RTF_COMPRESSED and, when it decompresses, also under
 * PR_RTF_DECOMPRESSED. The raw bytes are always stored first, so a failed decompression still
 * keeps them.
 */
package com.aspose.email;

class CompressedRtfProperty  extends RawPropertyNode
{
	@Override
	protected void setPropertyValue(byte[] value, MapiPropertyHolder holder) 
	{
		holder.setProperty(new MapiProperty(getId(), 
				MapiProperty.signedEncoding,  value), 
				MapiProperty.signedEncoding, getId());
		
		// Null or empty input skips decompression and leaves only the compressed property.
		if(value != null && value.length > 0) {
			byte[] res = null;
			// The one-slot array lets tryDecompress hand back the decompressed bytes through its
			// argument.
			byte[][] tmp = new byte[][] { res };
			boolean rc = BinaryHelper.tryDecompress(value, tmp);
			res = tmp[0];
			if(rc) {
				holder.setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, 
						MapiProperty.signedEncoding, res),
						MapiProperty.signedEncoding, MapiPropertyTag.PR_RTF_DECOMPRESSED);
				
			}
		}
	}
	
	@Override
	public MapiNode getParent() {
		return new CompressedRtfProperty();
	}
	
	@Override
	public long getId() {
		return getRtfCompressedTag();
	}

	public static long getRtfCompressedTag() {
		return MapiPropertyTag.PR_RTF_COMPRESSED;
	}
}
