/*
 * Registers named variant-type codes, each stored as a long, in the inherited constant table. The
 * constructor passes its two classes to the base constructor first and then adds all forty-four
 * names.
 */
package com.aspose.imaging.internal.support;

final class VariantTypes extends ShapeProperties {
    VariantTypes(Class type, Class valueType) {
        super(type, valueType);
        this.addConstant("VT_EMPTY", 0L);
        this.addConstant("VT_NULL", 1L);
        this.addConstant("VT_I2", 2L);
        this.addConstant("VT_I4", 3L);
        this.addConstant("VT_R4", 4L);
        this.addConstant("VT_R8", 5L);
        this.addConstant("VT_CY", 6L);
        this.addConstant("VT_DATE", 7L);
        this.addConstant("VT_BSTR", 8L);
        this.addConstant("VT_DISPATCH", 9L);
        this.addConstant("VT_ERROR", 10L);
        this.addConstant("VT_BOOL", 11L);
        this.addConstant("VT_VARIANT", 12L);
        this.addConstant("VT_UNKNOWN", 13L);
        this.addConstant("VT_DECIMAL", 14L);
        this.addConstant("VT_I1", 16L);
        this.addConstant("VT_UI1", 17L);
        this.addConstant("VT_UI2", 18L);
        this.addConstant("VT_UI4", 19L);
        this.addConstant("VT_I8", 20L);
        this.addConstant("VT_UI8", 21L);
        this.addConstant("VT_INT", 22L);
        this.addConstant("VT_UINT", 23L);
        this.addConstant("VT_VOID", 24L);
        this.addConstant("VT_HRESULT", 25L);
        this.addConstant("VT_PTR", 26L);
        this.addConstant("VT_SAFEARRAY", 27L);
        this.addConstant("VT_CARRAY", 28L);
        this.addConstant("VT_USERDEFINED", 29L);
        this.addConstant("VT_LPSTR", 30L);
        this.addConstant("VT_LPWSTR", 31L);
        // The codes are not contiguous: 15, 32 to 35 and 37 to 63 have no name.
        this.addConstant("VT_RECORD", 36L);
        this.addConstant("VT_FILETIME", 64L);
        this.addConstant("VT_BLOB", 65L);
        this.addConstant("VT_STREAM", 66L);
        this.addConstant("VT_STORAGE", 67L);
        this.addConstant("VT_STREAMED_OBJECT", 68L);
        this.addConstant("VT_STORED_OBJECT", 69L);
        this.addConstant("VT_BLOB_OBJECT", 70L);
        this.addConstant("VT_CF", 71L);
        this.addConstant("VT_CLSID", 72L);
        // Each of the last three sets one bit above every smaller code (4096, 8192 and 16384,
        // against at most 72). OR-ing one with a base code, e.g. 4096 | 3 = 4099, leaves both
        // parts recoverable.
        this.addConstant("VT_VECTOR", 4096L);
        this.addConstant("VT_ARRAY", 8192L);
        this.addConstant("VT_BYREF", 16384L);
    }
}
