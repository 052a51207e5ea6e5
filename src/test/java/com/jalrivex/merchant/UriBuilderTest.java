package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.http.client.util.URIBuilder;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The xUtils URI builder's public call: a URI in, the same URI out, its raw parts kept as they are. */
public class UriBuilderTest extends AppTestBase {

    @Test
    public void rebuildsUriWithUserInfoIpv6HostSlashesAndQuery() throws Exception {
        String[] uris = {
                "http://us%40er:p%20w@[fe80::1]:8080///api//v01/a%20b?phone=138+0&name=%E5%BC%A0%E4%B8%89&flag#top",
                "http://[2001:db8::7]//api/v01//pet/list_by_user?userId=5",
                "mailto:someone@merchant.example" };
        for (String uri : uris) {
            assertEquals(uri, new URIBuilder(new URI(uri)).build(StandardCharsets.UTF_8).toString());
        }
        // Nothing given: the empty relative URI.
        assertEquals("", new URIBuilder().build(StandardCharsets.UTF_8).toString());
    }
}
