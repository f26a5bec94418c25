/*
 * Serializes path nodes of several kinds as text records. Each writer emits a tag and a space,
 * then numbered fields through FieldWriter, then a '|' terminator. Fields equal to their defaults
 * are left out, so a record holds only the values that differ. Each record type has its own field
 * numbering, and the enum-valued field 3 is named through the Axis class cached in axisClass.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.ms.system.io.TextWriter;
import com.aspose.slides.runtime.util.ClassUtil;

class NodeSerializer
{
	static void writeXra(PathNode node, TextWriter writer)
	{
		writer.write("XRA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getPrefix());
		FieldWriter.writeString(writer, 3, node.getNamespace());
		FieldWriter.writeBoolean(writer, 4, node.isDescending());
		// The '|' ends the record, so it is written even when every field was left out.
		writer.write('|');
	}

	static void writeXea(EnumElement node, TextWriter writer)
	{
		writer.write("XEA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getPrefix());
		// Writes the Axis name of the node's enum value and leaves it out when it equals the name
		// of value 0; axisClass is filled on first use from the component type of an empty Axis
		// array.
		FieldWriter.writeStringPair(writer, 3, EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), node.getEnumValue()), EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), 0L));
		FieldWriter.writeString(writer, 4, node.getNamespace());
		// The value type becomes a TypeInfo only when it is present; a null goes to writeObject,
		// which then writes nothing.
		FieldWriter.writeObject(writer, 5, node.getValueType() == null ? null : ClassUtil.getTypeInfo(node.getValueType()));
		FieldWriter.writeBoolean(writer, 6, node.isNullable());
		writer.write('|');
	}

	static void writeXaat(EnumAttribute node, TextWriter writer)
	{
		writer.write("XAAT ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getNamespace());
		FieldWriter.writeStringPair(writer, 3, EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), node.getEnumValue()), EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), 0L));
		FieldWriter.writeBoolean(writer, 4, node.isOptional());
		writer.write('|');
	}

	static void writeXaa(AttributeNode node, TextWriter writer)
	{
		writer.write("XAA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getNamespace());
		FieldWriter.writeStringPair(writer, 3, EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), node.getEnumValue()), EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), 0L));
		FieldWriter.writeString(writer, 4, node.getPrefix());
		FieldWriter.writeObject(writer, 5, node.getValueType() == null ? null : ClassUtil.getTypeInfo(node.getValueType()));
		writer.write('|');
	}

	static void writeXena(EndElementNode node, TextWriter writer)
	{
		writer.write("XENA ");
		FieldWriter.writeString(writer, 1, node.getName());
		writer.write('|');
	}

	static void writeXtxa(TextNode node, TextWriter writer)
	{
		writer.write("XTXA ");
		// Here the type object comes first, as field 1, ahead of the name.
		FieldWriter.writeObject(writer, 1, node.getValue() == null ? null : ClassUtil.getTypeInfo(node.getValue()));
		FieldWriter.writeString(writer, 2, node.getName());
		writer.write('|');
	}

	static void writeXta(TextAttributeNode node, TextWriter writer)
	{
		writer.write("XTA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getNamespace());
		// Numbering goes 1, 2, 4 with no field 3, and the optional flag appears only when it is
		// true.
		FieldWriter.writeBoolean(writer, 4, node.isOptional());
		writer.write('|');
	}

	static void writeXca(CommentNode node, TextWriter writer)
	{
		writer.write("XCA ");
		FieldWriter.writeString(writer, 1, node.getText());
		writer.write('|');
	}

	static void writeXaea(AnyElementNode node, TextWriter writer)
	{
		writer.write("XAEA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getNamespace());
		writer.write('|');
	}

	public static void writeXaia(IndexedAttributeNode node, TextWriter writer)
	{
		writer.write("XAIA ");
		FieldWriter.writeString(writer, 1, node.getName());
		FieldWriter.writeString(writer, 2, node.getPrefix());
		FieldWriter.writeStringPair(writer, 3, EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), node.getEnumValue()), EnumBase.getName(axisClass != null ? axisClass : (axisClass = new Axis[0].getClass()
            .getComponentType()), 0L));
		// Nullable defaults to true here, so field 4 is written only when the node is not
		// nullable.
		FieldWriter.writeBooleanIfDiffers(writer, 4, node.isNullable(), true);
		FieldWriter.writeString(writer, 5, node.getNamespace());
		// Field 6 appears only for a nonzero index.
		FieldWriter.writeIntIfDiffers(writer, 6, node.getIndex(), 0);
		FieldWriter.writeObject(writer, 7, node.getValueType() == null ? null : ClassUtil.getTypeInfo(node.getValueType()));
		writer.write('|');
	}

    // Lazily resolved enum class used to name field 3.
    static Class axisClass;
}
