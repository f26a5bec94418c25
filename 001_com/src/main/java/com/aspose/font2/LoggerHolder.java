/*
 * Holds one Logger; getLogger returns null until setLogger runs.
 */
package com.aspose.font2;

class LoggerHolder implements LoggerProvider
{
	private Logger logger;

	public Logger getLogger()
	{
		return this.logger;
	}

	public void setLogger(Logger logger)
	{
		this.logger = logger;
	}
}
