/* Stand-in for com.aspose.email.Decoders (email library internal): the driver of the HTML-to-HTML
   converter stage and the CSS property value decoders of the InstructionTable. Plain stand-in: the driver drains its tag
   source to the end without writing markup, and the CSS decoders return no value, so such declarations are dropped. */
package com.aspose.email;

class Decoders extends AbstractCapabilityHolder
{
    private final InflatingByteSource source;
    private final ParseStateMachine output;
    private boolean finished;

    public Decoders(InflatingByteSource source, ParseStateMachine output, boolean fragment)
    {
        this.source = source;
        this.output = output;
    }

    /** Takes the next action from the source; the end of the source (action 0) finishes the stage. */
    @Override
    public void resetState()
    {
        if (!finished && source.getTagFlags() == 0)
            finished = true;
    }

    @Override
    public boolean isEnabled()
    {
        if (!finished)
            resetState();
        return finished;
    }

    static Value parseIndex11(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex17(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex21(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex22(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex23(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex25(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex26(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex36(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex43(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex46(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseIndex47(CharSpan data, CodeBuilder step)
    {
        return null;
    }

    static Value parseWriterIndex25(CharSpan data, CodeBuilder step)
    {
        return null;
    }
}
