package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 *  Describes the MAPI property of the MSG message object. For example, recipient, "From" string, message class.
 */
public class MapiProperty {
	
	private ArrayList multiValues; 

	
	private long encodingType;
	static long signedEncoding = 6; //0110
	static long defaultEncoding = 2; //0010 
	
	private long tag;
	private byte[] data;

	protected MapiProperty() {
		name = "";
	}
	
	
	String name;
	public MapiProperty(String name, long tag, long signedEncoding, byte[] data) {
		this.tag = tag;
		this.encodingType = signedEncoding;
		this.name = name;
		if (data != null && data.length >= 0) {
			this.data = new byte[data.length];
			ArrayUtils.copyArray(data, 0, this.data, 0, data.length);
		}
	}
	
	public MapiProperty(long tag, long signedEncoding, byte[] data) {
		this("", tag, signedEncoding, data);
	}
	
	public MapiProperty(long tag, byte[] data) {
		this("", tag, 6L, data);
	}
	
	 //Represents MAPI multivalue property constructor.
	public MapiProperty(long tag, List values){
		if (values == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("values");
		}
		int dataType = (int) (tag & 0xFFFFL);
		switch (dataType) {
		case 4126:// MV_STRING8
		case 4127: // MV_UNICODE
		case 4354:// MV_BINARY
			break;
		default:
			throw new UnsupportedOperationException("Property kind is not supported by the constructor");
		}    
		this.multiValues = CollectionUtils.toList(values);
		this.tag = tag;
		this.encodingType = 6L;
		this.name = "";
		this.data = new byte[8];

		// we place data count at property data.
		byte[] tempLenArray = BitConverter.getBytesInt32(values.size() * 4);
		ArrayUtils.copyArray(tempLenArray, 0, data, 0, 4);
	}

	
	static MapiProperty createInt32Property(long propertyTag, long value) {
		MapiProperty propertyObject = new MapiProperty(propertyTag, (byte[])null);
		propertyObject.setInt32Value(value);
		return propertyObject;
	   }

	  //Create int64 property.
	 
	static MapiProperty createInt64Property(long propertyTag, long value1, long value2) {
		MapiProperty propertyObject = new MapiProperty(propertyTag, (byte[])null);
		propertyObject.setInt64Value(value1, value2);
		return propertyObject;
	   }

	 //Create binary property.
	 
	static com.aspose.email.MapiProperty createBinaryProperty(long propertyTag, byte[] data) {
		MapiProperty propertyObject = new MapiProperty(propertyTag, (byte[])null);
		propertyObject.setRawData(data);
		return propertyObject;
	   }

	  //Create date property.
	 
	static MapiProperty createDateProperty(long propertyTag, DateTimeValue dateTime) {
		MapiProperty propertyObject = new MapiProperty(propertyTag, (byte[])null);
		propertyObject.setDateTime(dateTime.toUniversalTime());
		return propertyObject;
	   }


	/**
	 * Gets the name of the property tag.
	 *
	 * @return The name of the property tag.
	 */
	public String getPropertyTagName() {
		return com.aspose.email.MapiPropertyTag.getPropertyName(tag);
	}
	/**
	 * Gets the property's human-readable name, which is derived from the property ID if the property is a named property.
	 *
	 * @return The property's name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Gets the identifier for the MAPI property.
	 *
	 * @return The identifier for the MAPI property.
	 */
	public long getIdentifier() {
		return ((tag & 0xffff0000L) >> 16);
	}
    /**
     * Gets the tag of the MAPI property.
     * 
     * @return The tag of the MAPI property.
     */
	public long getTag() {
		return tag;
	}
	
	/**
	 * Gets data type of MAPI property.
	 * 
	 * @return Data Type of Mapi Property.
	 */
	public int getDataType() {
		return (int) (tag & 0xFFFFL);
	}
	
	/**
	 * Gets the raw binary data of the MAPI property.
	 *
	 * @return The raw binary data of the MAPI property.
	 */
	public byte[] getData() {
		return data;
	}
	
	void setData(byte[] value)
        {
            if (value != null && value.length >= 0)
            {
                this.data = new byte[value.length];
                ArrayUtils.copyArray(value, 0, this.data, 0, value.length);
            }
        }
	
	void setInt32Value(long value) {
		byte[] result = new byte[8];
		result[0] = (byte) (value & 0x00FF);
		result[1] = (byte) ((value & 0x0000FF00L) >> 8);
		result[2] = (byte) ((value & 0x00FF0000L) >> 16);
		result[3] = (byte) ((value & 0xFF000000L) >> 24);
		result[4] = 3;

		data = result;

	}

	void setTag(long propertyTag) {
		this.tag = propertyTag;
	}
	
	
	void setInt64Value(long lowValue, long highValue) {

		byte[] result = new byte[8];
		result[0] = (byte) (lowValue & 0x00FF);
		result[1] = (byte) ((lowValue & 0x0000FF00L) >> 8);
		result[2] = (byte) ((lowValue & 0x00FF0000L) >> 16);
		result[3] = (byte) ((lowValue & 0xFF000000L) >> 24);
		result[4] = (byte) ((highValue & 0xFF000000L) >> 24);
		result[5] = (byte) ((highValue & 0x00FF0000L) >> 16);
		result[6] = (byte) ((highValue & 0x0000FF00L) >> 8);
		result[7] = (byte) (highValue & 0x00FF);
		data = result;
	}

	void setDateTime(DateTimeValue propertyData) {
		long fileTime = propertyData.getFileTime();
		byte[] result = new byte[8];
		result[0] = (byte) (fileTime & 0x00FF);
		result[1] = (byte) ((fileTime & 0x0000FF00L) >> 8);
		result[2] = (byte) ((fileTime & 0x00FF0000L) >> 16);
		result[3] = (byte) ((fileTime & 0xFF000000L) >> 24);
		result[4] = (byte) ((fileTime & 0x000000FF00000000L) >> 32);
		result[5] = (byte) ((fileTime & 0x0000FF0000000000L) >> 40);
		result[6] = (byte) ((fileTime & 0x00FF000000000000L) >> 48);
		result[7] = (byte) ((fileTime & 0xFF00000000000000L) >> 56);

		data = result;
	}
	
	void setRawData(byte[] value) {
		data = value;
	}


	/**
	 * Reads an Int64 value from the property data.
	 *
	 * @return The Int64 value.
	 */
	public long getLong() {
		if (data == null || data.length == 0) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}
		long result = 0x0L;
		long highValue;
		
		if (data.length < 8) {
			return getInt32();
		}

		result = data[3] & 0xFF;
		highValue = data[7] & 0xFF;
		for (int i = 1; i < 4; i++) {
			result = (result << 8) + (data[3 - i] & 0xFF);
			highValue = (highValue << 8) + (data[7 - i] & 0xFF);
		}
		
		return result | (highValue << 32);

		
	}
	
	/**
	 * Reads an int32 value from the property data.
	 *
	 * @return The int32 value.
	 */
	public int getInt32() {
		if (data == null || data.length == 0) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}
		int result = 0;
		if (data.length < 4) {
			return getShort();
		}
		result = data[3] & 0xFF;
		for (int i = 1; i < 4; i++) {
			result = (result << 8) + (data[3 - i] & 0xFF);
		}
		return result;
	}
	
	/**
	 * Reads an Int16 value from the property data.
	 *
	 * @return The Int16 value.
	 */
	public short getShort() {		
		if (data == null || data.length == 0) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}
		if (data.length < 2) {
			return (short)(data[0] & 0xFF);
		}
		return (short) (((data[1] & 0xFF) << 8) + (data[0] & 0xFF));
	}
	/**
	 * Reads a Boolean value from the first byte of the property data.
	 *
	 * @return The Boolean value.
	 */
	public boolean getBoolean() {
		if (data == null || data.length == 0) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}
		if (data[0] == 0x00) {
			return false;
		}
		return true;
	}
	
	/**
	 * Reads a Systime value from the property data.
	 *
	 */
	
	DateTimeValue getDateObject() {
		return DateTimeValue.fromFileTime(getLong());
	}
	
	/**
	 * Reads a Systime value from the property data.
	 *
	 * @return The date value.
	 */
	public java.util.Date getDateTime() {
		return getDateObject().toDate();
	}

	/**
	 * Reads a string from the property data.
	 *
	 * @param codepage Code Page of destination string.
	 * @return String value.
	 */
	public String getString(int codepage) {
		if (data == null || data.length <= 0) {
			return null;
		}
		CodePage codePage = null;
		try {
			codePage = CodePage.fromCodePage(codepage);
            if (codepage == 20866)
                codePage = CodePage.fromCodePage(codePage.getWindowsCodePage());
		}catch(IllegalArgumentException|UnsupportedOperationException ce) {
		}
		
		 // check if this is multi value property.
		 
                if (multiValues != null && multiValues.size() > 0)
                    return joinMultiValues();

            String result;
		long dataType = (tag & 0x0000FFFFL);
		switch ((int) dataType) {
		case 30:
		case 4126:
			if (codePage!=null) {
				result = codePage.getString(data);
			}
			else {
				result = CodePage.ASCII.getString(data);
			}
			break;
		case 31:
		case 4127:
			result = CodePage.UTF16LE.getString(data);
                
			break;
		default:
			result = CodePage.UTF16LE.getString(data);
			break;
		}
		return stripNulls(result);
	}
	
	 static String stripNulls(String value){
		if (StringHelper.isNullOrEmpty(value)) return value;
		return value.replace("\u0000", "");
	}
	
	/**
	 * Reads a string value from the property data.
	 *
	 * @return Str value.
	 */
	public String getString() {

		String str = null;


		if (data != null && data.length > 0) {

			long dataType = (tag & 0x0000FFFFL);
			        // check if this is multi value property.
			       
                                if (multiValues != null && multiValues.size() > 0)
                                    return joinMultiValues();

                        switch ((int) dataType) {
			case 30:
                        case 4126:

                            byte[] tempArray2 = RtfCodec.toAsciiBytes(data);
				str = CodePage.ASCII.getString(tempArray2);
				break;
			case 4127:
                        case 31:
                            str = CodePage.UTF16LE.getString(data);
                            break;

			default:
                        	str = CodePage.UTF16LE.getString(data);
				break;

			}
		}
		return stripNulls(str);

	}
	
	private String joinMultiValues(){
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < getMVEntries().size(); i++){
			StringFormatter.appendFormat(sb, "{0},", new Object[]{getMVEntries().get(i).toString()});
                }

            String result = "";
            if (sb.length() > 0)
                result = sb.substring(0, 0 + (sb.length() - 1));
            return result;
	}
	
	/**
	 * Indicates whether the MAPI property value is signed.
	 *
	 * @return True if [is signed]; otherwise, false.
	 */
	public boolean isSigned() {

		if (encodingType == signedEncoding)return true;
		else return false;
	}

	public List getMVEntries(){
            if (multiValues != null)
                return multiValues;
            else
			multiValues = new ArrayList();
		return multiValues;
	}
	
	@Override
	public String toString() {
		String str = "";
		switch(getDataType()) {
		case 0x0002:
			str = Short.toString(getShort());
			break;
		case 0x0003:
			str = Integer.toString(getInt32());
			break;
		case 0x000B:
			str = Boolean.toString(getBoolean());
			break;
		case 0x0014:
			str = Long.toString(getLong());
			break;
		case 0x001E:
			str = getString();
			break;
		case 0x001F:
			str = getString();
			break;
		case 0x0040:
			str = getDateObject().toString();
			break;
		case 0x0102:
			str = bytesToHex();
			break;
		default:
			str = bytesToHex();
			break;
		}
		return str;
	}
	
	private String bytesToHex() {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			StringFormatter.appendFormat(sb, "{0:X2}", new Object[]{data[i]});
		}
		return sb.toString();
	}

	/** A date property from a Windows FILETIME value (100 ns ticks since 1601), stored little-endian. */
	public static MapiProperty createDateProperty(long tag, long fileTime) {
		return new MapiProperty(tag, com.aspose.email.ms.System.BitConverter.getBytesInt64(fileTime));
	}

    // @stand-in members: the callers name these; they hand on to the
    // typed creators above (DEFAULT_FLAGS/SIGNED_ENCODING are the two encodings). [MapiProperty]
    public static long DEFAULT_FLAGS = defaultEncoding;

    public static long SIGNED_ENCODING = signedEncoding;

    public static MapiProperty create(long a0, DateTimeValue a1) {
        return createDateProperty(a0, a1);
    }

    public static MapiProperty create(long a0, byte[] a1) {
        return createBinaryProperty(a0, a1);
    }

    public static MapiProperty create(long a0, int a1) {
        return createInt32Property(a0, a1);
    }

    // 64-bit integer and time types (PT_I8, PT_SYSTIME) take both halves, the others the low 32 bits
    public static MapiProperty create(long a0, long a1) {
        int type = (int) (a0 & 0xFFFFL);
        if (type == 0x14 || type == 0x40) {
            return createInt64Property(a0, a1 & 0xFFFFFFFFL, a1 >>> 32);
        }
        return createInt32Property(a0, a1);
    }

    public static MapiProperty createDateTime(long a0, com.aspose.email.ms.System.DateTime a1) {
        return createDateProperty(a0, a1);
    }

    public static MapiProperty createDateTime(long a0, DateTimeValue a1) {
        return createDateProperty(a0, a1);
    }

    public DateTimeValue getDateTimeValue() {
        return DateTimeValue.fromFileTime(getLong());
    }

    public void setSize(int a0) {
    }

    public void updateData(byte[] a0) {
        setRawData(a0);
    }
    // @end stand-in members
}
