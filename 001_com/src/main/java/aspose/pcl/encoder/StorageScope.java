package aspose.pcl.encoder;

/**
 * Storage scope for method invocations.
 */
public enum StorageScope
{
    TEMPORARY,
    PAGE,
    SESSION;
    
    /**
     * Gets all the enum values.
     *
     * @return An array of all the defined values.
     */
    public static StorageScope[] getAll() {
        // Returns a new copy on each call, so callers may change it freely.
        return StorageScope.class.getEnumConstants().clone();
    }
}
