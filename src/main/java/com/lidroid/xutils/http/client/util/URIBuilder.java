package com.lidroid.xutils.http.client.a;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class a
{

    private String a(String content,Charset charSet){
        return b.a(content,charSet);
    }
    private String a(List params,Charset charSet){
        return b.a(params,charSet);
    }
    private List a(String query){
        if(!TextUtils.isEmpty(query)) {
            return b.a(query);
        }else{
            return null;
        }
    }


    /**
     * g = -1 means no port; b(Charset) appends the port only when g >= 0.
     */
    public a()
    {
        g = -1;
    }

    public a(URI uri)
    {
        a(uri);
    }



    /**
     * Keeps both the raw and decoded form of each component; the raw ones take precedence when
     * rebuilding.
     */
    private void a(URI uri)
    {
        a = uri.getScheme();
        b_3 = uri.getRawSchemeSpecificPart();
        c = uri.getRawAuthority();
        f = uri.getHost();
        g = uri.getPort();
        e = uri.getRawUserInfo();
        d = uri.getUserInfo();
        i = uri.getRawPath();
        h = uri.getPath();
        j = uri.getRawQuery();
        k = a(uri.getRawQuery());
        m = uri.getRawFragment();
        l = uri.getFragment();
    }

    // Collapses a run of leading slashes down to a single one
    private static String b(String s)
    {
        // Example: "///a/b" becomes "/a/b"; null, "" and strings without leading slashes come back
        // unchanged.
        if(s == null)
            return null;
        int i = 0;
        do
        {
            if(i >= s.length() || s.charAt(i) != '/'){
                break;
            }
            i++;
        }while(true);
        if(i > 1)
            s = s.substring(i - 1);
        return s;
    }


    private String b(String path,Charset charSet) {
        // Any "+" in the result becomes "%20", since a plus in a path does not mean a space.
        return b.c(path,charSet) .replace("+", "%20");
    }


    private String b(Charset charSet){
        StringBuilder buf = new StringBuilder();
        if (a != null) {
            buf.append(a).append(':');
        }
        // A non-null b_3 replaces authority, path and query; only the fragment is still appended.
        if (b_3 != null) {
            buf.append(b_3);
        } else {
            if (c != null) {
                buf.append("//").append(c);
            } else if (f != null) {
                buf.append("//");
                if (e != null) {
                    buf.append(e).append("@");
                } else if (d != null) {
                    buf.append(a(d,charSet)).append("@");
                }
                // IPv6 literal hosts need brackets so their colons are not read as a port
                // separator.
                if (InetAddressUtils.isIPv6Address(f)) {
                    buf.append("[").append(f).append("]");
                } else {
                    buf.append(f);
                }
                if (g >= 0) {
                    buf.append(":").append(g);
                }
            }
            if (i != null) {
                // The raw path also has its leading slashes collapsed to one.
                buf.append(b(i));
            } else if (h != null) {
                buf.append(b(b(h),charSet));
            }
            if (j != null) {
                buf.append("?").append(j);
            } else if (k != null) {
                buf.append("?").append(a(k, charSet));
            }
        }
        if (m != null) {
            buf.append("#").append(m);
        } else if (l != null) {
            buf.append("#").append(c(l,charSet));
        }
        return buf.toString();
    }

    private String c(String fragment,Charset charSet) {
        return b.b(fragment,charSet);
    }


    /**
     * Throws URISyntaxException when the assembled string is not a valid URI.
     */
    public URI a(Charset charSet)
            throws URISyntaxException
    {
        return new URI(b(charSet));
    }

    private String a;
    private String b_3;
    private String c;
    private String d;
    private String e;
    private String f;
    private String h;
    private String i;
    private String j;
    private List k;
    private String l;
    private String m;
    private int g;
}
