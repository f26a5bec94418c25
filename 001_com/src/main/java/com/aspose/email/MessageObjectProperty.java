package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.GuidValue;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.diagnostics.Logger;

/** 
  Represents a MessageObject property.
*/
public final class MessageObjectProperty
{
	private int propertyType;
	private int flags;
	private int propertyId;
	
	private Object value;
	
	private java.lang.String name;
	private long nameId;
	private int propertyKind;
	  /** 
	   Gets the property type.
	  */ 
	public int getPropertyType()
	{
		return propertyType;
	}

	  /** 
	   Gets the flags set for property
	  */ 
	public int getFlags()
	{
		return flags;
	}
	  /** 
	 Gets the property id.
	*/ 
	public int getId()
	{
		return propertyId;
	}
	  /** 
	  Gets a 4-byte unsigned long property tag. The first 2 bytes are the property ID and the next 2 bytes are the property type.
	*/ 
	public long getPropertyTag()
	{
		// Shifts the id into the high 16 bits. For example, id 0x8001 and type 0x001F give
		// 0x8001001F. The mask widens the result without sign extension, so the tag stays
		// non-negative even when bit 31 is set.
		return (propertyId << 16 | propertyType) & 0xFFFFFFFFL;
	}


	/**
	 * The holder starts as a new GuidValue; setGuid copies into this instance instead of replacing
	 * it.
	 */
	private GuidValue guidHolder = new GuidValue();
	/** 
	 Gets additional property informations (named properties)
	*/ 
	GuidValue getGuidHolder()		{return guidHolder; }
	public java.util.UUID getGuid() {
		return getGuidHolder().toUUID();
	}

	void copyGuidInto(GuidValue source)
	{
		source.copyTo(guidHolder);
	}

	 /** 
	  Sets the GUID associated with named property.
	 * @param value 
	*/ 
	public void setGuid(java.util.UUID value)
	{
		copyGuidInto(GuidValue.fromUUID(value));
	}

	
	/** 
	 Gets the kind of the Named property.  This property is used for serialization of named properties
	*/ 
	public int getPropertyKind()
	{
		return propertyKind;
	}

	/** 
	 Sets the kind of the Named property. This property is used for serialization of named properties.
	 * @param value 
	
	*/ 
	public void setPropertyKind(int value)
	{
		if (!JavaEnums.isDefined(NamedPropertyKind.class, value))
		{
			throw new InvalidEnumArgumentException();
		}
		this.propertyKind = value;
	}

	
	/** 
	 Gets the name of the Named property.  This property is used for serialization of named properties.
	*/ 
	public java.lang.String getName()
	{
		return this.name;
	}	

	/** 
	 Sets the name of the Named property. This property is used for serialization of named properties.
	 * @param value 
	
	*/ 
	public void setName(java.lang.String value)
	{
		this.name = value;
	}
	 /** 
	Gets the name identifier of the Named property.  This property is used for serialization of named properties.
	*/ 
	public long getNameId()
	{
		return this.nameId;
	}

	 /** 
	 Sets the name identifier of the Named property. This property is used for serialization of named properties.
	 * @param value 
	*/ 
	public void setNameId(long value)
	{
		this.nameId = value;
	}

	 /** 
	 Gets value indicating whether this property is named property
	*/ 
	public boolean getNamed()
	{ 
		// Only ids 0x8000 through 0xFFFE count as named; 0xFFFF and ids below 0x8000 do not.
		if (propertyId >= 0x8000 && propertyId <= 0xFFFE)
		{
			return true;
		}

		return false;
	}
	 /** 
	 Gets value indicating whether this property has attribute MAPI_ATOMIC set
	*/ 
	public boolean getAtomic()
	{ 
		// True only when bit 0x1000 of the property type word is set.
		if ((getPropertyType() & 0x1000) > 0)
		{
			return true;
		}
		return false;
	}

	 /** 
	 Gets the property value.
	*/ 
	public Object getValue()
	{
		return this.value;
	}

	 /** 
	 Sets the property value.
	 * @param value 
	*/ 
	public void setValue(Object value)
	{
		// Null is rejected here and in the constructor, so the stored value is never null.
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}
		this.value = value;
	}



	 /** 
	 Initializes a new instance of the MessageObjectProperty class.

	 * @param propertyTag A 4-byte property tag of a MAPI property. The first 2 bytes are the property ID and the next 2 bytes are the property type .
	 * @param flags A bitmask of flags associated with the property. 
	 * @param value Property value.
	*/ 
	public MessageObjectProperty(long propertyTag, int flags, Object value)	
	{
		// Splits the tag: 0x8001001F gives id 0x8001 and type 0x001F. Bits above the low 32 are
		// dropped.
		this((int) ((propertyTag >> 16) & 0xFFFF), (int) (propertyTag & 0xFFFF), flags, value);
	}

	 /** 
	 Initializes a new instance of the MessageObjectProperty class. 

	 * @param id Id of the property.
	 * @param type MAPI type id of the property.
	 * @param flags A bitmask of flags associated with the property. 
	 * @param value Property value.
	*/
	public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		// The type is checked before the value, so an undefined type throws even when the value is
		// null.
		if (!JavaEnums.isDefined(MapiType.class, type))
		{
			throw new InvalidEnumArgumentException("type", type, int.class);
		}
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}
		this.propertyId = id;
		this.propertyType = type;		
		this.flags = flags;
		this.value = value;
	}

	  /** 
	 Returns the value of the property converted to Int
	*/ 
	public int toInt()
	{
		try
		{
			// A value that is not an Integer is logged and returns 0, so a stored 0 and a failed
			// conversion look the same.
			return (Integer)value;
		}
		catch (Exception e)
		{
			Logger.log("Value can't be converted to int32:", e.getMessage());
			return 0;
		}
	}

	DateTimeValue getDateHolder()	{
		// A value of any other kind yields MIN_VALUE rather than an exception.
		return (value != null &&  value instanceof DateTimeValue) ? (DateTimeValue)value : DateTimeValue.MIN_VALUE;	}

	/** 
	 Returns the value of the property converted to DateTime
	*/ 
	public java.util.Date toDateTime()
	{
		return getDateHolder().toDate();
	}
	 


	 /** 
	 Returns the value of the property converted to string.
	*/ 
	public java.lang.String toStringRepresentation()
	{
		// Returns an empty string, never null, when the value is not a String.
		java.lang.String str = ObjectConverter.castOrNull(value, java.lang.String.class);
		return (str!= null) ? str :"";
	}

	
	/** 
	 Returns the value of the property converted to list.
	*/ 
	public java.util.List toList()
	{
		java.util.List list = ObjectConverter.castOrNull(value, java.util.List.class);
		// Returns a new empty list when the value is not a List; changes to that list do not reach
		// the property.
		return (list != null) ? list : new java.util.ArrayList();
	}
	 

	GuidValue getGuidValue()	{
		// A value of any other kind falls back to GuidValue.EMPTY.
		return (value != null && value instanceof GuidValue )? (GuidValue)value : GuidValue.EMPTY;
	}
	

	/** 
	 Returns the value of the property converted to guid.
	*/ 
	public java.util.UUID toGuid()
	{
		return getGuidValue().toUUID();
	}	

	byte[] getBytesValue()	{
		  byte[] val = ObjectConverter.castOrNull(value, byte[].class);
		  // Returns a new zero-length array when the value is not a byte array.
		  return val != null ? val : new byte[0];		
	}

    /** The naming part of a named property: this property, which carries the GUID and the name. */
    public MessageObjectProperty getNameInfo() {
        return this;
    }

    /** The GUID as the 16 bytes a .msg file stores (the first three fields little-endian). */
    public byte[] getGuidBytes() {
        java.util.UUID g = getGuid();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(16);
        long msb = g.getMostSignificantBits();
        b.order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt((int) (msb >>> 32)).putShort((short) (msb >>> 16)).putShort((short) msb);
        b.order(java.nio.ByteOrder.BIG_ENDIAN).putLong(g.getLeastSignificantBits());
        return b.array();
    }
}
