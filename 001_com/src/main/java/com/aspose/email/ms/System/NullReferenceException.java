/*
 * Adds nothing to SystemException; StringHelper throws it when a receiver string is null.
 */
package com.aspose.email.ms.System;

public class NullReferenceException extends SystemException {

}
