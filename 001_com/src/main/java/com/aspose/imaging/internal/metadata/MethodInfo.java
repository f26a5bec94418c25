package com.aspose.imaging.internal.metadata;

import com.aspose.imaging.internal.support.ElementFilter;
import com.aspose.imaging.internal.support.ObjectUtils;

import java.lang.reflect.Method;

/**
 * This base reports every method as non-generic. getGenericArguments, getBaseMethod and
 * getReturnParameter always throw unless a subclass overrides them.
 */
public abstract class MethodInfo extends InvokableMember
{
	public abstract MethodInfo getBaseDefinition();
	
	MethodInfo asMethodInfo()
	{
		return this;
	}
	
	protected MethodInfo()
	{
	}
	
	public abstract Method getReflectedMethod();
	
	@Override
	public int getKind()
	{
		// The kind is 8, distinct from the 2 that MethodBase returns and the 4 that FieldInfo
		// returns.
		return 8;
	}
	
	/**
	 
	 Gets the type of the method's return value; null here.
	 */
	public ElementFilter getReturnType()
	{
		return null;
	}
	
	public abstract MethodBody getMethodBody();
	
	public MethodInfo getBaseMethod()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 
	 Substitutes the given types for the type parameters of the current generic method definition;
	 not supported here.
	 
	 @param typeArguments An array of types to be substituted for the type parameters.
	*/
	public MethodInfo makeGenericMethod(ElementFilter... typeArguments)
	{
		// The exception message is the runtime type of this instance.
		throw new UnsupportedOperationException(ObjectUtils.getType(this).toString());
	}
	
	@Override
	public ElementFilter[] getGenericArguments()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean isGenericMethodDefinition()
	{
		return false;
	}
	
	@Override
	public boolean isConstructedGenericMethod()
	{
		return false;
	}
	
	@Override
	public boolean isGenericMethod()
	{
		return false;
	}
	
	public ParameterInfo getReturnParameter()
	{
		throw new UnsupportedOperationException();
	}
	
	public MethodInfo getDeclaringGenericMethod()
	{
		return null;
	}
}
