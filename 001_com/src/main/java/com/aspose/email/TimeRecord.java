package com.aspose.email;

/**
 * Holds time values, two text entries and flags. Setters store their arguments as given, without
 * checks.
 */
class TimeRecord
{

    /**
     * Start and end begin at -1, while the other times begin at 0, until their setters are called.
     */
    private long startTime = -1;

    /**
     * Gets _flags.
     * 
     * @return int.
     */
    public int getFlags()
    {
        return this.flags;
    }

    /**
     * Sets _flags.
     * 
     * @param value int.
     */
    public void setFlags(int value)
    {
        // Any int is accepted. No bits are checked or masked.
        this.flags = value;
    }

    private long endTime = -1;

    /**
     * Sets _startTime.
     * 
     * @param value long.
     */
    public void setStartTime(long value)
    {
        this.startTime = value;
    }

    /**
     * Gets _sourceText.
     * 
     * @return BlockEntry2.
     */
    public BlockEntry2 getSourceText()
    {
        return this.sourceText;
    }

    /**
     * Sets _sourceText.
     * 
     * @param value BlockEntry2.
     */
    public void setSourceText(BlockEntry2 value)
    {
        // Stores the reference, so later changes to the entry show through getSourceText.
        this.sourceText = value;
    }
    
    /**
     * Gets _targetText.
     * 
     * @return BlockEntry2.
     */
    public BlockEntry2 getTargetText()
    {
        return this.targetText;
    }

    /**
     * Sets _targetText.
     * 
     * @param value BlockEntry2.
     */
    public void setTargetText(BlockEntry2 value)
    {
        // Stores the reference, so later changes to the entry show through getTargetText.
        this.targetText = value;
    }

    /**
     * Sets _changeTime.
     * 
     * @param value long.
     */
    public void setChangeTime(long value)
    {
        this.changeTime = value;
    }

    /**
     * Gets _accessTime.
     * 
     * @return long.
     */
    public long getAccessTime()
    {
        return this.accessTime;
    }

    /**
     * Sets _accessTime.
     * 
     * @param value long.
     */
    public void setAccessTime(long value)
    {
        this.accessTime = value;
    }

    /**
     * Sets _endTime.
     * 
     * @param value long.
     */
    public void setEndTime(long value)
    {
        this.endTime = value;
    }

    /**
     * Sets _modifiedTime.
     * 
     * @param value long.
     */
    public void setModifiedTime(long value)
    {
        this.modifiedTime = value;
    }

    private long modifiedTime;

    /**
     * Gets _creationTime.
     * 
     * @return long.
     */
    public long getCreationTime()
    {
        return this.creationTime;
    }

    /**
     * Sets _creationTime.
     * 
     * @param value long.
     */
    public void setCreationTime(long value)
    {
        this.creationTime = value;
    }

    private long creationTime;

    private long accessTime;

    private long changeTime;

    private BlockEntry2 targetText;

    private BlockEntry2 sourceText;

    private int flags;
}
