/*
 * Unchecked exception that keeps the opcode string it is given and renders it in toString, so
 * opcode X prints as Unknown operation: X.
 */
package aspose.pcl.exception;

/**
 * The unknown operation exception
 */
public final class UnknownOperationException extends PclException
{
    private String operation;

    public UnknownOperationException(String opcode)
    {
        operation = opcode;
    }

    @Override
    public final String toString()
    {
        return "Unknown operation: " + operation;
    }
}
