/*
 * A Logger that reports itself disabled and never cancelled, and drops every warning and error.
 */
package com.aspose.font2;

class NoOpListener implements com.aspose.font2.Logger
{
	
	public NoOpListener() 
	{
	}
	
	public boolean isEnabled() 
	{
		return false;
	}
	
	public boolean isCancelled() 
	{
		return false;
	}
	
	public void onWarning(String message) 
	{
	}
	
	public void onError(String message) 
	{
	}
}
