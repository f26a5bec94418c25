package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.culture.CultureInfo;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.UniqueIds;
import com.aspose.email.ms.java.JavaEnums;

import java.util.ArrayList;

/// <summary>
/// Представляет собой часть MIME, которая, в свою очередь, сама состоит из других MIME-частей.
/// </summary>
class MimeMultiPart extends ContentPart {
    /**
     * Shared by all instances and advanced on every generateBoundary call, so boundaries made in
     * one run get distinct counter parts.
     */
    private static int boundaryCounter;
    /**
     * Stays null until getParts or the list constructor sets it.
     */
    private ArrayList parts;

    /// <summary>
    /// Инициализирует новый экземпляр класса <see cref="MimeMultiPart"/>.
    /// </summary>
    MimeMultiPart() {
    }

    /// <summary>
    /// Инициализирует новый экземпляр класса <see cref="MimeMultiPart"/> с указанным типом.
    /// </summary>
    /// <param name="type">Тип <see cref="MimeMultiPart"/>.</param>
    MimeMultiPart(int type) {
        // This also gives the part a new boundary (see applyMediaType).
        this.setMultiPartType(type);
    }

    /// <summary>
    /// Инициализирует новый экземпляр класса <see cref="MimeMultiPart"/> с указанной коллекцией заголовков и частями.
    /// </summary>
    /// <param name="headers">Коллекция заголовков.</param>
    /// <param name="parts">Список частей, которые содержит данный экземпляр.</param>
    /// <exception cref="System.ArgumentNullException">parts</exception>
    MimeMultiPart(HeaderCollection headers, ArrayList parts) {
        super(headers);
        if (parts == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("parts");
        }

        // The caller's list is stored by reference, so later changes to it show up in this part.
        this.parts = parts;
    }

    /// <summary>
    /// Устанавливает тип <see cref="MimeMultiPart"/>.
    /// </summary>
    /// <value>Тип <see cref="MimeMultiPart"/>.</value>
    /// <exception cref="System.NotSupportedException">Не поддерживаемый тип</exception>
    void setMultiPartType(int value) {
        // Only 0 to 3 are accepted. Any other value throws with its enum name and leaves the
        // content type unchanged.
        if (value <= 3 && value >= 0) {
            this.applyMediaType(value);
        } else {
            throw new UnsupportedOperationException(JavaEnums.getName(MimeMultiPartType.class, value));
        }
    }

    /// <summary>
    /// Возвращает список MIME-частей, которые содержит данная часть.
    /// </summary>
    /// <value>Список MIME-частей, которые содержит данная часть.</value>
    ArrayList getParts() {
        if (this.parts != null) {
            return this.parts;
        } else {
            // Created on first access, so callers can add parts without a null check.
            return this.parts = new ArrayList();
        }
    }

    static void resetBoundaryCounter() {
        // After a reset, the next boundary starts again with counter 0.
        boundaryCounter = 0;
    }

    static String generateBoundary() {
        // Counter 0 gives "--_=_NextPart0_" followed by the unique id. The counter goes up only
        // after the string is built.
        String boundary = StringHelper.concat(new String[]{"--_=_NextPart", IntegerParser.intToString(boundaryCounter, CultureInfo.invariantCulture), "_", UniqueIds.instance().format(null, CultureInfo.invariantCulture)});
        boundaryCounter++;
        return boundary;
    }

    /// <summary>
    /// Записывает MIME-часть в указанный поток.
    /// </summary>
    /// <param name="container">Заголовки.</param>
    /// <param name="minimal">Признак минимальной записи.</param>
    @Override
    void writeTo(HeaderEntry container, boolean minimal) {
        if (!minimal) {
            // Headers go out before the notice and the parts. With minimal set, both are skipped
            // and only the body is written.
            container.writeHeaders(this.getHeaders());
            // The notice is written only when the container converts to a MimeHeaderWriter.
            MimeHeaderWriter mmWriter = ObjectConverter.convert(container, MimeHeaderWriter.class);
            if (mmWriter != null) {
                mmWriter.writeMultipartNotice();
            }
        }

        ByteStream output = container.getOutput();
        MultipartWriter writer = new MultipartWriter(output, this.getContentType().getBoundary());
        for (MimeHeaderCodec el : (ArrayList<MimeHeaderCodec>) getParts()) {
            // Each child writes its own headers, because minimal is false here.
            el.writeTo(writer, false);
        }
        // The writer is closed before the output it writes into.
        writer.close();
        output.close();
    }

    /// <summary>
    /// Находит кодировку, используемую данной MIME-частью.
    /// </summary>
    /// <returns>Кодировка или null, если она не найдена.</returns>
    CodePage findCharset() {
        // The part's own charset wins. Otherwise children are searched depth-first and the first
        // charset found is returned.
        ContentType ct = this.getContentType();
        CodePage charset = null;
        if (ct != null) {
            CodePage[] charsetHolder = {charset};
            boolean found = CodePageInfo.tryGetCharsetByName(ct.getCharSet(), charsetHolder);
            charset = charsetHolder[0];
            if (found) {
                return charset;
            }
        }

        for (MimeHeaderCodec part : (ArrayList<MimeHeaderCodec>) this.getParts()) {
            if (part instanceof MimeMultiPart) {
                charset = ((MimeMultiPart) part).findCharset();
                if (charset != null) {
                    return charset;
                }
            } else {
                // Every child that is not a multipart must be a ContentPart, or this cast throws.
                // A leaf without a content type is skipped and the search goes on with the later
                // parts.
                ct = ((ContentPart) part).getContentType();
                if (ct == null) {
                    continue;
                } else {
                    CodePage[] partCharsetHolder = {charset};
                    boolean partFound = CodePageInfo.tryGetCharsetByName(ct.getCharSet(), partCharsetHolder);
                    charset = partCharsetHolder[0];
                    if (partFound) {
                        return charset;
                    }
                }
            }
        }
        return null;
    }

    /// <summary>
    /// Применяет тип части к медиа-типу.
    /// </summary>
    /// <param name="type">Тип части.</param>
    private void applyMediaType(int type) {
        // A content type is created when none exists, so the media type and boundary always have a
        // target.
        if (this.getContentType() == null) {
            this.setContentType(new ContentType());
        }
        switch (type) {
            case 0:
                this.getContentType().setMediaType("multipart/mixed");
                break;

            case 1:
                this.getContentType().setMediaType("multipart/alternative");
                break;

            case 2:
                this.getContentType().setMediaType("multipart/parallel");
                break;

            case 3:
                this.getContentType().setMediaType("multipart/related");
                break;

            // Not reached through setMultiPartType, which rejects values outside 0 to 3.
            default:
                this.getContentType().setMediaType("multipart/unknown");
                break;
        }

        // Every call replaces the boundary, even when the type is unchanged.
        this.getContentType().setBoundary(generateBoundary());
    }
}
