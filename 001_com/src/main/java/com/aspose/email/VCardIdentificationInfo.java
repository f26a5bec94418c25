/*
 * Holds the identification part of a vCard: the structured name, display name, nickname, birthday
 * and photo. The package-private constructor takes N, FN, NICKNAME, BDAY and PHOTO out of a shared
 * VCardProperties collection and removes each one it reads. populateProperties writes back only
 * the values that are set. After either constructor, fullName is non-null, although
 * setFullName(null) can later clear it. The birthday is one DateTimeValue object that is updated
 * in place through copyTo.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;

import java.util.Date;

/**
 * <h1>vCard地址簿条目中包含的标识信息</h1>
*/
public final class VCardIdentificationInfo
{
	// #region Private fields
	/** 
	 * 包含联系人的家族名称，名字，后缀和中间姓名以及前缀和后缀。
	*/
	private VCardFullName fullName;

	/** 
	 * 显示在vCard中的联系人或组织的名称。
	*/
	private String displayName;

	/** 
	 * 联系人的昵称。
	*/
	private String nickname;

	/** 
	 * 联系人的生日。
	*/
	private DateTimeValue birthday = new DateTimeValue();

	/** 
	 * 联系人的照片。
	*/
	private VCardPhoto photo;

	// #endregion

	/** 
	 * 初始化VCardIdentificationInfo类的新实例。
	*/
	public VCardIdentificationInfo()
	{
		// Creating an empty name here means getFullName returns an object on a new instance rather
		// than null.
		fullName = new VCardFullName();
	}

	// #region Internal

	/** 
	 * Initializes a new instance of the VCardIdentificationInfo class.
	 
	 @param properties The properties.
	*/
	VCardIdentificationInfo(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// Both branches assign fullName, so it is non-null whether or not an N entry exists.
		if (properties.contains("N"))
		{
			this.fullName = new VCardFullName(properties.get("N"));
			properties.remove("N");
		}
		else
		{
			this.fullName = new VCardFullName();
		}

		if (properties.contains("FN"))
		{
			// FN and NICKNAME are read with getTextValue, whereas the other single-value readers
			// in these classes use getValue.
			this.displayName = properties.get("FN").getTextValue();
			properties.remove("FN");
		}

		if (properties.contains("NICKNAME"))
		{
			this.nickname = properties.get("NICKNAME").getTextValue();
			properties.remove("NICKNAME");
		}

		if (properties.contains("BDAY"))
		{
			// This uses the same out-parameter pattern as the revision: the array is seeded with
			// the field, the return value is ignored, and the result is copied into the existing
			// birthday object.
			DateTimeValue[] tempOut_this_birthday = new DateTimeValue[] { this.birthday };
			properties.get("BDAY").tryGetDateTime(tempOut_this_birthday);
			tempOut_this_birthday[0].copyTo(this.birthday);
			properties.remove("BDAY");
		}

		if (properties.contains("PHOTO"))
		{
			this.photo = new VCardPhoto(properties.get("PHOTO"));
			properties.remove("PHOTO");
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置联系人的家族名称，名字，后缀和中间姓名以及前缀和后缀。
	*/
	public VCardFullName getFullName()
	{
		return this.fullName;
	}

	public void setFullName(VCardFullName value)
	{
		this.fullName = value;
	}

	/** 
	 * 获取或设置显示在vCard中的联系人或组织的名称。
	*/
	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	/** 
	 * 获取或设置联系人的昵称。
	*/
	public String getNickname()
	{
		return this.nickname;
	}

	public void setNickname(String value)
	{
		this.nickname = value;
	}

	/** 
	 * 获取生日时间值。
	*/
	DateTimeValue getBirthdayTime()
	{
		return this.birthday;
	}

	/** 
	 * 获取生日。
	*/

	public Date getBirthday()
	{
		return getBirthdayTime().toDate();
	}

	/** 
	 * 将DateTimeValue实例设置为Birthday。
	 
	 @param birthday The birthday.
	*/
	void applyBirthday(DateTimeValue birthday)
	{
		// The value is copied into the existing field object, so references from getBirthdayTime
		// see the change.
		birthday.copyTo(this.birthday);
	}

	public void setBirthday(Date value)
	{
		applyBirthday(DateTimeValue.fromDate(value));
	}

	/** 
	 * 获取或设置联系人的照片。
	*/
	public VCardPhoto getPhoto()
	{
		return this.photo;
	}

	public void setPhoto(VCardPhoto value)
	{
		this.photo = value;
	}

	// #region Internal

	/** 
	 * Populates the specified properties list with the properties for the identification information using this instance.
	 
	 @param properties The properties.
	*/
	void populateProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// Both conditions are needed: the name can be null after setFullName(null), and a name
		// whose five parts are all empty produces no N property.
		if (this.fullName != null && this.fullName.isEmpty() == false)
		{
			properties.set("N", this.fullName.toNameProperty());
		}

		if (!StringHelper.isNullOrEmpty(this.displayName))
		{
			VCardProperty fnProperty = new VCardProperty();
			fnProperty.setName("FN");
			fnProperty.setValue(this.displayName);

			properties.set("FN", fnProperty);
		}

		if (!StringHelper.isNullOrEmpty(this.nickname))
		{
			VCardProperty nicknameProperty = new VCardProperty();
			nicknameProperty.setName("NICKNAME");
			nicknameProperty.setValue(this.nickname);

			properties.set("NICKNAME", nicknameProperty);
		}

		// A birthday equal to DateTimeValue.MIN_VALUE counts as unset. Otherwise only the date is
		// written, as eight digits, and any time of day is dropped.
		if (!DateTimeValue.areEqual(this.birthday, DateTimeValue.MIN_VALUE))
		{
			VCardProperty bdayProperty = new VCardProperty();
			bdayProperty.setName("BDAY");
			bdayProperty.setValue(this.birthday.format("yyyyMMdd"));

			properties.set("BDAY", bdayProperty);
		}

		if (this.photo != null)
		{
			// The photo is written under the name PHOTO by the same VCardPhoto.toProperty method
			// that VCardOrganization uses for LOGO.
			properties.set("PHOTO", this.photo.toProperty("PHOTO"));
		}
	}

	// #endregion
}
