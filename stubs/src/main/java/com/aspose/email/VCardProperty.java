/* Stand-in for com.aspose.email.VCardProperty (outside email-engine internal, not in the first commit); written from its callers (MapiContactElectronicAddressPropertySet, MapiContactEventPropertySet, MapiContactNamePropertySet, MapiContactPersonalInfoPropertySet, MapiContactPhysicalAddress, MapiContactPhysicalAddressPropertySet). */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

public class VCardProperty<T> {
    // @generated-members: plain members written from the callers
    public static VCardProperty copyOf(VCardProperty a0) {
        return null;
    }

    public CodePage getCodePage() {
        return null;
    }

    public byte[] getData() {
        return null;
    }

    public VCardProperty getName() {
        return null;
    }

    public __R_VCardProperty_getParameters_2457 getParameters() {
        return null;
    }

    public __R_VCardProperty_getParams_2457 getParams() {
        return null;
    }

    public String getTextValue() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public byte getValueLocation() {
        return (byte) 0;
    }

    public static void joinComponents(String[] a0) {
    }

    public static void joinStructured(String[] a0) {
    }

    public static String joinValue(String[] a0) {
        return null;
    }

    public static void joinValues(String[] a0) {
    }

    public static VCardProperty parse(String a0, CodePage a1) {
        return null;
    }

    public void parseDate(DateTimeValue[] a0) {
    }

    public void setData(byte[] a0) {
    }

    public void setEncoding(int a0) {
    }

    public void setName(String a0) {
    }

    public void setParameters(String[] a0) {
    }

    public void setParams(String[] a0) {
    }

    public void setValue(Object a0) {
    }

    public void setValue(String a0) {
    }

    public void setValueLocation(byte a0) {
    }

    public void setValueLocation(int a0) {
    }

    public static String[] splitComponents(String a0) {
        return null;
    }

    public static String[] splitList(String a0) {
        return null;
    }

    public static String[] splitStructured(String a0) {
        return null;
    }

    public static String[] splitValue(String a0) {
        return null;
    }

    public static String[] splitValues(String a0) {
        return null;
    }

    public void tryGetDateTime(DateTimeValue[] a0) {
    }
}
