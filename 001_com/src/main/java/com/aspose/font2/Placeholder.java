/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.aspose.font2;

class Placeholder
{
	Placeholder() 
	{
	}
}
