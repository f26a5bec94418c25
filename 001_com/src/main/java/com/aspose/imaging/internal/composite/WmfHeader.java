package com.aspose.imaging.internal.composite;

/// <summary>
/// Represents WMF header.
/// </summary>
public final class WmfHeader {
	/// <summary>
	/// type of metafile (0 or 1)
	/// </summary>
	short type;

	/// <summary>
	/// size of header in WORDs
	/// </summary>
	short headerSize;

	/// <summary>
	/// metafile version
	/// </summary>
	short version;

	/// <summary>
	/// total size of the metafile in WORDs
	/// </summary>
	int size;

	/// <summary>
	/// number of objects in the file
	/// </summary>
	short numObjects;

	/// <summary>
	/// size of the largest record in WORDs
	/// </summary>
	int maxRecordSize;

	/// <summary>
	/// not used
	/// </summary>
	short numParams;

	/// <summary>
	/// Reads WMF header.
	/// </summary>
	/// <param name="data">WMF file data.</param>
	/// <param name="pos">The offset of the header.</param>
	/// <returns>The header size in bytes.</returns>
	int readHeader(byte[] data, int pos) throws ColorMapException {
		int pbyte = pos;

		type = WmfReader.readShort(data, pbyte);
		pbyte += 2;
		if ((type < 0) || (type > 1)) {
			throw new ColorMapException("Error reading WMFHeader.");
		}

		/* size of header in words */
		headerSize = WmfReader.readShort(data, pbyte);
		pbyte += 2;
		if (headerSize < 9) {
			throw new ColorMapException("Error reading WMFHeader.");
		}

		version = WmfReader.readShort(data, pbyte);
		pbyte += 2;

		/* metafile size, in words */
		size = WmfReader.readInt(data, pbyte);
		pbyte += 4;

		/* max handles in the metafile */
		numObjects = WmfReader.readShort(data, pbyte);
		pbyte += 2;

		/* maximum record size, in words */
		maxRecordSize = WmfReader.readInt(data, pbyte);
		pbyte += 4;

		return headerSize * 2; /* size is in WORDS = 2 bytes */
	}

	/// <summary>
	/// Gets the metafile version.
	/// </summary>
	/// <value>The metafile version.</value>
	public short getVersion() {
		return version;
	}

	/// <summary>
	/// Gets a size of the metafile in WORDs.
	/// </summary>
	/// <value>A total size of the metafile in WORDs.</value>
	public int getSize() {
		return size;
	}

	/// <summary>
	/// Gets the metafile size plus the header size, in WORDs.
	/// </summary>
	public int getLength() {
		return getSize() + getHeaderSize();
	}

	/// <summary>
	/// Gets a type of metafile (magic)
	/// </summary>
	public short getType() {
		return type;
	}

	/// <summary>
	/// Gets a size of header in WORDs
	/// </summary>
	public short getHeaderSize() {
		return headerSize;
	}

	/// <summary>
	/// Gets a number of objects in the file.
	/// </summary>
	public short getNumObjects() {
		return numObjects;
	}

	/// <summary>
	/// Gets a size of the largest record in WORDs.
	/// </summary>
	public int getMaxRecordSize() {
		return maxRecordSize;
	}

	/// <summary>
	/// Gets a number of params.
	/// </summary>
	public short getNumParams() {
		return numParams;
	}
}
