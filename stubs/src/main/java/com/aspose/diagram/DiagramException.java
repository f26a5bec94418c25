/* Stand-in for com.aspose.diagram.DiagramException (outside diagram engine): error of the engine while reading a diagram. */
package com.aspose.diagram;

public class DiagramException extends RuntimeException {
    public DiagramException(String message, Throwable cause) {
        super(message, cause);
    }
}
