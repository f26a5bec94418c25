/*
 * Holds a replaceable reference to a TokenList and starts with a fresh one from the constructor.
 */
package com.aspose.font2;

class ContextHolder
{
	private com.aspose.font2.TokenList context;
	
	public ContextHolder() 
	{
		setContext(new com.aspose.font2.TokenList());
	}
	
	public com.aspose.font2.TokenList getContext() 
	{
		return context;
	}
	
	public void setContext(com.aspose.font2.TokenList value) 
	{
		context = value;
	}
}
