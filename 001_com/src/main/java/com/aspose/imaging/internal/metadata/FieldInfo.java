package com.aspose.imaging.internal.metadata;

import com.aspose.imaging.internal.support.ElementFilter;
import com.aspose.imaging.internal.support.FieldMarkerAttribute;
import com.aspose.imaging.internal.types.TypeResolver;

import java.lang.reflect.Field;

/** Discovers the attributes of a field and provides access to field metadata.
*/
public abstract class FieldInfo extends MemberInfo
{
	public abstract int getAttributes();
	
	protected FieldInfo()
	{
	}
	
	public abstract Field getReflectedField();
	
	public abstract ElementFilter getFieldType();
	
	/**
	 
	 Gets the value of the field supported by a given object.
	 
	 @param obj The object whose field value will be returned.
	 @return The value of the field reflected by this instance.
	*/
	public abstract Object getValue(Object obj);
	
	/**
	 
	 Sets the field to the given value.
	 
	 @param obj The object whose field value will be set.
	 @param value The value to assign to the field.
	*/
	public void setValue(Object obj, Object value)
	{
		// This uses binding flags 0, the default binder and a null culture.
		this.setValueWithOptions(obj, value, 0, ElementFilter.getDefaultBinder(), null);
	}
	
	/**
	 
	 Sets the field to the given value with additional binding and culture information.
	 
	 @param obj The object whose field value will be set.
	 @param value The value to assign to the field.
	 @param invokeAttr A bitwise combination of binding flags that specify access.
	 @param binder A set of objects that enable the selection of the correct field.
	 @param culture Culture-specific formatting information.
	*/
	public abstract void setValueWithOptions(Object obj, Object value, int invokeAttr, Binder binder, com.aspose.imaging.internal.globalization.CultureInfo culture);
	
	@Override
	public int getKind()
	{
		// The kind is 4, distinct from the 2 that MethodBase returns and the 8 that MethodInfo
		// returns.
		return 4;
	}
	
	/**
	 
	 Gets a value that indicates whether the field is a compile-time constant.
	 
	 @return true if the field is literal; otherwise, false.
	*/
	public boolean isLiteral()
	{
		return (getAttributes() & FieldAttributes.Literal) != 0;
	}
	
	/**
	 
	 Gets a value indicating whether the field is defined on the type (static) 
	 or per instance.
	 
	 @return True if the field is static; otherwise, false.
	*/
	public boolean isStatic()
	{
		return (getAttributes() & FieldAttributes.Static) != 0;
	}
	
	/**
	 
	 Gets a value that indicates whether the field can only be initialized and not written to after initialization.
	 
	 @return true if the field has the initonly attribute set; otherwise, false.
	*/
	public boolean isInitOnly()
	{
		return (getAttributes() & FieldAttributes.InitOnly) != 0;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is Public.
	*/
	public boolean isPublic()
	{
		// Access is a 3-bit value, so these checks compare the masked result rather than testing a
		// bit. For example, attributes 22 are Static 16 plus Public 6. Masked with 7 that gives 6,
		// so isPublic is true. isFamily is false even though bit 4 is set.
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Public;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is Private.
	*/
	public boolean isPrivate()
	{
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Private;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is Family.
	*/
	public boolean isFamily()
	{
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Family;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is Assembly.
	*/
	public boolean isAssembly()
	{
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Assembly;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is FamANDAssem.
	*/
	public boolean isFamilyAndAssembly()
	{
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.FamANDAssem;
	}
	
	/**
	 
	 Gets a value indicating whether the access level of this field is FamORAssem.
	*/
	public boolean isFamilyOrAssembly()
	{
		return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.FamORAssem;
	}
	
	/**
	 
	 Gets a value indicating whether the PinvokeImpl flag is set on this field.
	*/
	public boolean isPinvokeImpl()
	{
		// For a single-bit flag, comparing the masked result with the flag gives the same answer
		// as testing it against zero.
		return (getAttributes() & FieldAttributes.PinvokeImpl) == FieldAttributes.PinvokeImpl;
	}
	
	/**
	 
	 Gets a value indicating whether the field is special in some way, as specified by the name.
	 
	 @return True if the field is special in some way; otherwise, false.
	*/
	public boolean isSpecialName()
	{
		return (getAttributes() & FieldAttributes.SpecialName) == FieldAttributes.SpecialName;
	}
	
	/**
	 
	 Gets a value indicating whether a FieldMarkerAttribute is applied to this field.
	*/
	public boolean hasCustomAttribute()
	{
		// This is true when at least one FieldMarkerAttribute is found with the false argument
		// shown.
		return this.getCustomAttributes(TypeResolver.resolve(FieldMarkerAttribute.class), false).length != 0;
	}
	
	public Object getRawValue()
	{
		// This always throws, and subclasses must override it to return a value.
		throw new UnsupportedOperationException("This non-CLS method is not implemented.");
	}
}
