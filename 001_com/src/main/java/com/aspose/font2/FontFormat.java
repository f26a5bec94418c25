/*
 * Equality and hashing for every subclass rest solely on getFormatName, so distinct subclasses
 * reporting the same name are equal, while a non-FontFormat argument falls back to Object
 * identity.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ClassUtil;

public abstract class FontFormat
{
	public abstract String getFormatName();

	public boolean equals(Object obj)
	{
		Class _class_ = formatClass;
		if (_class_ == null)
			_class_ = formatClass = new FontFormat[0].getClass().getComponentType();
		FontFormat format;
		if ((format = (FontFormat) ClassUtil.tryCast(obj, _class_)) != null)
			return StringHelper.compare(getFormatName(), format.getFormatName()) == 0;
		return super.equals(obj);
	}
	
	public int hashCode()
	{
		return getFormatName().hashCode();
	}

	static Class formatClass;
}
