/*
 * Package-private system exception that keeps an optional message in its inherited message field.
 */
package com.aspose.ms.System;

final class ErrorWithMessage extends SystemException {
   public ErrorWithMessage() {
   }

   public ErrorWithMessage(String message) {
      this.message = message;
   }
}
