/*
 * Carries no state, because the constructor ignores its flag argument.
 */
package com.aspose.pathbuild;

public final class MetafileFlag
{
	MetafileFlag(int flag)
	{
	}
}
