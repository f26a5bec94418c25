package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.lookup.TiffValueResolver;
import com.aspose.ms.imagecodecs.tiff.tags.FieldType;
import com.aspose.ms.imagecodecs.tiff.tags.TokenTypes;
import com.aspose.ms.imagecodecs.tiff.values.UnknownTypeValue;
import com.aspose.slides.common.shared.system.core.base.util.formatting.LongKeys;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.text.TextBuilder;

/**
 * Класс, содержащий данные о поле, декодируемом из данных TIFF изображения.
 * 
 */
public abstract class TiffTag implements Comparable {
    /**
     * Tags compare by id only, so sorting orders them by ascending unsigned 16-bit id.
     */
    private int tagId;

    /**
     * Инициализирует новый экземпляр класса {@link TiffTag}.
     * 
     *
     * @param tagId
     *            идентификатор поля.
     */
    protected TiffTag(final int tagId) {
        this.tagId = tagId;
    }

    /**
     * Получает количество значений.
     * 
     *
     * @return количество значений.
     */
    public abstract long getCount();

    /**
     * Получает идентификатор.
     * 
     *
     * @return идентификатор поля.
     */
    public int getTagId() {
        // The id is stored as an int but exposed as unsigned 16 bits, so a stored -1 reads as
        // 65535.
        return tagId & 0xFFFF;
    }

    /**
     * Получает тип значений.
     * 
     *
     * @return тип поля.
     */
    public abstract int getType();

    /**
     * Получает размер блока данных.
     * 
     *
     * @return размер блока данных.
     */
    public abstract long getDataLength();

    /**
     * Получает значение.
     * 
     *
     * @return значение поля.
     */
    public abstract Object getValue();

    /**
     * Задает значение.
     * 
     *
     * @param value
     *            значение.
     */
    public abstract void setValue(Object value);

    /**
     * Указывает на наличие значений.
     * 
     *
     * @return если количество значений больше 0, TRUE, иначе - FALSE.
     */
    public boolean hasValues() {
        // Only the low 32 bits of the count are tested, so a count of 0x100000000 reports no
        // values.
        return (getCount() & 0xFFFFFFFFL) > 0;
    }

    /**
     * Читает '{@link TiffTag}' из входного потока.
     * 
     *
     * @param dataStream
     *            входной поток.
     * @return Прочитанное поле.
     */
    public static TiffTag read(ByteOrderStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        ByteOrderStream reader = dataStream;

        // Declared outside the try so the error message can still name the tag if a later read
        // fails.
        int tagId = 0;
        try {
            // The entry is read as id, then type, then count, and the value field follows.
            tagId = reader.readUnsignedInt();
            int dataType = reader.readUnsignedInt();
            long count = reader.readLong();

            // Returns null when no reader exists for this type and tag.
            TiffTag data = TiffValueResolver.resolve(dataType, tagId);
            if (data == null) // процедура чтения значений отсутствует
            {
                // For an unresolved type only the raw value offset is read. The value itself is
                // never loaded, and frame writing skips these tags.
                long valueOffset = reader.readLong();
                data = new UnknownTypeValue(dataStream, dataType, tagId, count, valueOffset);
            }

            // The id read from the stream replaces whatever the resolver assigned.
            data.tagId = tagId;

            if (!(data instanceof UnknownTypeValue)) {
                data.readValues(dataStream, count);
            }

            return data;
        } catch (ComparerException cex) {
            throw new IllegalStateException(StringHelper.concat(new String[] { "Unable to read values for ",
                    EnumBase.getName(TokenTypes.class, tagId & 0xFFFF), " tag. Message : ", cex.getMessage() }));
        }
    }

    /**
     * Сравнивает данный экземпляр с указанным объектом.
     * 
     *
     * @param obj
     *            Объект.
     * @return Число со знаком, указывающее относительные значения данного значения и значения.
     */
    @Override
    public int compareTo(Object obj) {
        // Non-tag arguments throw instead of comparing.
        if (!(obj instanceof TiffTag)) {
            throw new IllegalArgumentException("Expected TiffDataType type.");
        }

        TiffTag right = (TiffTag) obj;
        // Both operands lie in 0..65535, so the difference cannot overflow.
        return (tagId & 0xFFFF) - (right.tagId & 0xFFFF);
    }

    /**
     * Создает копию поля.
     * 
     *
     * @return копия поля.
     */
    public TiffTag duplicate() {
        // Subclasses that override copyFieldsTo must call the base version, or the copy loses the
        // tag id.
        TiffTag strip = createEmpty();
        copyFieldsTo(strip);

        return strip;
    }

    /**
     * Записывает данные тега и его значения в поток.
     * 
     *
     * @param writer
     *            поток
     * @param valueOffset
     *            смещение для записи блока данных.
     */
    public void write(ByteOrderStream writer, long valueOffset) {
        if (writer == null) {
            throw new ArgumentNullException("dataStream");
        }

        try {
            // The entry layout mirrors read(): id, type, count, then the value or an offset.
            writer.writeUnsignedInt(tagId);
            writer.writeUnsignedInt(getType());
            writer.writeLong(getCount());

            // valueOffset is where this tag's out-of-entry data block will sit when
            // writeDeferredData runs later.
            writeValues(writer, valueOffset);
        } catch (ComparerException cex) {
            throw new IllegalStateException(StringHelper.concat(new String[] { "Unable to Write values for ",
                    EnumBase.getName(FieldType.class, getType()), " Message : ", cex.getMessage() }));
        }
    }

    /**
     * Записывает отложенные данные в поток.
     * 
     *
     * @param writer
     *            поток.
     */
    public abstract void writeDeferredData(ByteOrderStream writer);

    /**
     * Преобразует значение в строку.
     * 
     *
     * @return Строковое представление значения.
     */
    @Override
    public String toString() {
        String result = null;

        Object value = getValue();
        if (value != null && value.getClass().isArray()) {
            TextBuilder sb = new TextBuilder();
            sb.appendChar('{');
            AbstractArray array = AbstractArray.wrap(value);
            for (int i = 0; i < array.getLength(); i++) {
                // Every element except the last is followed by ", ", so {1, 2, 3}.
                if (i < array.getLength() - 1) {
                    sb.appendFormat("{0}, ", new Object[] { array.getValue(i) });
                } else {
                    sb.append(array.getValue(i));
                }
            }
            sb.appendChar('}');
            result = sb.toString();
        } else {
            if (getValue() != null) {
                result = getValue().toString();
            }
        }

        // The count is shown as unsigned 32 bits.
        return StringHelper.concatObjects(new Object[] {
                "Tag: ", EnumBase.getName(TokenTypes.class, getTagId()), " Type: ", EnumBase.getName(FieldType.class, getType()),
                " Count: ", LongKeys.format(getCount() & 0xFFFFFFFFL), " Value: ", result });
    }

    protected abstract void readValues(ByteOrderStream reader, long count);

    protected abstract void writeValues(ByteOrderStream writer, long valueOffset);

    protected void copyFieldsTo(TiffTag strip) {
        strip.tagId = tagId;
    }

    protected abstract TiffTag createEmpty();
}
