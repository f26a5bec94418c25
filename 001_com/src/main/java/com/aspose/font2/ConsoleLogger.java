/*
 * Logger that reports both levels as enabled and prints every message to standard output.
 */
package com.aspose.font2;

class ConsoleLogger implements Logger
{
	public boolean isDebugEnabled()
	{
		return true;
	}
	public boolean isInfoEnabled()
	{
		return true;
	}
	public void debug(String str)
	{
		System.out.println(str);
	}
	public void info(String str)
	{
		System.out.println(str);
	}
}
