/*
 * Keeps one shared logger, created lazily, whose methods all synchronize on a single static lock.
 * start sets a log name and enables logging, log appends one line per call by opening, writing to
 * and disposing a writer, and stop disables logging; failures inside log are swallowed.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.internal.system.io.LogWriter;

class UsageLogger 
{
	private long count;
	private long limit;
	private boolean enabled;
	private String logName;

	private static Object LOCK = new Object();
	private static UsageLogger instance = null;
	{
		count = 0;
		limit = 100;
		enabled = false;
		logName = StringHelper.EMPTY;
	}
	

    public void setLimit(long value)
    {
    	synchronized(LOCK)
    	{
    		limit = value;
    	}
    }

	public static UsageLogger getInstance()
	{
		synchronized(LOCK)
		{
			if (instance == null)
				instance = new UsageLogger();
			return instance;
		}
	}

	public void start(String logName)
	{
		synchronized(LOCK)
		{
			this.logName = logName;
			enabled = true;
		}
	}
	
	public void log(String message)
	{
		try 
		{
			synchronized(LOCK)
			{
				// Writes only after start with a non-empty name, and only while fewer than limit
				// lines (100 by default) have been logged.
				if (enabled && logName != null && logName.length() > 0 && count < limit)
				{
					LogWriter writer = FileUtils.openLogWriter(logName);

					try
					{
						// The count rises before the write, so a failed write still uses one slot
						// of the limit; start and stop never reset it.
						count++;
						writer.writeLine(message);
					}
					finally
					{
						if (writer != null)
							writer.dispose();
					}
				}
			}
		}
		catch (Exception e) 
		{
			ResourceUtil.ignoreException (e);
		}
	}

	public void stop()
	{
		synchronized(LOCK)
		{
			enabled = false;
		}
	}
	
	private UsageLogger()
	{
	}
}
