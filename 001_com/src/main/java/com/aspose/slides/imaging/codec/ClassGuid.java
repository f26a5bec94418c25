/*
 * Wraps a single Guid and provides a set of shared, preset instances parsed once from fixed GUID
 * strings when the class loads, so codec code can refer to them by field. Instances are built
 * either from a string, within this package only, or by copying an existing Guid.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.Guid;

public final class ClassGuid
{
	private Guid guid = new Guid();
    public static ClassGuid pageInstance = new ClassGuid("f2e455dc-09b3-4316-8260-676ada32481c");
    public static ClassGuid resolutionInstance = new ClassGuid("66087055-ad66-4c7c-9a18-38a2310b8337");
    public static ClassGuid timeInstance = new ClassGuid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
    public static ClassGuid guidEdb33bce = new ClassGuid("edb33bce-0266-4a77-b904-27216099e717");
    public static ClassGuid guid1d5be4b5 = new ClassGuid("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
    public static ClassGuid guid6d42c53a = new ClassGuid("6d42c53a-229a-4825-8bb7-5c99e2b9a8b8");
    public static ClassGuid guid292266fc = new ClassGuid("292266fc-ac40-47bf-8cfc-a85b89a655de");
    public static ClassGuid guid3a4e2661 = new ClassGuid("3a4e2661-3109-4e56-8536-42c156e7dcfa");
    public static ClassGuid guid8d0eb2d1 = new ClassGuid("8d0eb2d1-a58e-4ea8-aa14-108074b7b6f9");
    public static ClassGuid guid24d18c76 = new ClassGuid("24d18c76-814a-41a4-bf53-1c219cccf797");

    ClassGuid(String s)
    {
        guid = new Guid(s);
    }
    public ClassGuid(Guid g)
    {
        // Fills the Guid already created by the field initializer from g through copyTo; g itself
        // is never stored.
        g.copyTo(guid);
    }
	public Guid getGuid()
	{
		// Returns the held Guid object itself, not a copy, so every caller of a shared static
		// instance gets the same object.
		return guid;
	}
}
