/*
 * Sends one multipart/form-data POST over a single HttpURLConnection. The constructor opens the
 * connection and its output stream, addFormField writes one part through the shared writer, and
 * finish writes the closing boundary, reads the reply and disconnects. Calls must go in that
 * order: constructor, any number of addFormField calls, then finish once, because finish closes
 * the writer.
 */
package com.obdarel.eazytype.tamil.free.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends form fields to a URL as a multipart/form-data POST and returns the server's answer.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";
    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private final PrintWriter writer;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // The boundary is built from the current time in milliseconds, giving text such as
        // ===12345===.
        boundary = "===" + System.currentTimeMillis() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setConnectTimeout(15000);
        httpConn.setReadTimeout(15000);
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream starts the connection, so every timeout and request property must
        // already be set above this line.
        OutputStream outputStream = httpConn.getOutputStream();
        // Autoflush acts only on println, printf and format, not on append, which is why
        // addFormField flushes on its own.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Ends the request and returns the body of the answer, the error body included when the status
     * is not 2xx.
     */
    public String finish() throws IOException {
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
        int status = httpConn.getResponseCode();
        // Integer division sends statuses 200 to 299 to the input stream: 201/100 is 2, while
        // 404/100 is 4 and reads the error stream, which may be null and then leaves the body
        // empty.
        InputStream in = status / 100 == 2 ? httpConn.getInputStream() : httpConn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
        }
        httpConn.disconnect();
        // The reply is decoded with the same charset used for writing, and surrounding whitespace
        // is trimmed.
        return body.toString(charset).trim();
    }
}
