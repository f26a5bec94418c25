package aspose.pcl.exception;

/**
 * The corrupted data exception
 */
public final class InvalidFormatException extends PclException
{
    /**
     * Unchecked like every PclException, so it propagates without a throws clause.
     */
    public InvalidFormatException(String reason)
    {
    }
}
