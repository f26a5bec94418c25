/*
 * Keeps the CharCode operand and, once both it and the inherited data block are present, passes
 * the code and then the glyph bytes to the composer's font reader. Without either of them apply
 * does nothing.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;

/**
 * Specifies the character code and glyph data.
 */
public class CharCodeSetter extends BaseCommand {

    /** Next char code. */
    private AttributeValue charCode;

    @Override
    public final void apply(Composer composer) {
        if (null != charCode && null != data) {
            // Only the low 16 bits are kept, so a code of 0x10041 becomes 0x0041 (65).
            int curCharCode = getIntValue(charCode) & 0xFFFF;
            composer.getFontReader().setCharCode(curCharCode);
            composer.getFontReader().defineGlyph(data);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue av) {
        // A later CharCode operand replaces an earlier one. A CharDataSize operand stores nothing.
        if (av.getAttributeId().equals(AttributeId.CharCode)) {
            charCode = av;
        } else if (av.getAttributeId().equals(AttributeId.CharDataSize)) {
        }
    }
}
