/*
 * Runs a charstring program token by token: createScanner wraps the buffer in a PsObject, and
 * executeStep classifies the current token, sending operators to the listener by name and pushing
 * numbers onto the context.
 */
package com.aspose.font;

/*internal*/ final class PsCommandProcessor extends FontProgramRunner
{
    public PsCommandProcessor()
    {
    }

    public PsCommandProcessor(BlockList buffer)
    {
        super(buffer);
    }

    @Override
    protected StreamCursor createScanner(SegmentReader buffer)
    {
        return new PsObject(buffer);
    }

    @Override
    protected void executeStep(StreamCursor scanner)
    {
        PsObject obj = (PsObject)scanner;
        switch(obj.getType())
        {
            case 0:
            {
                String operatorName = obj.getOperatorName();
                if (operatorName != null)
                {
                    this.listener.processOperator(operatorName);
                }
                else
                {
                    reportUnsupportedOperator(operatorName);
                }
                break;
            }
            case 1:
            {
                // getNumber may move the scanner's index past the extra bytes of a multi-byte
                // number, so the next step starts after them.
                this.context.push(obj.getNumber());
                break;
            }
            case 2:
            {
                this.context.push(0.0);
                break;
            }
        }
    }
}
