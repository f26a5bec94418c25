package com.aspose.email.ms.System;

/** 
 The exception that is thrown when a method call is invalid for the object's
 current state.

*/
public class InvalidOperationException extends SystemException
{
}
