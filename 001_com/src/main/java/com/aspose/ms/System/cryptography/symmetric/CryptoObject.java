/*
 * Gives subclasses a toString that returns the simple class name under the
 * System.Security.Cryptography. prefix.
 */
package com.aspose.ms.System.cryptography.symmetric;

import com.aspose.ms.util.NumberParser;

public class CryptoObject
{
	@Override
	public String toString()
	{
		String objName = NumberParser.getType(this).getFullName().substring(NumberParser.getType(this).getFullName().lastIndexOf('.') + 1);
		return new StringBuilder("System.Security.Cryptography.").append(objName).toString();
	}
}
