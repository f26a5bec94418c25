package com.aspose.imaging.internal.metadata;

import com.aspose.imaging.internal.support.ElementFilter;

/** Member described by a set of accessor methods.
*/
public abstract class MethodBase extends MemberInfo
{
	/**
	 Returns the type of the first parameter of the non-public-inclusive accessor
	 returned by {@link #getMethodCore(boolean)}, or null if it has no parameters.
	*/
	public ElementFilter getAccessors()
	{
		// getMethodCore(true) must return an accessor here. If it returns null, this call throws
		// NullPointerException.
		ParameterInfo[] parameters = getMethodCore(true).getParameters();
		if (parameters.length > 0)
		{
			return parameters[0].getParameterType();
		}
		return null;
	}
	
	public abstract int getAttributes();
	
	public boolean isAccessible()
	{
		return true;
	}
	
	public boolean hasCheckAccessOnOverride()
	{
		// This tests bit 512, which must match MethodAttributes.CheckAccessOnOverride.
		return (getAttributes() & MethodAttributes.CheckAccessOnOverride) != 0;
	}
	
	@Override
	public int getKind()
	{
		// The kind is 2, distinct from the 4 that FieldInfo returns and the 8 that MethodInfo
		// returns.
		return 2;
	}
	
	protected MethodBase()
	{
	}
	
	public MethodInfo getMethod()
	{
		// This passes false, while getAccessors passes true.
		return this.getMethodCore(false);
	}
	
	public abstract MethodInfo getMethodCore(boolean hasFlag);
	
	public MethodInfo getDeclaredMethod()
	{
		return this.getDeclaredMethodCore(false);
	}
	
	public abstract MethodInfo getDeclaredMethodCore(boolean hasFlag);
	
	public MethodInfo getVirtualMethod()
	{
		return this.getVirtualMethodCore(false);
	}
	
	public abstract MethodInfo getVirtualMethodCore(boolean hasFlag);
	
	/**
	 Returns the other methods of this member; always empty here.
	 
	 @param includeInherited Not used.
	*/
	public MethodInfo[] getOverloads(boolean includeInherited)
	{
		return new MethodInfo[0];
	}
	
	public MethodInfo[] getAllOverloads()
	{
		// Unless getOverloads is overridden, this is always an empty array.
		return this.getOverloads(false);
	}
}
