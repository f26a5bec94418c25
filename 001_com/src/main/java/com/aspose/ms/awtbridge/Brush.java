/*
 * Abstract base for brush types, declaring no members of its own.
 */
package com.aspose.ms.awtbridge;

abstract class Brush
{
}
