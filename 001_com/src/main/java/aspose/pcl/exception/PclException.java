package aspose.pcl.exception;

/**
 * The base exception class
 */
public abstract class PclException extends RuntimeException
{
}
