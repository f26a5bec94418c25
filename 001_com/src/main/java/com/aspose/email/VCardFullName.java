/*
 * Holds the five parts of a structured vCard name, kept in a fixed positional order. The
 * constructor fills the parts by position from the components of an N property, and toNameProperty
 * joins them back in the same order, so a parsed name writes back with every part in its original
 * slot. isEmpty lets callers skip writing a name when every part is null or empty.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;

/**
 * VCard联系人的全名.
*/
public final class VCardFullName
{
	// #region Private fields
	/** 姓氏属性元素中指定的一项或多项文本值
	 *  
	*/
	private String familyName;

	/** 个人名称属性元素中指定的一项或多项文本值
	 * 
	*/
	private String givenName;

	/** 附加名称属性元素中指定的一项或多项文本值。
	 *  
	*/
	private String middleName;

	/** 前缀属性元素中指定的一项或多项文本值。
	 *  
	*/
	private String honorificPrefixes;

	/** 后缀属性元素中指定的一项或多项文本值。
	 *  
	*/
	private String honorificPostfixes;

	// #endregion

	/** 
	 * 初始化VCardFullName类的新实例。
	*/
	public VCardFullName()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardFullName类的新实例。
	 
	 @param nameProperty The name property.
	*/
	VCardFullName(VCardProperty nameProperty)
	{
		// A null property leaves all five parts null instead of throwing.
		if (nameProperty == null)
		{
			return;
		}

		// Components are mapped by position: 0 family, 1 given, 2 middle, 3 prefixes, 4 suffixes.
		// For example, three components fill the family, given and middle names and leave the
		// prefixes and suffixes null. Any components after the fifth are ignored.
		String[] value = VCardProperty.splitComponents(nameProperty.getValue());
		if (value.length > 0)
		{
			setFamilyName(value[0]);
			if (value.length > 1)
			{
				setGivenName(value[1]);
				if (value.length > 2)
				{
					setMiddleName(value[2]);
					if (value.length > 3)
					{
						setHonorificPrefixes(value[3]);
						if (value.length > 4)
						{
							setHonorificPostfixes(value[4]);
						}
					}
				}
			}
		}
	}

	// #endregion

	/** 
	 * 获取姓氏属性元素中指定的一项或多项文本值。
	*/
	public String getFamilyName()
	{
		return this.familyName;
	}

	public void setFamilyName(String value)
	{
		this.familyName = value;
	}

	/** 
	 *获取个人名称属性元素中指定的一项或多项文本值。
	*/
	public String getGivenName()
	{
		return this.givenName;
	}

	public void setGivenName(String value)
	{
		this.givenName = value;
	}

	/** 
	 * 获取附加名称属性元素中指定的一项或多项文本值。
	*/
	public String getMiddleName()
	{
		return this.middleName;
	}

	public void setMiddleName(String value)
	{
		this.middleName = value;
	}

	/** 
	 * 获取前缀属性元素中指定的一项或多项文本值。
	*/
	public String getHonorificPrefixes()
	{
		return this.honorificPrefixes;
	}

	public void setHonorificPrefixes(String value)
	{
		this.honorificPrefixes = value;
	}

	/** 
	 * 获取后缀属性元素中指定的一项或多项文本值。
	*/
	public String getHonorificPostfixes()
	{
		return this.honorificPostfixes;
	}

	public void setHonorificPostfixes(String value)
	{
		this.honorificPostfixes = value;
	}

	/** 
	 * 指定新名称是否为空。
	 
	 @return True if empty, false if not.
	*/
	boolean isEmpty()
	{
		boolean result;
		// The result is true only when all five parts are null or empty; a single non-empty part
		// makes it false.
		if (StringHelper.isNullOrEmpty(this.familyName) && StringHelper.isNullOrEmpty(this.givenName)
			&& StringHelper.isNullOrEmpty(this.middleName)
			&& StringHelper.isNullOrEmpty(this.honorificPrefixes)
			&& StringHelper.isNullOrEmpty(this.honorificPostfixes))
		{
			result = true;
		}
		else
		{
			result = false;
		}

		return result;
	}

	/** 
	 * 创建一个vCard属性，用于存储vCard联系人的全名。
	 
	 @return A VCardProperty.
	*/
	VCardProperty toNameProperty()
	{
		VCardProperty vCardProperty = new VCardProperty();
		vCardProperty.setName("N");
		// The array order matches the order the constructor reads, and null parts are passed to
		// joinComponents unchanged.
		vCardProperty.setValue(VCardProperty.joinComponents(new String[] { 
			this.getFamilyName(), 
			this.getGivenName(), 
			this.getMiddleName(), 
			this.getHonorificPrefixes(), 
			this.getHonorificPostfixes() 
		}));
		return vCardProperty;
	}
}
