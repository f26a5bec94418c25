/* Stand-in for com.aspose.email.ms.System.NumberFormatter (outside email-engine internal): the
   numeric format specs of composite format items ("{0:D5}", "{0:X2}", "{0:F2}", "{0:N0}", "{0:00}"); written from
   its caller (StringFormatter). */
package com.aspose.email.ms.System;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatter {
    public static String format(Object number, String spec) {
        Number n = (Number) number;
        if (spec == null || spec.isEmpty()) {
            return n.toString();
        }
        char kind = spec.charAt(0);
        String rest = spec.substring(1);
        boolean standard = rest.isEmpty() || rest.chars().allMatch(Character::isDigit);
        if (standard && Character.isLetter(kind)) {
            int precision = rest.isEmpty() ? -1 : Integer.parseInt(rest);
            switch (Character.toUpperCase(kind)) {
                case 'D': {
                    String digits = integral(n).abs().toString();
                    while (digits.length() < precision) {
                        digits = "0" + digits;
                    }
                    return (integral(n).signum() < 0 ? "-" : "") + digits;
                }
                case 'X': {
                    BigInteger v = integral(n);
                    if (v.signum() < 0) {
                        int bits = n instanceof Byte ? 8 : n instanceof Short ? 16 : n instanceof Integer ? 32 : 64;
                        v = v.add(BigInteger.ONE.shiftLeft(bits));
                    }
                    String hex = v.toString(16);
                    hex = kind == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
                    while (hex.length() < precision) {
                        hex = "0" + hex;
                    }
                    return hex;
                }
                case 'F':
                case 'N':
                case 'P': {
                    BigDecimal v = new BigDecimal(n.toString());
                    if (Character.toUpperCase(kind) == 'P') {
                        v = v.movePointRight(2);
                    }
                    int digits = precision < 0 ? 2 : precision;
                    StringBuilder pattern = new StringBuilder(Character.toUpperCase(kind) == 'F' ? "0" : "#,##0");
                    if (digits > 0) {
                        pattern.append('.');
                        for (int i = 0; i < digits; i++) {
                            pattern.append('0');
                        }
                    }
                    String s = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v);
                    return Character.toUpperCase(kind) == 'P' ? s + " %" : s;
                }
                case 'G':
                    // G ignores its precision and uses Java's toString, so a double 1.0 gives
                    // "1.0" here, where .NET gives "1".
                    return n.toString();
                default:
                    break;
            }
        }
        // custom pattern such as "00" or "0.00"
        return new DecimalFormat(spec, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(new BigDecimal(n.toString()));
    }

    private static BigInteger integral(Number n) {
        // Cuts a double or decimal to a long, so D and X accept such values in this stub, where
        // .NET throws FormatException for them.
        return n instanceof BigInteger ? (BigInteger) n : BigInteger.valueOf(n.longValue());
    }
}
