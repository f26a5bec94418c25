/*
 * Builds a Value from a character span with a CodeBuilder.
 */
package com.aspose.email;

interface CssNodeFactory
{
    Value create(CharSpan buffer, CodeBuilder builder);

}
