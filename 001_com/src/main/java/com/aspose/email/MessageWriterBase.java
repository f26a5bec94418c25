/*
 * Empty abstract base type that MapiMessageWriter extends.
 */
package com.aspose.email;

abstract class MessageWriterBase
{
}
