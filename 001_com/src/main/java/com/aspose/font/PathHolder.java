/*
 * Wraps one TypedInstructionList that is created with the holder.
 */
package com.aspose.font;

final class PathHolder
{
	TypedInstructionList path = new TypedInstructionList();
}
