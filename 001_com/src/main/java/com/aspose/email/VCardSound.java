/*
 * Holds a contact sound, either as inline bytes or as a URI, together with its format. It is
 * parsed and written the same way as VCardPhoto: the value location picks data or URI, and the
 * first TYPE=... parameter gives the format. Here, however, the lookup order differs from the
 * VCardSoundType values, so the switch remaps a lookup index to a constant. An unrecognised format
 * leaves soundType at -1 and keeps the raw text for writing back.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.lookup.EnumLookup;

/**
 * VCard的发声。
 *  
*/
public final class VCardSound
{
	// #region Private fields
	/** 
	 * 发声的类型。
	*/
	private int soundType = -1;

	/** 
	 * 语音数据。
	*/
	private byte[] data;

	/** 
	 * 位置（在vCard中或在Web上）。
	*/
	private byte valueLocation;

	/** 
	 * 发声URI
	*/
	private String uri;

	/** 
	 * 声音的字符串表示。
	*/
	private String type;

	/** 
	 * VCardSoundType字符串查找。
	*/
	private static final EnumLookup typeNames = new EnumLookup(new String[] { "BASIC", "WMA", "WAVE", "PCM", "OGG", "MPEG", "MP4", "AIFF" });

	// #endregion

	/** 
	 * 初始化VCardSound类的新实例。
	*/
	public VCardSound()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardSound类的新实例。
	 
	 @param sound The sound.
	*/
	VCardSound(VCardProperty sound)
	{
		if (sound == null)
		{
			// A null property is rejected with an IllegalArgumentException naming the parameter.
			throw new IllegalArgumentException("sound");
		}

		this.valueLocation = sound.getValueLocation();
		if (sound.getValueLocation() == 0)
		{
			this.data = sound.getData();
		}
		else
		{
			this.uri = sound.getValue();
		}

		if (sound.getParameters() == null)
		{
			return;
		}

		// The first parameter that starts with TYPE (ignoring case) and contains '=' wins. Its
		// text after the first '=' becomes the raw type, so "type=ogg" gives "ogg".
		for (String parameter : sound.getParameters())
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

		// Each case maps a lookup index to the VCardSoundType constant with the same name. For
		// example, "ogg" becomes OGG at index 4, which maps to soundType 6. A name that is not in
		// the lookup matches no case and leaves -1.
		switch (typeNames.indexOf(this.type.toUpperCase()))
		{
			case 0://BASIC
				this.soundType = 0;
				break;

			case 2://WAVE
				this.soundType = 1;
				break;

			case 3://PCM
				this.soundType = 2;
				break;

			case 7://AIFF
				this.soundType = 3;
				break;

			case 5://MPEG
				this.soundType = 4;
				break;

			case 6://MP4
				this.soundType = 5;
				break;

			case 4://OGG
				this.soundType = 6;
				break;

			case 1://WMA
				this.soundType = 7;
				break;
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置联系人的发声类型。
	*/
	public int getSoundType()
	{
		return this.soundType;
	}

	public void setSoundType(int value)
	{
		this.soundType = value;
	}

	/** 
	 * 获取或设置包含此联系人发声的数据。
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
	 * 获取或设置发声的URI。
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
	 * 获取或设置声音值的位置。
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
	 
	 @return A VCardProperty.
	*/
	VCardProperty toProperty()
	{
		VCardProperty vCardProperty = new VCardProperty();
		vCardProperty.setName("SOUND");

		// A defined soundType is written by its VCardSoundType name, so 7 becomes "TYPE=WMA";
		// otherwise the raw type text read from the source is used.
		String soundTypeString = StringHelper.format("TYPE={0}", new Object[] { JavaEnums.isDefined(VCardSoundType.class, this.soundType) ? JavaEnums.getName(VCardSoundType.class, this.soundType) : this.type });
		if (!StringHelper.isNullOrEmpty(soundTypeString))
		{
			vCardProperty.setParameters(new String[] { soundTypeString });
		}

		vCardProperty.setValueLocation(this.valueLocation);
		// Inline sound is written with encoding code 1 and its bytes attached; other locations
		// write the URI as the value.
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
