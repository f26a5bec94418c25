package com.belvovio.viewer.options;

/**
 * PDF (Portable Document Format) security options.
 */
public class Security
{

    /**
     * Password required to open the rendered PDF document
     */
    private String documentOpenPassword;

    /**
     * Password required to change the rendered PDF document permissions
     */
    private String permissionsPassword;

    /**
     * Bit mask used to indicate what the rendered document will allow.
     */
    private int permissions;

    /**
     * Initializes a new instance of the Security class with default permissions.
     */
    public Security() {
        // Default 0, which equals Permissions.ALLOW_ALL.
        this.setPermissions(Permissions.ALLOW_ALL);
    }

    /**
         * Gets the password required to open the rendered PDF document.
     * <p>
         */

    public final String getDocumentOpenPassword()
    {
        // Null until set.
        return this.documentOpenPassword;
    }

    /**
         * Sets the password required to open the rendered PDF document.
     * <p>
         */

    public final void setDocumentOpenPassword(String value)
    {
        this.documentOpenPassword = value;
    }

    /**
         * Gets the password required to change the rendered PDF document permissions.
     * <p>
         */

    public final String getPermissionsPassword()
    {
        return this.permissionsPassword;
    }

    /**
         * Sets the password required to change the rendered PDF document permissions.
     * <p>
         */

    public final void setPermissionsPassword(String value)
    {
        this.permissionsPassword = value;
    }

    /**
     * Gets the bit mask used to indicate what the rendered document will
     * allow.
     * <p>
     * Sets default value as 0
     */
    public final int getPermissions()
    {
        return this.permissions;
    }

    /**
     * Sets the bit mask used to indicate what the rendered document will
     * allow.
     * <p>
     * Sets default value as 0
     */
    public final void setPermissions(int value)
    {
        // Combine Permissions flags with OR, e.g. DENY_PRINTING | DENY_DATA_EXTRACTION = 1 | 4 =
        // 5. DENY_ALL is 7. The value is not validated.
        this.permissions = value;
    }
}
