/*
 * Runs one upload on a new thread and posts the outcome back through a Handler on the main looper.
 * UploadTask writes a single part header, streams the file, writes the closing boundary, and reads
 * the body only on HTTP 200. An IOException or any other status leaves the body null. ReplyTask
 * then passes a body to HttpRequests.deliverReply and null to deliverFailure, so upload callbacks
 * follow the same code rules as form posts.
 */
package com.jalrivex.merchant.support;

import android.content.Context;
import android.os.Handler;

import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.volley.http.HttpRequests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Uploads one file as a multipart/form-data POST on a background thread, with the session token
 * and the reply rules of HttpRequests; the callback runs on the main thread.
 */
public class FileUploader {

    public static void uploadAsync(Context context, File file, String url, String field,
                                   HttpCallback callback) {
        // The handler is bound to the main looper, not to the caller's looper, so replies reach
        // the main thread even when uploadAsync is called from a worker.
        Handler handler = new Handler(context.getMainLooper());
        new Thread(new UploadTask(handler, file, url, field, callback)).start();
    }

    private static class UploadTask implements Runnable {
        private final Handler handler;
        private final File file;
        private final String url;
        private final String field;
        private final HttpCallback callback;

        UploadTask(Handler handler, File file, String url, String field, HttpCallback callback) {
            this.handler = handler;
            this.file = file;
            this.url = url;
            this.field = field;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A failed connection, write or read leaves body null, which ReplyTask reports as a
            // network failure instead of dropping the callback.
            String body = null;
            try {
                body = upload();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.post(new ReplyTask(body, callback));
        }

        /**
         * The reply body, or null when the server answers with an HTTP error.
         */
        private String upload() throws IOException {
            // The boundary embeds the current time so that it is unlikely to occur inside the
            // file's bytes.
            String boundary = "----FileUploader" + System.currentTimeMillis();
            // The type comes from the file name's extension; a name the table does not know gives
            // null, which falls back to a generic binary type.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type",
                        "multipart/form-data; boundary=" + boundary);
                // The token is read here, on the upload thread, so a login or logout between
                // uploadAsync and this line changes what is sent.
                for (Map.Entry<String, String> header : HttpRequests.getTokenHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + field + "\"; filename=\""
                            + file.getName() + "\"\r\n"
                            + "Content-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    // The leading CRLF ends the file data, and the trailing "--" marks this as the
                    // last part.
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                // Asking for the status sends the finished body. Any code but 200, including other
                // 2xx codes, returns null and is reported as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                try {
                    copy(in, reply);
                } finally {
                    in.close();
                }
                // The reply is decoded as UTF-8 whatever charset the server declares.
                return reply.toString("UTF-8");
            } finally {
                // The connection is released on every path, including the early null return and
                // exceptions.
                connection.disconnect();
            }
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, and only count bytes are written because
            // the last read may fill the buffer only partly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    private static class ReplyTask implements Runnable {
        private final String body;
        private final HttpCallback callback;

        ReplyTask(String body, HttpCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Both branches end in onFinish, so the callback sees one result call followed by
            // onFinish.
            if (body == null) {
                HttpRequests.deliverFailure(callback);
            } else {
                HttpRequests.deliverReply(body, callback);
            }
        }
    }
}
