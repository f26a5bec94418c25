package com.belvovio.viewer.license.aspose;

/**
 * The basic exception that is generated when loading a license fails.
 */
public class LicenseException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with a error message. 
   * 
   * @param message
   *          - error message.
   */
  public LicenseException(String message)
  {
    super(message);
  }
  
  /**
   * Error exception with no argument.
   */
  public LicenseException()
  {
    // Unchecked, so load methods can throw it without declaring it. This message is used when no
    // reason is given.
    super("error, please report");
  }
}
