/*
 * Callback interface that receives a long and a char array and returns an int status.
 */
package com.aspose.font2;

public interface CharSink
{
	int onChar(long parm1, char[] parm2);
}
