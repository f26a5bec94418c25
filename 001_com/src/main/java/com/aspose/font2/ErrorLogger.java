/*
 * Sends error and message text to the logger held by the Settings singleton's secondary settings,
 * fetching it again on every call. Each method builds its text only when the matching level is
 * enabled: the three error methods check isErrorEnabled, and logMessage checks isMessageEnabled.
 * logError writes through writeError, while the exception variants use plain write.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;

class ErrorLogger implements ErrorHandler
{
	private Logger getLogger()
	{
		return Settings.getInstance().getSecondary().getLogger();
	}

	public ErrorLogger()
	{
	}

	public void logError(String message)
	{
		if (getLogger().isErrorEnabled())
		{
			getLogger().writeError(StringHelper.format("\r\nError has occured: \r\n{0}", new Object[]{message}));
		}
	}

	public void logErrorWithException(String message, RuntimeException ex)
	{
		if (getLogger().isErrorEnabled())
		{
			getLogger().write(StringHelper.format("\r\nError has occured: \r\n{0};\r\nException:\r\n{1}", new Object[]{message, ex.toString()}));
		}
	}

	public void logException(RuntimeException ex)
	{
		if (getLogger().isErrorEnabled())
		{
			getLogger().write(StringHelper.format("\r\nError has occured: \r\nException:\r\n{0}", new Object[]{ex.toString()}));
		}
	}

	public void logMessage(String message)
	{
		if (getLogger().isMessageEnabled())
		{
			getLogger().write(message);
		}
	}
}
