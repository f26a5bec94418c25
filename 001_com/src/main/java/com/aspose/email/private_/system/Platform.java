package com.aspose.email.private_.system;

/**
 * Information about the operating system.
 */
public class Platform {
    
    /**
     * The operating system name.
     *
     * <p>
     * Defaults to {@code null} if the runtime does not have security access to read this property or the property does not exist.
     * </p>
     */
    public static final String OS_NAME = getProperty("os.name");
    
    /**
     * Gets the given system property. Any {@link SecurityException}s will be caught.
     *
     * @param property the system property name.
     * @return the system property value.
     * @see SecurityManager#checkPropertyAccess
     */
    private static String getProperty(final String property) {
        try {
            return System.getProperty(property);
        } catch (final SecurityException ex) {
            System.err.println("SecurityException on reading the system property: " + property);
        }
        return null;
    }
    
    /**
     * This reads OS_NAME, so any static field that uses it must be declared after OS_NAME. Static
     * initializers run in textual order and would otherwise see null.
     */
    private static boolean isOs(final String osNamePrefix) {
        return startsWith(OS_NAME, osNamePrefix);
    }
    
    /**
     * Whether the operating system name starts with "Windows".
     **/
    public static final boolean IS_WINDOWS = isOs("Windows");
    
    /**
     * A null str gives false, so IS_WINDOWS is false when os.name is missing or cannot be read.
     */
    static boolean startsWith(final String str, final String prefix) {
        if (str != null && str.startsWith(prefix))
            return true;
        return false;
    }
}
