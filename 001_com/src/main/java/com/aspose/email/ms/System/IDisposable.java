/*
 * Contract for objects that release their resources through an explicit dispose call.
 */
package com.aspose.email.ms.System;

public interface IDisposable
{
	void dispose();
}
