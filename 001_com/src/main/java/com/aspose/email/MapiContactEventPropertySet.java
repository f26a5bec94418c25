package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.StringHelper;

import java.util.Date;

/**
 
 <p>Represents Event properties.</p>
*/
public final class MapiContactEventPropertySet
{
	/**
	 * Both date fields are filled only through copyTo and never reassigned. An unset date is a
	 * default DateTimeValue.
	 */
	private DateTimeValue birthdayData = new DateTimeValue();
	/**
	 
	 <p>Initializes a new instance of the <see cref="MapiContactEventPropertySet">MapiContactEventPropertySet</see> class</p>
	*/
	public MapiContactEventPropertySet()
	{
	}

	/**
	 
	 <p>Initializes a new instance of MapiContactEventPropertySet
 class.</p>
	      @param msg The Mapi message.
	*/
	MapiContactEventPropertySet(MapiMessage msg)
	{
		// A missing property gives DateTimeValue.EMPTY, which is copied in like any read value.
		readBirthday(msg).copyTo(birthdayData);
		readWeddingAnniversary(msg).copyTo(weddingAnniversaryData);
	}

	/**
	 
	 <p>Initializes a new instance of MapiContactEventPropertySet
 class.</p>
	      @param propertyCollection Collection of the properties.
	*/
	public MapiContactEventPropertySet(MapiPropertyCollection propertyCollection)
	{
		if (propertyCollection.contains(MapiPropertyTag.PR_BIRTHDAY))
		{
			propertyCollection.findProperty(MapiPropertyTag.PR_BIRTHDAY).getDateTimeValue().copyTo(birthdayData);
		}

		if (propertyCollection.contains(MapiPropertyTag.PR_WEDDING_ANNIVERSARY))
		{
			propertyCollection.findProperty(MapiPropertyTag.PR_WEDDING_ANNIVERSARY).getDateTimeValue().copyTo(weddingAnniversaryData);
		}

	}

	/**
	 
	 <p>Initializes a new instance of MapiContactEventPropertySet
 class.</p>
	      @param vCardProperties The vCard properties.
	*/
	MapiContactEventPropertySet(VCardProperties vCardProperties)
	{
		if (vCardProperties.contains("BDAY"))
		{
			// The current birthday is passed in as the starting value. Whatever parseDate leaves
			// in the array slot is copied back.
			DateTimeValue tempRef_birthdayData = birthdayData;
			DateTimeValue[] tempOut_birthdayData = new DateTimeValue[] { tempRef_birthdayData };
			vCardProperties.get("BDAY").parseDate(tempOut_birthdayData);
			tempOut_birthdayData[0].copyTo(birthdayData);
		}

		// Later checks win. X-KADDRESSBOOK-X-Anniversary overrides X-EVOLUTION-ANNIVERSARY, which
		// overrides X-MS-ANNIVERSARY, which overrides X-ANNIVERSARY.
		String anniversary = "";
		if (vCardProperties.contains("X-ANNIVERSARY"))
		{
			anniversary = vCardProperties.get("X-ANNIVERSARY").getValue();
		}

		if (vCardProperties.contains("X-MS-ANNIVERSARY"))
		{
			anniversary = vCardProperties.get("X-MS-ANNIVERSARY").getValue();
		}

		if (vCardProperties.contains("X-EVOLUTION-ANNIVERSARY"))
		{
			anniversary = vCardProperties.get("X-EVOLUTION-ANNIVERSARY").getValue();
		}

		if (vCardProperties.contains("X-KADDRESSBOOK-X-Anniversary"))
		{
			anniversary = vCardProperties.get("X-KADDRESSBOOK-X-Anniversary").getValue();
		}

		if (!StringHelper.isNullOrEmpty(anniversary))
		{
			DateTimeValue[] tempOut_weddingAnniversaryData = new DateTimeValue[] { weddingAnniversaryData };
			// General parsing is tried first. A compact value such as "20010315" still parses
			// through parseExact if tryParse rejects it.
			boolean tempVar = !DateTimeValue.tryParse(anniversary, tempOut_weddingAnniversaryData);
			if (tempVar)
			{
				tempOut_weddingAnniversaryData[0] = weddingAnniversaryData;
				DateTimeValue.parseExact(anniversary, "yyyyMMdd", null, 0, tempOut_weddingAnniversaryData);
				tempOut_weddingAnniversaryData[0].copyTo(weddingAnniversaryData);
			}
			else
			{
				tempOut_weddingAnniversaryData[0].copyTo(weddingAnniversaryData);
			}
		}

	}

	/**
	 
	 <p>Gets MapiDateTime birthday data</p> 
	 <code>DateTimeValue</code>MapiDatetime birthday data
	*/
	DateTimeValue getBirthdayData()
	{
		return this.birthdayData;
	}

	/**
	 
	 <p>Gets a birthday date of the contact.</p> 
	 <code>Date</code>The birthday date of the contact.
	*/
	public Date getBirthday()
	{
		return getBirthdayData().toDate();
	}

	/**
	 
	 <p>Sets BirthdayData from 'dateTime'</p> 
	 @param dateTime DateTime value
	*/
	void copyBirthdayTo(DateTimeValue dateTime)
	{
		dateTime.copyTo(birthdayData);
	}

	/**
	 
	 <p>Sets a birthday date of the contact.</p> 
	 @param value 
	*/
	public void setBirthday(Date value)
	{
		copyBirthdayTo(DateTimeValue.fromDate(value));
	}

	private DateTimeValue weddingAnniversaryData = new DateTimeValue();
	/**
	 
	 <p>Gets MapiDateTime wedding anniversary data.</p> 
	 <code>DateTimeValue</code>MapiDateTime wedding anniversary data.
	*/
	DateTimeValue getWeddingAnniversaryData()
	{
		return this.weddingAnniversaryData;
	}

	/**
	 
	 <p>Gets a wedding anniversary date of the contact.</p> 
	 <code>Date</code>The wedding anniversary date of the contact.
	*/
	public Date getWeddingAnniversary()
	{
		return getWeddingAnniversaryData().toDate();
	}

	/**
	 
	 <p>Sets WeddingAnniversaryData from 'dateTime'</p> 
	 @param dateTime DateTime value
	*/
	void copyWeddingAnniversaryTo(DateTimeValue dateTime)
	{
		dateTime.copyTo(weddingAnniversaryData);
	}

	/**
	 
	 <p>Sets a wedding anniversary date of the contact.</p> 
	 @param value 
	*/
	public void setWeddingAnniversary(Date value)
	{
		copyWeddingAnniversaryTo(DateTimeValue.fromDate(value));
	}

	/**
	 
	 <p>Exports the MapiContactEventPropertySet to VCardProperties</p> 
	 @param vCardProperties vCardProperties
	*/
	void exportVCard(VCardProperties vCardProperties)
	{
		// Ticks of zero or less mean no date, so unset values are not exported. Dates go out as
		// yyyyMMdd, so 15 March 2001 becomes "20010315".
		if (getBirthdayData().getTicks() > 0)
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("BDAY");
			vCardProperty.setValue(getBirthdayData().format("yyyyMMdd"));
			vCardProperties.add(vCardProperty);
		}

		if (getWeddingAnniversaryData().getTicks() > 0)
		{
			VCardProperty vCardProperty = new VCardProperty();
			// Written as X-MS-ANNIVERSARY, one of the names the vCard constructor reads back.
			vCardProperty.setName("X-MS-ANNIVERSARY");
			vCardProperty.setValue(getWeddingAnniversaryData().format("yyyyMMdd"));
			vCardProperties.add(vCardProperty);
		}

	}

	private DateTimeValue readWeddingAnniversary(MapiMessage msg)
	{
		// Returns EMPTY, not the scratch value, when the tag is absent.
		DateTimeValue tempRef_value = new DateTimeValue();
		DateTimeValue[] tempOut_value = new DateTimeValue[] { tempRef_value };
		boolean tempVar = msg.tryGetPropertyValue(MapiPropertyTag.PR_WEDDING_ANNIVERSARY, tempOut_value);
		tempOut_value[0].copyTo(tempRef_value);
		DateTimeValue value = tempRef_value;
		return tempVar ? value : DateTimeValue.EMPTY;
	}

	private DateTimeValue readBirthday(MapiMessage msg)
	{
		// Returns EMPTY, not the scratch value, when the tag is absent.
		DateTimeValue tempRef_tempDate = new DateTimeValue();
		DateTimeValue[] tempOut_tempDate = new DateTimeValue[] { tempRef_tempDate };
		boolean tempVar = msg.tryGetPropertyValue(MapiPropertyTag.PR_BIRTHDAY, tempOut_tempDate);
		tempOut_tempDate[0].copyTo(tempRef_tempDate);
		DateTimeValue tempDate = tempRef_tempDate;
		return tempVar ? tempDate : DateTimeValue.EMPTY;
	}
}
