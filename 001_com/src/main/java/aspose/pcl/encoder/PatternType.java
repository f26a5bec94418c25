package aspose.pcl.encoder;

/**
 * The pattern method type.
 */
public enum PatternType
{
    SOLID_BLACK,
    SOLID_WHITE,
    SHADING,
    CROSS_HATCH,
    USER_DEFINED,
    CURRENT;
    
    /**
     * Gets all the enum values.
     *
     * @return An array of all the defined values.
     */
    public static PatternType[] getAll() {
        // Returns a new copy on each call, so callers may change it freely.
        return PatternType.class.getEnumConstants().clone();
    }
}
