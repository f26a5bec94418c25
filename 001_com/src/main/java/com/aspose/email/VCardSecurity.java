/*
 * Holds a vCard's security values, the KEY text and the CLASS text. The constructor takes both out
 * of a shared VCardProperties collection and removes each one it reads, and populateProperties
 * writes back only the values that are non-empty.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;

/**
 * 包含vCard的安全性属性
 *   
*/
public final class VCardSecurity
{
	// #region Private fields
	/** 
	 * 公钥。
	*/
	private String key;

	/** 
	 * 访问类。
	*/
	private String accessClass;

	// #endregion

	/** 
	 * 初始化VCardSecurity类的新实例。
	*/
	public VCardSecurity()
	{
	}

	// #region Internal

	/** 
	 * Initializes a new instance of the VCardSecurity class.
	 
	 @param properties The properties.
	*/
	VCardSecurity(VCardProperties properties)
	{
		if (properties == null)
		{
			// A null collection is rejected with an IllegalArgumentException naming the parameter.
			throw new IllegalArgumentException("properties");
		}

		if (properties.contains("KEY"))
		{
			this.key = properties.get("KEY").getValue();
			properties.remove("KEY");
		}

		if (properties.contains("CLASS"))
		{
			this.accessClass = properties.get("CLASS").getValue();
			properties.remove("CLASS");
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置公钥。
	*/
	public String getKey()
	{
		return this.key;
	}

	public void setKey(String value)
	{
		this.key = value;
	}

	/** 
	 * 获取或设置访问类。
	*/
	public String getAccessClass()
	{
		return this.accessClass;
	}

	public void setAccessClass(String value)
	{
		this.accessClass = value;
	}

	// #region Internal

	/** 
	 * 使用此实例填充给定的属性列表。
	 
	 @param properties The properties.
	*/
	void populateProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		if (!StringHelper.isNullOrEmpty(this.key))
		{
			VCardProperty keyProperty = new VCardProperty();
			keyProperty.setName("KEY");
			// KEY is tagged with encoding code 1, the same code the photo and sound classes use
			// for inline data; CLASS gets no encoding.
			keyProperty.setEncoding(1);
			keyProperty.setValue(this.key);

			properties.set("KEY", keyProperty);
		}

		if (!StringHelper.isNullOrEmpty(this.accessClass))
		{
			VCardProperty classProperty = new VCardProperty();
			classProperty.setName("CLASS");
			classProperty.setValue(this.accessClass);

			properties.set("CLASS", classProperty);
		}
	}

	// #endregion
}
