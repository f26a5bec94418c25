/*
 * ArithmeticException subtype that adds no members or constructors of its own.
 */
package com.aspose.email.ms.System;

public class OverflowException extends ArithmeticException {

}
