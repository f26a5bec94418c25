/*
 * Holds the header fields of a PST file as a reader assigns them one at a time. Setters for the
 * identifying fields check each value against a fixed set and throw FormatNotSupportedException on
 * anything else, so a bad file fails as soon as that field is set. The create version selects a
 * format index, which picks one of two sets of field offsets and decides whether isValidHeader
 * checks one checksum or two. The format type and client format together set the unicode flag, and
 * the second group of members gives PstFile its own names for the same values.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.ms.System.IO.BinaryReader;

class PstHeader
{
	/**
	 * Set together with createVersion in setCreateVersion; getFormatIndex reads this field, not
	 * createVersion.
	 */
	private int createVersionCode;
	/**
	 * Derived in setClientFileFormat: 1 only when formatType is 0x4F53 and the client format is
	 * 0x0C or 0x0B, otherwise 0.
	 */
	private int unicodeFlag;
	private long magic;
	private long checksumPrimary;
	private int formatType;
	private int createVersion;
	private int clientFileFormat;
	private byte platformCreate;
	private byte platformAccess;
	private long indexOffset;
	private long lastOffset;
	private long freeSpace = 0;
	private long[] bitmapOffsets;
	private long fileSize;
	private TimeRecord timeRecord;
	private long pageCount;
	private byte formatMarker;
	private byte encryptionType;
	private long checksumSecondary;

	public void setChecksumSecondary(long value)
	{
		this.checksumSecondary = value;
	}


	public int getEncryptionType()
	{
		// Removes the sign so the stored byte reads back as 0 to 255; a stored (byte) 0xFF returns
		// 255 rather than -1.
		return encryptionType & 0xff;
	}

	public void setEncryptionType(int value)
	{
		// Keeps only the low 8 bits, so 257 is stored as 1.
		this.encryptionType = (byte) value;
	}

	public void setFormatMarker(byte value)
	{
		// (byte) 128 is -128, so only a byte with bit pattern 0x80 is accepted.
		if (value != (byte) 128)
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.formatMarker = value;
	}


	public void setPageCount(long value)
	{
		this.pageCount = value;
	}

	public TimeRecord getTimeRecord() {
		return timeRecord;
	}


	public void setTimeRecord(TimeRecord value)
	{
		this.timeRecord = value;
	}

	public void setFileSize(long value)
	{
		this.fileSize = value;
	}

	public long[] getBitmapOffsets() {
		return bitmapOffsets;
	}

	public void setBitmapOffsets(long[] value)
	{
		this.bitmapOffsets = value;
	}

	public long getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(long value)
	{
		this.freeSpace = value;
	}

	public long getLastOffset() {
		return lastOffset;
	}

	public void setLastOffset(long value)
	{
		this.lastOffset = value;
	}

	public long getIndexOffset() {
		return indexOffset;
	}

	public void setIndexOffset(long value)
	{
		this.indexOffset = value;
	}

	public void setPlatformAccess(byte value)
	{
		// The byte is widened with its sign, so a negative byte masks to 0xFF00 or above and
		// matches no registered constant; only values registered in PlatformAccessVersion pass.
		if (!isValidPlatformAccess(value))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.platformAccess = value;
	}

	public void setPlatformCreate(byte value)
	{
		// Only values registered in PlatformCreateVersion pass; as above, a negative byte never
		// does.
		if (!isValidPlatformCreate(value))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.platformCreate = value;
	}

	public void setClientFileFormat(int value)
	{
		if (!isValidClientFileFormat(value))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.clientFileFormat = value;
		// Reads formatType, so setFormatType must run first; if it runs later, formatType is still
		// 0 here and the flag stays 0 whatever the client format.
		this.unicodeFlag = (this.formatType == 0x4F53) && isUnicodeVersion(this.clientFileFormat) ? 1 : 0;
	}

	public void setCreateVersion(int value)
	{
		// Only create versions 0x0E, 0x0F and 0x17 are accepted, and the accepted version decides
		// the format index.
		if (value != 0x0F && value != 0x0E && value != 0x17)
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.createVersion = value;
		// The code equals the accepted version: 0x17 gives code 0x17 and later format index 0,
		// while 0x0E or 0x0F give index 1.
		this.createVersionCode = (this.createVersion == 0x0F || this.createVersion == 0x0E || this.createVersion == 0x17) ? (this.createVersion
				& 0xFFFF)
				: 0x17;
	}

	public void setFormatType(int value)
	{
		if (!isValidFormatType(value))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.formatType = value;
	}

	public void setChecksumPrimary(long value)
	{
		this.checksumPrimary = value;
	}

	public void setMagic(long value)
	{
		// Any value other than this fixed signature rejects the file here.
		if (value != 0x4e444221L)
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.magic = value;
	}


	public int getFormatIndex()
	{
		// Index 0 also applies before setCreateVersion runs, because the code is still 0 then.
		return (this.createVersionCode == 0x0F || this.createVersionCode == 0x0E) ? 1 : 0;
	}


	public int getUnicodeFlag()
	{
		return this.unicodeFlag;
	}


	/**
	 * Each getEntryOffset method returns its first value for format index 0 and its second for
	 * index 1; offset A, for example, is 0xC8 or 0xB0.
	 */
	public int getEntryOffsetA()
	{
		return (getFormatIndex() == 0) ? 0xC8 : 0xB0;
	}

	public int getEntryOffsetB()
	{
		return (getFormatIndex() == 0) ? 0xD0 : 0xB4;
	}

	public int getEntryOffsetC()
	{
		return (getFormatIndex() == 0) ? 0xB8 : 0xA8;
	}

	public int getEntryOffsetD()
	{
		return (getFormatIndex() == 0) ? 0xC0 : 0xAC;
	}

	public int getEntryOffsetE()
	{
		return (getFormatIndex() == 0) ? 0xD8 : 0xB8;
	}

	public int getEntryOffsetF()
	{
		return (getFormatIndex() == 0) ? 0xE8 : 0xC0;
	}

	public int getEntryOffsetG()
	{
		return (getFormatIndex() == 0) ? 0xF8 : 0xC8;
	}

	public int getEntryOffsetH()
	{
		return (getFormatIndex() == 0) ? 0x2C : 0x24;
	}

	public int getEntryOffsetI()
	{
		return (getFormatIndex() == 0) ? 0x20 : 0x1C;
	}

	public int getEntryOffsetJ()
	{
		return (getFormatIndex() == 0) ? 0x204 : 0x18;
	}


	boolean isValidHeader(BinaryReader reader)
	{
		// checksumPrimary and checksumSecondary must already be set, because they are compared
		// with values recomputed from the stream. Both reads start at byte 8, so the ranges
		// overlap: the 516-byte range covers the 471-byte one plus 45 more bytes.
		reader.getStream().seek((long) 8, 0); // seek 8
		if (SubstitutionCipher.computeChecksum(reader.readBytes(471)) != this.checksumPrimary)
		{
			return false;
		}

		// Only format index 0 carries the second checksum; index 1 is accepted once the first
		// checksum matches. Either way the stream is left just after the last bytes read.
		if (getFormatIndex() == 0)
		{
			reader.getStream().seek((long) 8, 0); // seek 8
			if (SubstitutionCipher.computeChecksum(reader.readBytes(516)) == this.checksumSecondary)
				return true;
			else
				return false;
		}
		else
		{
			return true;
		}
	}


	/**
	 * Accepts exactly two values; 0x4F53 is also the value that lets setClientFileFormat set the
	 * unicode flag.
	 */
	private boolean isValidFormatType(int value)
	{
		if ((value != 0x4D53) && (value != 0x4F53))
		{
			return false;
		}
		return true;
	}

	private boolean isValidClientFileFormat(int value)
	{
		// The mask keeps the low 16 bits, so a value that differs from a registered constant only
		// above bit 15 still passes; 0x1000C is checked as 0x0C.
		return JavaEnums.isDefined(ClientFileFormatVersion.class, value & 0xFFFF);
	}

	private boolean isValidPlatformCreate(int value)
	{
		return JavaEnums.isDefined(PlatformCreateVersion.class, value & 0xFFFF);
	}

	private boolean isValidPlatformAccess(int value)
	{
		return JavaEnums.isDefined(PlatformAccessVersion.class, value & 0xFFFF);
	}

	private boolean isUnicodeVersion(int value)
	{
		// 0x0C and 0x0B are the OstVersion and OstVersion55 constants below; PstVersion 0x13 gives
		// flag 0.
		if ((value == 0x0C) || (value == 0x0B))
		{
			return true;
		}
		return false;
	}


	public static final class ClientFileFormatVersion extends JavaEnums
	{
		public static final int OstVersion = 0x0C;
		public static final int OstVersion55 = 0x0B;
		public static final int PstVersion = 0x13;

		static
		{
			// Registers the names and values that isValidClientFileFormat checks against through
			// JavaEnums.isDefined; a new version needs both a field above and an entry here.
			JavaEnums.register(new JavaEnums.SimpleEnum(ClientFileFormatVersion.class, Integer.class)
			{
				{
					this.addConstant("OstVersion", 0x0CL);
					this.addConstant("OstVersion55", 0x0BL);
					this.addConstant("PstVersion", 0x13L);
				}
			});
		}
	}

	public static final class PlatformAccessVersion extends JavaEnums
	{
		public static final int NdbPlatformNt = 0x01;
		public static final int NdbPlatformChi = 0x02;
		public static final int NdbPlatformNt1 = 0x03;

		static
		{
			// Registers the values accepted by setPlatformAccess; fields and addConstant entries
			// must stay in step.
			JavaEnums.register(new JavaEnums.SimpleEnum(PlatformAccessVersion.class, Integer.class)
			{
				{
					this.addConstant("NdbPlatformNt", 0x01L);
					this.addConstant("NdbPlatformChi", 0x02L);
					this.addConstant("NdbPlatformNt1", 0x03L);
				}
			});
		}
	}

	public static final class PlatformCreateVersion extends JavaEnums
	{
		public static final int NdbPlatformNt = 0x01;
		public static final int NdbPlatformChi = 0x02;

		static
		{
			// Registers the values accepted by setPlatformCreate; the fields and entries must
			// match.
			JavaEnums.register(new JavaEnums.SimpleEnum(PlatformCreateVersion.class, Integer.class)
			{
				{
					this.addConstant("NdbPlatformNt", 0x01L);
					this.addConstant("NdbPlatformChi", 0x02L);
				}
			});
		}
	}

    // Members PstFile calls under these names. The offsets are where PstFile rewrites header fields: the getEntryOffset
    // values of the same fields (ibFileEof C, ibAMapLast D, cbAMapFree A, cbPMapFree B, the NBT and BBT roots E and F,
    // fAMapValid G, the node counters H, bidNextP I, bidNextB J).
    private long sequence;
    private long[] roots;
    private long fileEnd;
    private long nextOffset;

    public long getAllocatorBase() {
        return getEntryOffsetC();
    }

    public long getBitmapOffset() {
        return getEntryOffsetD();
    }

    public long getRootOffset() {
        return getEntryOffsetA();
    }

    public long getNbtRootOffset() {
        return getEntryOffsetB();
    }

    public int getNbtRootPage() {
        return getEntryOffsetE();
    }

    public int getBbtRootPage() {
        return getEntryOffsetF();
    }

    public long getFreeMarkerOffset() {
        return getEntryOffsetG();
    }

    public int getCounterBase() {
        return getEntryOffsetH();
    }

    public int getIndexPointer() {
        return getEntryOffsetI();
    }

    public int getPositionOffset() {
        return getEntryOffsetJ();
    }

    /** 0 for the Unicode layout (create version 0x17), 1 for the ANSI layout. */
    public int getFormatType() {
        return getFormatIndex();
    }

    public int getCryptType() {
        return getEncryptionType();
    }

    /**
     * Stores the low 8 bits as the encryption type, which getCryptType returns.
     */
    public void setCount(int a0) {
        setEncryptionType(a0);
    }

    public long getFileEnd() {
        return fileEnd;
    }

    public void setFileEnd(long a0) {
        fileEnd = a0;
    }

    /**
     * Narrows to int, so a stored value above Integer.MAX_VALUE comes back negative; setNextOffset
     * keeps the full long.
     */
    public int getNextOffset() {
        return (int) nextOffset;
    }

    public void setNextOffset(long a0) {
        nextOffset = a0;
    }

    public long[] getRoots() {
        return roots;
    }

    public void setRoots(long[] a0) {
        roots = a0;
    }

    /**
     * Narrows the stored sequence to int, while getNextId and getRowVersion return the same field
     * as a full long.
     */
    public int getSequence() {
        return (int) sequence;
    }

    public void setSequence(long a0) {
        sequence = a0;
    }

    public long getNextId() {
        return sequence;
    }

    public long getRowVersion() {
        return sequence;
    }

    public void setCrc(long a0) {
        setChecksumPrimary(a0);
    }

    public void setChecksumSeed(long a0) {
        setChecksumSecondary(a0);
    }

    /**
     * Same as setFormatType, so for the unicode flag to be derived it must run before
     * setClientVersion.
     */
    public void setClientMagic(int a0) {
        setFormatType(a0);
    }

    public void setVersion(int a0) {
        setCreateVersion(a0);
    }

    /**
     * Same as setClientFileFormat: it validates the value and derives the unicode flag from the
     * client magic set earlier.
     */
    public void setClientVersion(int a0) {
        setClientFileFormat(a0);
    }

    public void setVersionData(byte a0) {
        setFormatMarker(a0);
    }

    public void setDescriptor(long a0) {
    }

    /**
     * Runs the same checksum checks as isValidHeader and moves the reader's stream in the same
     * way.
     */
    public boolean verifyCrc(BinaryReader a0) {
        return isValidHeader(a0);
    }
}
