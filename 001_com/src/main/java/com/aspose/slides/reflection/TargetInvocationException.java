/*
 * Exception for a failure raised by code that was called reflectively, built on
 * ApplicationException2. The constructors without a message use a fixed default text, and the
 * constructors that take a cause keep the underlying throwable.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.internal.core.ApplicationException2;

public class TargetInvocationException extends ApplicationException2 {
   private static final String defaultMessage = "Exception has been thrown by the target of an invocation.";

   public TargetInvocationException() {
      super("Exception has been thrown by the target of an invocation.");
   }

   public TargetInvocationException(String message) {
      super(message);
   }

   public TargetInvocationException(Throwable cause) {
      super("Exception has been thrown by the target of an invocation.", cause);
   }

   public TargetInvocationException(String message, Throwable cause) {
      super(message, cause);
   }
}
