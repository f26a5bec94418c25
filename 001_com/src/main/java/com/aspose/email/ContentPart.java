package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.conversion.ObjectConverter;

/// <summary>
/// Представляет часть MIME, тело которой хранится в потоке.
/// </summary>
class ContentPart extends MimeHeaderCodec implements IDisposable {
    // Read by MailMessage when it turns a part into an attachment: whether trailing CR LF pairs are trimmed from it.
    boolean trimTrailingCrLf;

    /**
     * Owned by the part: setStream and dispose close it.
     */
    protected ByteStream stream;

    /// <summary>
    /// Инициализирует новый экземпляр класса <see cref="ContentPart"/>.
    /// </summary>
    ContentPart() {
    }

    /// <summary>
    /// Инициализирует новый экземпляр класса <see cref="ContentPart"/> для указанной коллекции заголовков.
    /// </summary>
    /// <param name="headers">Коллекция заголовков.</param>
    ContentPart(HeaderCollection headers) {
        super(headers);
    }

    /// <summary>
    /// Возвращает поток, указывающий на необработанное тело данной части.
    /// </summary>
    /// <value>Поток, содержащий необработанное тело данной части MIME.</value>
    ByteStream getStream() {
        // Never returns null. With no body set, an empty stream is created and kept.
        if (this.stream != null) {
            return this.stream;
        } else {
            return this.stream = new Stream(new byte[0]);
        }
    }

    /// <summary>
    /// Возвращает значение заголовка Content-Disposition.
    /// </summary>
    /// <value>Значение заголовка.</value>
    ContentDisposition getContentDisposition() {
        return ObjectConverter.convert(this.headers.getFirstValue(HeaderNames.nameAt(4)), (ContentDisposition.class));
    }

    void setContentDisposition(ContentDisposition value) {
        if (value == null) {
            // A null value removes every entry with that name instead of storing null.
            this.getHeaders().removeEntries(HeaderNames.nameAt(4));
        } else {
            this.headers.addEntry(HeaderNames.nameAt(4), value);
        }
    }

    /// <summary>
    /// Возвращает кодировку.
    /// </summary>
    /// <returns>Кодировка.</returns>
    int getEncoding() {
        // The comparison ignores case. Any other value, or a missing header, gives -1.
        if (StringHelper.isEqual(this.getHeaders().getValue(HeaderNames.nameAt(7)), "base64", StringComparison.OrdinalIgnoreCase)) {
            return 1;
        } else {
            if (StringHelper.isEqual(this.getHeaders().getValue(HeaderNames.nameAt(7)), "quoted-printable", StringComparison.OrdinalIgnoreCase)) {
                return 0;
            } else {
                if (StringHelper.isEqual(this.getHeaders().getValue(HeaderNames.nameAt(7)), "7bit", StringComparison.OrdinalIgnoreCase)) {
                    return 2;
                } else {
                    return -1;
                }
            }
        }
    }

    /// <summary>
    /// Задает значение поля, которое описывает кодировку.
    /// </summary>
    /// <param name="value">Кодировка.</param>
    /// <exception cref="System.NotSupportedException">Не поддерживаемая кодировка. Кодировка '{0}' не поддерживается.</exception>
    void setEncoding(int value) {
        // Accepts 0 to 4. Anything else throws and leaves the header unchanged.
        switch (value) {
            case 0:
                this.getHeaders().setValue(HeaderNames.nameAt(7), "quoted-printable");
                break;

            case 1:
                this.getHeaders().setValue(HeaderNames.nameAt(7), "base64");
                break;

            case 2:
                this.getHeaders().setValue(HeaderNames.nameAt(7), "7bit");
                break;

            case 3:
                this.getHeaders().setValue(HeaderNames.nameAt(7), "8bit");
                break;

            case 4:
                this.getHeaders().setValue(HeaderNames.nameAt(7), "binary");
                break;

            default:
                throw new UnsupportedOperationException(StringHelper.format("The MIME transfer encoding \'{0}\' is not supported.", new Object[]{Integer.valueOf(value)}));
        }
    }

    /// <summary>
    /// Освобождает неуправляемые ресурсы и при необходимости управляемые ресурсы.
    /// </summary>
    @Override
    public void dispose() {
        if (this.stream != null) {
            // The field still refers to the closed stream afterwards.
            this.stream.close();
        }
    }

    /// <summary>
    /// Оборачивает поток в кодировщик согласно текущей кодировке передачи.
    /// </summary>
    ByteStream wrapStream(ByteStream stream) {
        ByteStream target = stream;
        // For -1 the target is returned unwrapped, so the body is written as stored.
        switch (this.getEncoding()) {
            case 1:
                target = new Base64Stream(target);
                break;

            case 0:
                target = new QuotedPrintableStream(target, true);
                break;

            case 2:
                target = new Base64Stream2(target);
                break;

            default:
                break;
        }

        return target;
    }

    /// <summary>
    /// Сбрасывает поток в начало.
    /// </summary>
    void resetStream() {
        if (this.stream != null) {
            // An unseekable stream makes this throw, so writeTo needs a seekable body. With no
            // stream there is nothing to reset.
            if (this.stream.canSeek()) {
                this.stream.seek(0L, 0);
            } else {
                throw new IllegalStateException("One of the streams has already been used and can\'t be reset to the origin.");
            }
        }
    }

    /// <summary>
    /// Задает поток, содержащий необработанное тело данной части, и устанавливает кодировку base64.
    /// </summary>
    /// <value>Поток, содержащий необработанное тело данной части MIME.</value>
    void setStream(ByteStream value) {
        if (this.stream != null) {
            // The previous stream is closed first, so a stream handed over here must not be used
            // by the caller afterwards.
            this.stream.close();
            this.stream = null;
        }

        this.stream = value;
        // Every new body switches the transfer encoding to base64, replacing any earlier choice.
        this.setEncoding(1);
    }

    void setContent(ByteStream stream, String fileName, String contentType) {
        // A null or empty contentType keeps the current content type, and the file name is then
        // set on that one.
        if (!StringHelper.isNullOrEmpty(contentType)) {
            this.setContentType(new ContentType(contentType));
        }

        if (!StringHelper.isNullOrEmpty(fileName)) {
            this.getContentType().setName(fileName);
        }

        this.setStream(stream);
    }

    void setContent(ByteStream stream, ContentType contentType) {
        // A null contentType throws before the stream is touched. The part stores
        // contentType.copy(), not the caller's instance.
        this.setContentType(contentType.copy());
        this.setStream(stream);
    }

    /// <summary>
    /// Используется для создания копии содержимого данной части с сохранением всех свойств.
    /// </summary>
    /// <returns>Копия данной части MIME.</returns>
    ContentPart copy() {
        ContentPart copy = new ContentPart();
        // The copy gets its own header collection. With no headers, it keeps the default.
        if (this.headers != null) {
            copy.headers = new HeaderCollection();
            copy.headers.add(this.headers);
        }

        // The body is not read here. The copy gets StreamBase.wrap of the same stream.
        copy.stream = StreamBase.wrap(this.stream);
        return copy;
    }

    /// <summary>
    /// Записывает MIME-часть в указанный поток.
    /// </summary>
    /// <param name="container">Заголовки.</param>
    /// <param name="minimal">Признак минимальной записи.</param>
    @Override
    void writeTo(HeaderEntry container, boolean minimal) {
        if (this.getStream() != null) {
            // Rewinding first means a repeated write sends the whole body.
            this.resetStream();
            // The whole body is buffered at once, so its length must fit in an int.
            byte[] buffer = new byte[(int) this.getStream().getLength()];
            // Only the bytes actually read are written.
            int bytesRead = this.getStream().read(buffer, 0, (int) this.getStream().getLength());
            if (!minimal) {
                // Headers are written after the body is read, so a failed reset leaves the
                // container untouched.
                container.writeHeaders(this.getHeaders());
            }

            // The encoder wraps the container's output and is closed even when the write throws.
            ByteStream content = wrapStream(container.getOutput());
            try {
                content.write(buffer, 0, bytesRead);
            } finally {
                if (content != null)
                    content.close();
            }
        }
    }
}
