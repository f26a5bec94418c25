/*
 * Singleton factory supplying the nodes used for content: a LengthTaggedWriter for properties and
 * a BinaryStreamProperty for both recipients and attachments.
 */
package com.aspose.email;

class ContentNodeFactory extends MapiNodeFactory2
{
	public static ContentNodeFactory getInstance()
	{
		return instance;
	}

	/**
	 * Created when the class loads; the private constructor keeps this the only instance.
	 */
	private static ContentNodeFactory instance = new ContentNodeFactory();

	private ContentNodeFactory()
	{
	}

	@Override
	public MapiNode createPropertiesNode()
	{
		return new LengthTaggedWriter();
	}

	@Override
	public MapiNode createRecipientNode()
	{
		return new BinaryStreamProperty();
	}

	@Override
	public MapiNode createAttachmentNode()
	{
		return new BinaryStreamProperty();
	}
}
