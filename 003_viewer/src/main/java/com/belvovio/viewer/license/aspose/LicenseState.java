package com.belvovio.viewer.license.aspose;

/**
 * Contains the state of the product license.
 */
enum LicenseState {

	/**
     * The product is operating in evaluation/demo mode because no valid license was found.
     */
    Evaluation,

    /**
     * The product is properly licensed.
     */
    Licensed;

    /**
     * Returns an array containing the constants of this enum type, in the order they are declared.
     */
    public static LicenseState[] allValues() {
        // Each call returns a separate array, in declaration order.
        return (LicenseState[]) values().clone();
    }

    /**
     * Returns the enum constant of this type with the specified name.
     */
    public static LicenseState fromName(String name) {
        // Throws IllegalArgumentException for an unknown name. Matching is case-sensitive.
        return LicenseState.valueOf(LicenseState.class, name);
    }
}
