/*
 * Assembles a URI string from separate parts and parses it into a java.net.URI. The URI-taking
 * constructor copies each raw part and each decoded part of an existing URI into fields.
 * buildString always prefers a part's raw, already-encoded form, and encodes the decoded form with
 * the given charset only when the raw form is null. Raw query text is split into parameters
 * through URLEncodedUtils, and path encoding turns plus signs into %20.
 */
package com.lidroid.xutils.http.client.util;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class URIBuilder
{

    private String encodeUserInfo(String content,Charset charSet){
        return URLEncodedUtils.encUserInfo(content,charSet);
    }
    private String encodeQuery(List params,Charset charSet){
        return URLEncodedUtils.format(params,charSet);
    }
    /**
     * A null or empty query gives null, so buildString then writes no query from the parameters.
     */
    private List parseQuery(String query){
        if(!TextUtils.isEmpty(query)) {
            return URLEncodedUtils.parse(query);
        }else{
            return null;
        }
    }


    /**
     * port = -1 means no port; buildString appends the port only when port >= 0.
     */
    public URIBuilder()
    {
        port = -1;
    }

    public URIBuilder(URI uri)
    {
        digestURI(uri);
    }



    private void digestURI(URI uri)
    {
        scheme = uri.getScheme();
        // getRawSchemeSpecificPart never returns null, so a builder made from a URI writes this
        // part and skips the authority, path and query branches in buildString.
        encodedSchemeSpecificPart = uri.getRawSchemeSpecificPart();
        encodedAuthority = uri.getRawAuthority();
        host = uri.getHost();
        // URI.getPort also returns -1 when there is no port, which matches the no-argument
        // constructor's default.
        port = uri.getPort();
        encodedUserInfo = uri.getRawUserInfo();
        userInfo = uri.getUserInfo();
        encodedPath = uri.getRawPath();
        path = uri.getPath();
        encodedQuery = uri.getRawQuery();
        queryParams = parseQuery(uri.getRawQuery());
        encodedFragment = uri.getRawFragment();
        fragment = uri.getFragment();
    }

    // Collapses a run of leading slashes down to a single one
    private static String normalizePath(String s)
    {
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
        // Example: "///a/b" stops at i = 3 and keeps the text from index 2, giving "/a/b"; a path
        // with no leading slash or only one is returned unchanged.
        if(i > 1)
            s = s.substring(i - 1);
        return s;
    }


    private String encodePath(String path,Charset charSet) {
        // Every plus sign in the encoder's output is replaced with %20.
        return URLEncodedUtils.encPath(path,charSet) .replace("+", "%20");
    }


    private String buildString(Charset charSet){
        StringBuilder buf = new StringBuilder();
        if (scheme != null) {
            buf.append(scheme).append(':');
        }
        // A non-null encodedSchemeSpecificPart replaces authority, path and query; only the fragment
        // is still appended.
        if (encodedSchemeSpecificPart != null) {
            buf.append(encodedSchemeSpecificPart);
        } else {
            // A raw authority is written unchanged; user info, host and port are assembled only
            // when it is null, and only if a host is set.
            if (encodedAuthority != null) {
                buf.append("//").append(encodedAuthority);
            } else if (host != null) {
                buf.append("//");
                if (encodedUserInfo != null) {
                    buf.append(encodedUserInfo).append("@");
                } else if (userInfo != null) {
                    buf.append(encodeUserInfo(userInfo,charSet)).append("@");
                }
                // IPv6 literals are wrapped in brackets so their colons aren't read as the port
                // separator.
                if (InetAddressUtils.isIPv6Address(host)) {
                    buf.append("[").append(host).append("]");
                } else {
                    buf.append(host);
                }
                if (port >= 0) {
                    buf.append(":").append(port);
                }
            }
            if (encodedPath != null) {
                buf.append(normalizePath(encodedPath));
            } else if (path != null) {
                buf.append(encodePath(normalizePath(path),charSet));
            }
            if (encodedQuery != null) {
                buf.append("?").append(encodedQuery);
            } else if (queryParams != null) {
                buf.append("?").append(encodeQuery(queryParams, charSet));
            }
        }
        if (encodedFragment != null) {
            buf.append("#").append(encodedFragment);
        } else if (fragment != null) {
            buf.append("#").append(encodeFragment(fragment,charSet));
        }
        return buf.toString();
    }

    private String encodeFragment(String fragment,Charset charSet) {
        return URLEncodedUtils.encFragment(fragment,charSet);
    }


    public URI build(Charset charSet)
            throws URISyntaxException
    {
        // The URI constructor parses the assembled string and throws URISyntaxException if the
        // parts don't form a valid URI.
        return new URI(buildString(charSet));
    }

    /**
     * Each raw field holds already-encoded text and takes precedence over its decoded twin in
     * buildString; a null field means that part is absent.
     */
    private String scheme;
    private String encodedSchemeSpecificPart;
    private String encodedAuthority;
    private String userInfo;
    private String encodedUserInfo;
    private String host;
    private String path;
    private String encodedPath;
    private String encodedQuery;
    private List queryParams;
    private String fragment;
    private String encodedFragment;
    private int port;
}
