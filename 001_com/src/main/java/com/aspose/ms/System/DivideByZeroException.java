/*
 * Arithmetic exception with a fixed message, thrown when Decimal division meets a zero divisor.
 */
package com.aspose.ms.System;

public final class DivideByZeroException extends ArithmeticException2 {
   public DivideByZeroException() {
      super("Attempted to divide by zero.");
   }
}
