package com.belvovio.foundation.logging;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Message formatting shared by the console loggers.
 */
public final class LoggerUtils {
    private LoggerUtils() {
    }

    /**
     * Replaces each "{}" in the message with the next argument, in order. Placeholders left
     * without an argument stay as they are; arguments left without a placeholder are dropped.
     */
    public static String formatMessage(String message, Object... arguments) {
        if (message == null) {
            return "null";
        }
        if (arguments == null || arguments.length == 0) {
            return message;
        }
        StringBuilder result = new StringBuilder(message.length() + 32);
        int start = 0;
        int argumentIndex = 0;
        int placeholder;
        while (argumentIndex < arguments.length && (placeholder = message.indexOf("{}", start)) >= 0) {
            result.append(message, start, placeholder).append(String.valueOf(arguments[argumentIndex++]));
            start = placeholder + 2;
        }
        result.append(message.substring(start));
        return result.toString();
    }

    /**
     * Appends the message and, when the throwable is not null, the stack trace (withStackTrace)
     * or only the throwable's own description.
     */
    public static void fillStringBuilder(Throwable throwable, String formattedMessage, StringBuilder stringBuilder,
                                         boolean withStackTrace) {
        stringBuilder.append(formattedMessage);
        if (throwable != null) {
            stringBuilder.append("\r\n")
                    .append(withStackTrace ? ExceptionUtils.getStackTrace(throwable) : throwable.toString());
        }
    }
}
