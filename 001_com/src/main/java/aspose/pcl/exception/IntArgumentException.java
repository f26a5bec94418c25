/*
 * Unchecked exception under the PclException base whose constructor takes an int value.
 */
package aspose.pcl.exception;

public final class IntArgumentException extends PclException
{
    public IntArgumentException(int value)
    {
    }
}
