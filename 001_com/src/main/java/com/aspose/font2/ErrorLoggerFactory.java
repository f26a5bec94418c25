/*
 * Supplies a new ErrorLogger each time an error handler is requested.
 */
package com.aspose.font2;

class ErrorLoggerFactory implements ErrorHandlerFactory
{
	public ErrorHandler createLogger()
	{
		return new ErrorLogger();
	}
}
