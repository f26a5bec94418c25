/*
 * A single no-argument, no-result operation that implementers run through execute.
 */
package com.aspose.font2;

public interface Executable 
{
	public void execute();
}
