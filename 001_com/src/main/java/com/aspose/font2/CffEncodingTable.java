/*
 * Base for a 256-entry int table that subclasses fill, read through an unsigned byte index.
 */
package com.aspose.font2;

abstract class CffEncodingTable
{

    public CffEncodingTable()
    {
        table = new int[256];
    }

    public int lookup(byte b)
    {
        return table[b & 255];
    }

    protected int table[];
}
