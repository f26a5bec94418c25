/*
 * Options for saving a contact as a vCard: the target version, which must be a VCardVersion value,
 * and whether X-extensions are exported, which defaults to true. The constructors that take a
 * version pass it through setVersion, so an undefined version fails when the object is built.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.java.JavaEnums;

/**
 *用于保存过程，以控制vCard导出过程并确定要导出到vCard的字段
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	// #region Private fields
	/** 
	 * VCard版本。请参阅VCardVersion。
	*/
	private int version;

	/** 
	 * 如果为true，则导出X-Extensions
	*/
	private boolean useExtensions = true;

	// #endregion

	public VCardSaveOptions()
	{
		// The base class receives 0. This constructor leaves version at its default of 0 without
		// calling setVersion's check.
		super(0);
	}

	 /** 
	 * 初始化VCardSaveOptions类的新实例。
	 
	 @param version vCard版本。请参阅VCardVersion。
	 @param useExtensions If true, use X-Extensions
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		// The no-argument constructor runs first, then the setters, so the version check applies
		// to the version argument.
		this();
		this.setVersion(version);
		this.setUseExtensions(useExtensions);
	}

	/** 
	 * 初始化VCardSaveOptions类的新实例。
	 
	 @param version vCard版本。请参阅VCardVersion。
	*/
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/** 
	 * 获取或设置vCard版本。
	*/
	public int getVersion()
	{
		return this.version;
	}

	public void setVersion(int value)
	{
		// A value not registered in VCardVersion throws IllegalArgumentException and leaves the
		// previous version in place.
		if (!JavaEnums.isDefined(VCardVersion.class, value))
		{
			throw new IllegalArgumentException("A value is not defined in VCardVersion" + "\r\n" + "Parameter name:" + " value");
		}
		this.version = value;
	}

	/** 
	 * 获取或设置使用X-Extensions标志
	*/
	public boolean getUseExtensions()
	{
		return this.useExtensions;
	}

	public void setUseExtensions(boolean value)
	{
		this.useExtensions = value;
	}

	/** 
	 * 导出为具有默认值的VCardSaveOptions实例
	*/
	public static VCardSaveOptions getDefault()
	{
		// Version 0 with extensions on; if 0 is not a registered VCardVersion, this call throws.
		return new VCardSaveOptions(0, true);
	}
}
