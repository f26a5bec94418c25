/*
 * Contract for objects that expose a java.util.Stack through getStack.
 */
package com.aspose.font;

import java.util.Stack;

public interface StackSource {
    Stack getStack();
}
