// Stands for xUtils' obfuscated class b: the URL and form encoding and decoding behind the URI builder a.
package com.lidroid.xutils.http.client.a;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class b {

    // Letters and digits always stay as they are; these are the other characters each part keeps.
    private static final String UNRESERVED = "-._~";
    private static final String SUB_DELIMS = "!$&'()*+,;=";
    private static final String FORM_SAFE = "-._*";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encodes the user info of a URI.
     */
    public static String a(String content, Charset charSet) {
        return encode(content, charSet, UNRESERVED + SUB_DELIMS + ":", false);
    }

    /**
     * Form-encodes name/value pairs as a query: name=value joined by '&', a blank as '+'; a pair
     * without a value gives its name alone.
     */
    public static String a(List params, Charset charSet) {
        StringBuilder buf = new StringBuilder();
        for (Object param : params) {
            NameValuePair pair = (NameValuePair) param;
            if (buf.length() > 0) {
                buf.append('&');
            }
            buf.append(encode(pair.getName(), charSet, FORM_SAFE, true));
            if (pair.getValue() != null) {
                buf.append('=').append(encode(pair.getValue(), charSet, FORM_SAFE, true));
            }
        }
        return buf.toString();
    }

    /**
     * Splits a raw query at '&' into decoded name/value pairs (UTF-8); a pair without '=' has a
     * null value.
     */
    public static List a(String query) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for (String token : query.split("&")) {
            if (token.length() == 0) {
                continue;
            }
            int eq = token.indexOf('=');
            if (eq < 0) {
                params.add(new BasicNameValuePair(decode(token, UTF_8), null));
            } else {
                params.add(new BasicNameValuePair(decode(token.substring(0, eq), UTF_8),
                        decode(token.substring(eq + 1), UTF_8)));
            }
        }
        return params;
    }

    /**
     * Encodes the fragment of a URI.
     */
    public static String b(String content, Charset charSet) {
        return encode(content, charSet, UNRESERVED + SUB_DELIMS + ":@/?", false);
    }

    /**
     * Encodes the path of a URI with a blank as '+' and '+' itself escaped, so that the builder
     * can turn every '+' of the result into "%20".
     */
    public static String c(String content, Charset charSet) {
        return encode(content, charSet, UNRESERVED + SUB_DELIMS.replace("+", "") + ":@/", true);
    }

    private static String encode(String content, Charset charSet, String safe, boolean blankAsPlus) {
        StringBuilder buf = new StringBuilder();
        for (byte value : content.getBytes(charSet)) {
            int c = value & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || (c < 0x80 && safe.indexOf(c) >= 0)) {
                buf.append((char) c);
            } else if (blankAsPlus && c == ' ') {
                buf.append('+');
            } else {
                buf.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return buf.toString();
    }

    private static String decode(String content, Charset charSet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        while (i < content.length()) {
            char c = content.charAt(i);
            if (c == '+') {
                bytes.write(' ');
                i++;
            } else if (c == '%' && i + 2 < content.length()
                    && Character.digit(content.charAt(i + 1), 16) >= 0
                    && Character.digit(content.charAt(i + 2), 16) >= 0) {
                bytes.write(Character.digit(content.charAt(i + 1), 16) * 16
                        + Character.digit(content.charAt(i + 2), 16));
                i += 3;
            } else {
                int codePoint = content.codePointAt(i);
                byte[] raw = new String(Character.toChars(codePoint)).getBytes(charSet);
                bytes.write(raw, 0, raw.length);
                i += Character.charCount(codePoint);
            }
        }
        return new String(bytes.toByteArray(), charSet);
    }
}
