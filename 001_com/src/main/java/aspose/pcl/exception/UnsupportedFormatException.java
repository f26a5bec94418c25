package aspose.pcl.exception;

/**
 * The unknown format exception
 */
public final class UnsupportedFormatException extends PclException
{
    /**
     * Unchecked like every PclException, so it propagates without a throws clause.
     */
    public UnsupportedFormatException(String reason)
    {
    }
}
