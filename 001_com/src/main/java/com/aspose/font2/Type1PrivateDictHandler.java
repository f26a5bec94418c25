package com.aspose.font2;

import com.aspose.slides.runtime.util.StringIndexMap;

/**
 * Dispatches private-dictionary operators by name. Only Subrs, defaultWidthX and nominalWidthX
 * store a value in the metrics. The rest only discard their operands.
 */
class Type1PrivateDictHandler extends DelegatingFontContext {
    private OperandStackChecker widthTracker;
    private Type1FontMetrics metrics;
    /**
     * The position of each name here is the case number in executeOperator. Reordering or
     * inserting a name shifts every case.
     */
    private static final StringIndexMap dictKeys = new StringIndexMap(new String[] { "BlueValues", "OtherBlues", "FamilyBlues", "FamilyOtherBlues", "StdHW", "StdVW", "Subrs", "defaultWidthX", "nominalWidthX", "BlueScale", "BlueShift", "BlueFuzz", "StemSnapH", "StemSnapV", "ForceBold", "LanguageGroup", "ExpansionFactor", "initialRandomSeed" });

    public Type1PrivateDictHandler(FontContext context, Type1FontMetrics metrics) {
        super(context);
        this.metrics = metrics;
        // The checker wraps the same delegate that popNumber reads, so hasItems sees the stack
        // that is about to be popped.
        this.widthTracker = new OperandStackChecker(getDelegate());

        initFields();
    }

    private void initFields() {
    }

    /**
     * Executes operator from PS program
     */
    public void executeOperator(String name) {
        // Any index outside 0..17, including the "N/A" name for unrecognised operator bytes, falls
        // to default and leaves the operand stack unchanged.
        switch (dictKeys.indexOf(name)) {
        case 0: {
            handleBlueValues();
            break;
        }
        case 1: {
            handleOtherBlues();
            break;
        }
        case 2: {
            handleFamilyBlues();
            break;
        }
        case 3: {
            handleFamilyOtherBlues();
            break;
        }
        case 4: {
            handleStdHW();
            break;
        }
        case 5: {
            handleStdVW();
            break;
        }
        case 6: {
            handleSubrs();
            break;
        }
        case 7: {
            handleDefaultWidthX();
            break;
        }
        case 8: {
            handleNominalWidthX();
            break;
        }
        case 9: {
            handleBlueScale();
            break;
        }
        case 10: {
            handleBlueShift();
            break;
        }
        case 11: {
            handleBlueFuzz();
            break;
        }
        case 12: {
            handleStemSnapH();
            break;
        }
        case 13: {
            handleStemSnapV();
            break;
        }
        case 14: {
            handleForceBold();
            break;
        }
        case 15: {
            handleLanguageGroup();
            break;
        }
        case 16: {
            handleExpansionFactor();
            break;
        }
        case 17: {
            handleInitialRandomSeed();
            break;
        }
        default:
            break;
        }
    }

    /**
     * BlueValues - Handles encountered operator.
     */
    public void handleBlueValues() {
        // The operands are discarded, not stored. Clearing them keeps them from being taken as
        // arguments of the next operator.
        getDelegate().clearStack();
    }

    /**
     * OtherBlues - Handles encountered operator.
     */
    public void handleOtherBlues() {
        getDelegate().clearStack();
    }

    /**
     * FamilyBlues - Handles encountered operator.
     */
    public void handleFamilyBlues() {
        getDelegate().clearStack();
    }

    /**
     * FamilyOtherBlues - Handles encountered operator.
     */
    public void handleFamilyOtherBlues() {
        getDelegate().clearStack();
    }

    /**
     * StdHW - Handles encountered operator.
     */
    public void handleStdHW() {
        getDelegate().clearStack();
    }

    /**
     * StdVW - Handles encountered operator.
     */
    public void handleStdVW() {
        getDelegate().clearStack();
    }

    /**
     * Subrs - Handles encountered operator. Pops the last argument and stores it as the subroutines offset.
     */
    public void handleSubrs() {
        // Only the topmost operand is used. With an empty stack, subrsBias keeps its
        // Long.MIN_VALUE initial value, which CharStringExecutor reads as "no Subrs".
        if (widthTracker.hasItems()) {
            double value = getDelegate().popNumber();
            // The cast truncates toward zero, so 123.9 becomes 123.
            this.metrics.subrsBias = (long) value;
        }

        // Cleared after popping, so any extra operands below the offset are dropped too.
        getDelegate().clearStack();
    }

    /**
     * DefaultWidthX - Handles encountered operator. Pops the last argument and stores it as default width.
     */
    public void handleDefaultWidthX() {
        // Unlike the other handlers, this one does not clear the stack, so operands below the
        // popped one remain for the next operator.
        if (widthTracker.hasItems()) {
            double value = getDelegate().popNumber();
            this.metrics.defaultWidth = value;
        }
    }

    /**
     * NominalWidthX - Handles encountered operator. Pops the last argument and stores it as nominal width.
     */
    public void handleNominalWidthX() {
        // As with defaultWidthX, only the top operand is popped and the stack is not cleared.
        if (widthTracker.hasItems()) {
            double value = getDelegate().popNumber();
            this.metrics.nominalWidth = value;
        }
    }

    /**
     * BlueScale - Handles encountered operator.
     */
    public void handleBlueScale() {
        getDelegate().clearStack();
    }

    /**
     * BlueShift - Handles encountered operator.
     */
    public void handleBlueShift() {
        getDelegate().clearStack();
    }

    /**
     * BlueFuzz - Handles encountered operator.
     */
    public void handleBlueFuzz() {
        getDelegate().clearStack();
    }

    /**
     * StemSnapH - Handles encountered operator.
     */
    public void handleStemSnapH() {
        getDelegate().clearStack();
    }

    /**
     * StemSnapV - Handles encountered operator.
     */
    public void handleStemSnapV() {
        getDelegate().clearStack();
    }

    /**
     * ForceBold - Handles encountered operator.
     */
    public void handleForceBold() {
        getDelegate().clearStack();
    }

    /**
     * LanguageGroup - Handles encountered operator.
     */
    public void handleLanguageGroup() {
        getDelegate().clearStack();
    }

    /**
     * ExpansionFactor - Handles encountered operator.
     */
    public void handleExpansionFactor() {
        getDelegate().clearStack();
    }

    /**
     * initialRandomSeed - Handles encountered operator.
     */
    public void handleInitialRandomSeed() {
        getDelegate().clearStack();
    }
}
