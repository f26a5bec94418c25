/*
 * Holds fixed GUIDs built from strings in a static initializer; the constructor is private, so
 * only this class creates instances.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Guid;

/**
 * Wraps a GUID; a few instances are kept as static fields.
 */
public final class ImageGuid
{
    private Guid guid = new Guid();

    public static ImageGuid guidE09d739d;
    public static ImageGuid guid1d5be4b5;
    public static ImageGuid guid292266fc;

    static
    {
        // Ten instances are built here, but only three are kept in the public static fields; the
        // others are created and then dropped.
        new ImageGuid("f2e455dc-09b3-4316-8260-676ada32481c");
        new ImageGuid("66087055-ad66-4c7c-9a18-38a2310b8337");
        guidE09d739d = new ImageGuid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
        new ImageGuid("edb33bce-0266-4a77-b904-27216099e717");
        guid1d5be4b5 = new ImageGuid("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
        new ImageGuid("6d42c53a-229a-4825-8bb7-5c99e2b9a8b8");
        guid292266fc = new ImageGuid("292266fc-ac40-47bf-8cfc-a85b89a655de");
        new ImageGuid("3a4e2661-3109-4e56-8536-42c156e7dcfa");
        new ImageGuid("8d0eb2d1-a58e-4ea8-aa14-108074b7b6f9");
        new ImageGuid("24d18c76-814a-41a4-bf53-1c219cccf797");
    }

    private ImageGuid(String guidString)
    {
        guid = new Guid(guidString);
    }

    /**
     * Returns the stored Guid itself, not a copy.
     */
    public final Guid getGuid()
    {
        return guid;
    }
}
