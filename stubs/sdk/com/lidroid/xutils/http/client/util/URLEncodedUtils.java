// Stands for xUtils' URLEncodedUtils: the URL and form encoding and decoding behind its URIBuilder;
// the form encoding and decoding is httpclient's URLEncodedUtils.
package com.lidroid.xutils.http.client.util;

import java.nio.charset.Charset;
import java.util.List;

public class URLEncodedUtils {

    // Letters and digits always stay as they are; these are the other characters each part keeps.
    private static final String UNRESERVED = "-._~";
    private static final String SUB_DELIMS = "!$&'()*+,;=";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encodes the user info of a URI.
     */
    public static String encUserInfo(String content, Charset charSet) {
        return encode(content, charSet, UNRESERVED + SUB_DELIMS + ":", false);
    }

    /**
     * Form-encodes name/value pairs as a query: name=value joined by '&', a blank as '+'; a pair
     * without a value gives its name alone.
     */
    public static String format(List params, Charset charSet) {
        return org.apache.http.client.utils.URLEncodedUtils.format(params, charSet);
    }

    /**
     * Splits a raw query at '&' into decoded name/value pairs (UTF-8); a pair without '=' has a
     * null value.
     */
    public static List parse(String query) {
        return org.apache.http.client.utils.URLEncodedUtils.parse(query, UTF_8, '&');
    }

    /**
     * Encodes the fragment of a URI.
     */
    public static String encFragment(String content, Charset charSet) {
        return encode(content, charSet, UNRESERVED + SUB_DELIMS + ":@/?", false);
    }

    /**
     * Encodes the path of a URI with a blank as '+' and '+' itself escaped, so that the builder
     * can turn every '+' of the result into "%20".
     */
    public static String encPath(String content, Charset charSet) {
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
