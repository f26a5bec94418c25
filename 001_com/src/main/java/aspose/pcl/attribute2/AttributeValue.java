/*
 * Serves as the base of every decoded attribute value. It carries the data type, which is fixed
 * when the value is built, and the attribute identifier, which is set later. It also holds a
 * static helper that turns a byte array into a String one char per byte, mapping the range 0x80 to
 * 0x9F through a fixed table.
 */
package aspose.pcl.attribute2;

public abstract class AttributeValue {
    /**
     * Null until `setAttributeId` is called; the constructor does not set it.
     */
    private AttributeId attributeId;
    private DataType dataType;

    /**
     * Subclasses pass their data type here, either a fixed one or one chosen by the caller. The
     * attribute identifier is assigned separately.
     */
    public AttributeValue(DataType dataType) {
        this.dataType = dataType;
    }

    public final AttributeId getAttributeId() {
        return attributeId;
    }

    public final void setAttributeId(AttributeId value) {
        this.attributeId = value;
    }

    public final DataType getDataType() {
        return this.dataType;
    }

    /**
     * Null input gives null output. The result always has exactly one char per input byte, so a
     * 5-byte array yields a 5-char String.
     */
    public static String decodeWindows1252(byte[] bytes) {
        if (bytes == null) return null;
        int length;
        char[] output = new char[length = bytes.length];
        for (int i = 0; i < length; i++) {
            // Only bytes from 0x80 to 0x9F go through the table. Every other byte keeps its own
            // value as the char code.
            if ((bytes[i] & 0xFF) >= 0x80 && ((bytes[i] & 0xFF) < 0xa0 || (bytes[i] & 0xFF) > 0xff)) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before the switch. For
                // example, byte -128 becomes 0x80.
                switch (bytes[i] & 0xFF) {
                    case 0x80:
                        output[i] = '\u20AC';
                        break;
                    case 0x82:
                        output[i] = '\u201A';
                        break;
                    case 0x83:
                        output[i] = '\u0192';
                        break;
                    case 0x84:
                        output[i] = '\u201E';
                        break;
                    case 0x85:
                        output[i] = '\u2026';
                        break;
                    case 0x86:
                        output[i] = '\u2020';
                        break;
                    case 0x87:
                        output[i] = '\u2021';
                        break;
                    case 0x88:
                        output[i] = '\u02C6';
                        break;
                    case 0x89:
                        output[i] = '\u2030';
                        break;
                    case 0x8a:
                        output[i] = '\u0160';
                        break;
                    case 0x8b:
                        output[i] = '\u2039';
                        break;
                    case 0x8c:
                        output[i] = '\u0152';
                        break;
                    case 0x8e:
                        output[i] = '\u017D';
                        break;
                    case 0x91:
                        output[i] = '\u2018';
                        break;
                    case 0x92:
                        output[i] = '\u2019';
                        break;
                    case 0x93:
                        output[i] = '\u201C';
                        break;
                    case 0x94:
                        output[i] = '\u201D';
                        break;
                    case 0x95:
                        output[i] = '\u2022';
                        break;
                    case 0x96:
                        output[i] = '\u2013';
                        break;
                    case 0x97:
                        output[i] = '\u2014';
                        break;
                    case 0x98:
                        output[i] = '\u02DC';
                        break;
                    case 0x99:
                        output[i] = '\u2122';
                        break;
                    case 0x9a:
                        output[i] = '\u0161';
                        break;
                    case 0x9b:
                        output[i] = '\u203A';
                        break;
                    case 0x9c:
                        output[i] = '\u0153';
                        break;
                    case 0x9e:
                        output[i] = '\u017E';
                        break;
                    case 0x9f:
                        output[i] = '\u0178';
                        break;
                    // Codes 0x81, 0x8D, 0x8F, 0x90 and 0x9D have no case above and become a
                    // question mark.
                    default:
                        output[i] = '\u003F';
                        break;
                }
            } else {
                // The mask keeps negative bytes positive. For example, byte -23 becomes char 233
                // and byte 0x41 stays char 0x41.
                output[i] = (char) (bytes[i] & 0xFF);
            }
        }
        return new String(output);
    }
}
