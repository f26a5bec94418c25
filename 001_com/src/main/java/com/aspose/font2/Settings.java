/*
 * One shared instance whose two factories start as ErrorLoggerFactory and DefaultLoggerProvider. A
 * setter call replaces the value seen by every later getInstance caller.
 */
package com.aspose.font2;

class Settings
{
	private static Settings INSTANCE = new Settings();

	public static Settings getInstance()
	{
		return INSTANCE;
	}
	private Settings()
	{
	}
	
	private ErrorHandlerFactory primary = new ErrorLoggerFactory();
	public ErrorHandlerFactory getPrimary()
	{
		return this.primary;
	}
	public void setPrimary(ErrorHandlerFactory value)
	{
		this.primary = value;
	}	
	
	private LoggerProvider secondary = new DefaultLoggerProvider();
	public LoggerProvider getSecondary()
	{
		return this.secondary;
	}
	public void setSecondary(LoggerProvider value)
	{
		this.secondary = value;
	}	
}
