/*
 * Single-method contract that turns a CharSpan of data into a Value, with a CodeBuilder step
 * passed along.
 */
package com.aspose.email;

interface NodeBuilder
{
	Value create(CharSpan data, CodeBuilder step);
}
