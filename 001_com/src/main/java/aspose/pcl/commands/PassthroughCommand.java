/*
 * Expands into four commands in fixed order: restore state, default state, new path, then itself.
 * When it runs last, it switches the PDF composer into PDF output. It ignores all operands.
 */
package aspose.pcl.commands;

import aspose.pcl.token.Instruction;
import aspose.pcl.shapes.DefaultStateCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeValue;

import java.util.ArrayList;
import java.util.List;

public final class PassthroughCommand extends BaseCommand {
    @Override
    protected final void applyOperand(AttributeValue parameter) {
    }

    /**
     * Order matters here: the state is restored and reset, and a new path begun, before
     * beginPdfOutput runs.
     */
    public final List<Instruction> getSubCommands() {
        List<Instruction> result = new ArrayList<>();
        result.add(new aspose.pcl.attribute.RestoreStateAttribute());
        result.add(new DefaultStateCommand());
        result.add(new aspose.pcl.attribute.NewPath());
        result.add(this);
        return result;
    }

    public final void apply(Composer composer) {
        System.out.println("Passthrough command is executed!!!");
        ((Pcl6PdfComposer) composer).beginPdfOutput();
    }
}
