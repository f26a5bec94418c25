package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

/**Represents a MapiProperty stream.*/
public abstract class MapiPropertyStream extends MapiPropertyContainer
{

    /**
     * @return the name of the property stream.
     */
    public String getName()
    {
        // The same fixed name is returned for every instance.
        return "__properties_version1.0";
    }

    /**
     * Returns content of property stream.
     * 
     * @return Content of property stream.
     */
    public Object getContent()
    {
        // Calls createStream each time, so each call returns whatever that method builds.
        return createStream();
    }

    protected abstract Stream createStream();

    // Writes the low 32 bits of the value in little-endian order.
    static byte[] longToBytes(long x)
    {
        // For example, 0x1_0000_0102 gives {0x02, 0x01, 0x00, 0x00}. The bits above 32 are
        // dropped.
        long v = x;
        byte[] writeBuffer = new byte[4];        
        writeBuffer[0] = (byte) (v & 0xFF);
        v >>= 8;
        writeBuffer[1] = (byte) (v & 0xFF);
        v >>= 8;
        writeBuffer[2] = (byte) (v & 0xFF);
        v >>= 8;
        writeBuffer[3] = (byte) (v & 0xFF);
        return writeBuffer;
    }
}
