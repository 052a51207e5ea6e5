// Stands for xUtils' obfuscated class b: the URL and form encoding and decoding behind the URI builder a;
// the form encoding and decoding is httpclient's URLEncodedUtils.
package com.lidroid.xutils.http.client.a;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;

public class b {

    // Letters and digits always stay as they are; these are the other characters each part keeps.
    private static final String UNRESERVED = "-._~";
    private static final String SUB_DELIMS = "!$&'()*+,;=";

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
        return URLEncodedUtils.format(params, charSet);
    }

    /**
     * Splits a raw query at '&' into decoded name/value pairs (UTF-8); a pair without '=' has a
     * null value.
     */
    public static List a(String query) {
        return URLEncodedUtils.parse(query, UTF_8, '&');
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
}
