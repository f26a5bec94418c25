/*
 * Holds a contact's latitude and longitude as floats, both starting at 0. The constructor reads
 * them from the first two components of a GEO property, and toGeoProperty writes them back in the
 * same order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FloatParser;
import com.aspose.email.ms.System.IllegalArgumentException;

/**
 * 包含有关联系人位置的地理信息
 *  
*/
public final class VCardGeo
{
	// #region Private fields
	/** 
	 * 此vCard联系人的地理位置的纬度。
	*/
	private float latitude;

	/** 
	 * 此vCard联系人的地理位置的经度。
	*/
	private float longitude;

	// #endregion

	/** 
	 * 初始化VCardGeo类的新实例。
	*/
	public VCardGeo()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardGeo类的新实例。
	 
	 @param geoProperty The geo property.
	*/
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
		{
			// A null property is rejected with an IllegalArgumentException naming the parameter.
			throw new IllegalArgumentException("geoProperty");
		}

		String[] value = VCardProperty.splitComponents(geoProperty.getValue());
		if (value.length > 0)
		{
			float[] tempOut_latitude = new float[] { this.latitude };
			// The result of tryParseFloat is ignored, so an unparsable component is not reported;
			// the array slot, seeded with the current field value, is written back whatever
			// happens.
			FloatParser.tryParseFloat(value[0], tempOut_latitude);
			this.latitude = tempOut_latitude[0];
			// The longitude is read only when a second component exists. With a single component,
			// only the latitude is set.
			if (value.length > 1)
			{
				float[] tempOut_longitude = new float[] { longitude };
				FloatParser.tryParseFloat(value[1], tempOut_longitude);
				longitude = tempOut_longitude[0];
			}
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置此vCard联系人的地理位置的纬度。
	*/
	public float getLatitude()
	{
		return this.latitude;
	}

	public void setLatitude(float value)
	{
		this.latitude = value;
	}

	/** 
	 * 获取或设置此vCard联系人的地理位置的经度。
	*/
	public float getLongitude()
	{
		return this.longitude;
	}

	public void setLongitude(float value)
	{
		this.longitude = value;
	}

	/** 
	 * 创建一个vCard属性，用于存储此vCard联系人的地理信息。
	 
	 @return A VCardProperty.
	*/
	VCardProperty toGeoProperty()
	{
		// Latitude comes first and longitude second, matching the positions the constructor reads.
		String[] fields = new String[] { FloatParser.floatToString(this.latitude), FloatParser.floatToString(this.longitude) };
		VCardProperty vCardProperty = new VCardProperty();
		vCardProperty.setName("GEO");
		vCardProperty.setValue(VCardProperty.joinComponents(fields));
		return vCardProperty;
	}
}
