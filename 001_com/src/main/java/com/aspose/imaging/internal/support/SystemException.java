/*
 * An exception whose default message is "System error." and whose toString prints the class, the
 * message, the inner cause and every stack frame, each frame on its own line.
 */
package com.aspose.imaging.internal.support;

public class SystemException extends PlotArea
{
	public SystemException()
	{
		super("System error.");
	}

	public SystemException(String message)
	{
		super(message);
	}

	public SystemException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SystemException(Throwable cause)
	{
		super(cause);
	}

	@Override
	public String toString()
	{
		String message = this.getMessage();
		String res;
		if (message != null && message.length() > 0)
		{
			// Class.toString adds a "class " prefix, so the head reads "class <qualified name>:
			// msg"; a null or empty message leaves just the class part.
			res = this.getClass().toString() + ": " + message;
		}
		else
		{
			res = this.getClass().toString();
		}

		if (this.getCause() != null)
		{
			res = res + " ---> " + this.getCause().toString() + Environment.NEW_LINE +
					"   " + "--- End of inner exception stack trace ---";
		}

		if (this.getStackTrace() != null && this.getStackTrace().length > 0)
		{
			for (StackTraceElement stackElement: this.getStackTrace())
			{
				res += Environment.NEW_LINE + stackElement.toString();
			}
		}
		return res;
	}
}
