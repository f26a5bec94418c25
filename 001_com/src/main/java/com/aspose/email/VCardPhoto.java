/*
 * Holds a contact picture, either as inline bytes or as a URI, together with its format. The
 * constructor reads a PHOTO- or LOGO-style property: the property's value location picks data or
 * URI, and the first TYPE=... parameter gives the format. The raw format text is kept in type, and
 * photoType is set to the matching VCardPhotoType constant, or stays -1 when the text is not in
 * the lookup. toProperty writes the same pieces back under whatever property name the caller
 * passes.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.lookup.EnumLookup;

/**
 * 包含联系人的图片。
 *  
*/
public final class VCardPhoto
{
	// #region Private fields
	/** 
	 * 此联系人图片的类型（VCardPhotoType）。
	*/
	private int photoType = -1;

	/** 
	 * 此联系人图片的数据。
	*/
	private byte[] data;

	/** 
	 * 此联系人图片的位置：在vCard或Web上。
	*/
	private byte valueLocation;

	/** 
	 * 照片的URI。
	*/
	private String uri;

	/** 
	  * 联系人照片的字符串表示形式。
	*/
	private String type;

	/** 
	 * VCardPhotoType字符串查找。
	*/
	private static final EnumLookup typeNames = new EnumLookup(new String[] {"GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT", "TIFF", "PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI", "QTIME" });

	// #endregion

	/** 
	 * 初始化VCardPhoto类的新实例。
	*/
	public VCardPhoto()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardPhoto类的新实例。
	 
	 @param photo The photo.
	*/
	VCardPhoto(VCardProperty photo)
	{
		if (photo == null)
		{
			// A null property is rejected with an IllegalArgumentException naming the parameter.
			throw new IllegalArgumentException("photo");
		}

		this.valueLocation = photo.getValueLocation();
		if (photo.getValueLocation() == 0)
		{
			this.data = photo.getData();
		}
		else
		{
			this.uri = photo.getValue();
		}

		if (photo.getParameters() == null)
		{
			return;
		}

		// The first parameter that starts with TYPE (ignoring case) and contains '=' wins, and the
		// loop stops there. Its text after the first '=' is kept, so "type=jpeg" gives "jpeg".
		for (String parameter : photo.getParameters())
		{
			if (StringHelper.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				int splitIndex = parameter.indexOf('=');
				if (splitIndex >= 0)
				{
					this.type = parameter.substring(splitIndex + 1);
					break;
				}
			}
		}

		if (StringHelper.isNullOrEmpty(this.type))
		{
			return;
		}

		// The text is upper-cased before the lookup, so "jpeg" matches JPEG. An unknown format
		// leaves photoType at -1 and keeps the raw text in type.
		switch (typeNames.indexOf(this.type.toUpperCase()))
		{
			case 0://GIF
				this.photoType = 0;
				break;

			case 1://CGM
				this.photoType = 1;
				break;

			case 2://WMF
				this.photoType = 2;
				break;

			case 3://BMP
				this.photoType = 3;
				break;

			case 4://MET
				this.photoType = 4;
				break;

			case 5://PMB
				this.photoType = 5;
				break;

			case 6://DIB
				this.photoType = 6;
				break;

			case 7://PICT
				this.photoType = 7;
				break;

			case 8://TIFF
				this.photoType = 8;
				break;

			case 9://PS
				this.photoType = 9;
				break;

			case 10://PDF
				this.photoType = 10;
				break;

			case 11:  //JPEG
				this.photoType = 11;
				break;

			case 12: //MPEG
				this.photoType = 12;
				break;

			case 13: //MPEG2
				this.photoType = 13;
				break;

			case 14://AVI
				this.photoType = 14;
				break;

			case 15://QTIME
				this.photoType = 15;
				break;
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置此联系人照片的类型。
	*/
	public int getPhotoType()
	{
		return this.photoType;
	}

	/**
	 * Any int is accepted. A value that is not a VCardPhotoType constant makes toProperty fall
	 * back to the raw type text.
	 */
	public void setPhotoType(int value)
	{
		this.photoType = value;
	}

	/** 
	 * 获取或设置此联系人图片的数据。
	*/
	public byte[] getData()
	{
		return this.data;
	}

	public void setData(byte[] value)
	{
		this.data = value;
	}

	/** 
	 * 获取或设置此联系人图片的URI。
	*/
	public String getUri()
	{
		return this.uri;
	}

	public void setUri(String value)
	{
		this.uri = value;
	}

	/** 
	 * 获取或设置联系人图片值的位置。
	*/
	public byte getValueLocation()
	{
		return this.valueLocation;
	}

	public void setValueLocation(byte value)
	{
		this.valueLocation = value;
	}

	// #region 方法

	/** 
	 * 返回一个vCard属性，该属性用于表示此实例。
	 
	 @param propertyName Name of the property.
	 
	 @return A VCardProperty.
	*/
	VCardProperty toProperty(String propertyName)
	{
		VCardProperty vCardProperty = new VCardProperty();
		vCardProperty.setName(propertyName);

		// A defined photoType is written by its registered name, so 11 becomes "TYPE=JPEG";
		// otherwise the raw type text read from the source is used.
		String photoTypeString = StringHelper.format("TYPE={0}", new Object[] { JavaEnums.isDefined(VCardPhotoType.class, this.photoType) ? JavaEnums.getName(VCardPhotoType.class, this.photoType) : this.type });

		if (!StringHelper.isNullOrEmpty(photoTypeString))
		{
			vCardProperty.setParameters(new String[] { photoTypeString });
		}

		vCardProperty.setValueLocation(this.valueLocation);
		// Inline pictures are written with encoding code 1 and their bytes attached; other
		// locations write the URI as the value.
		if (this.valueLocation == 0)
		{
			vCardProperty.setEncoding(1);
			vCardProperty.setData(this.data);
		}
		else
		{
			vCardProperty.setValue(this.uri);
		}

		return vCardProperty;
	}

	// #endregion
}
