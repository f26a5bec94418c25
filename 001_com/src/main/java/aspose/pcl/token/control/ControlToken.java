package aspose.pcl.token.control;

/**
 * Represents a control token.
 */
public abstract class ControlToken extends aspose.pcl.token.Token {
}
