/*
 * Builds the whole body in memory on each getBody call. It writes one text part per getParams
 * entry, then the parts from getByteData, then those from getDataParts, then the closing boundary.
 * Headers and field values are encoded as UTF-8, and part contents are copied byte for byte. A
 * successful response reaches the listener unchanged, with its cache headers parsed.
 */
package com.elrotia.aniruddhamalpani.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A multipart/form-data Volley request: the text fields of getParams() and the byte parts of
 * getByteData() and getDataParts(), whichever a caller overrides. Delivers the raw response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Set once per request object. getBodyContentType and every delimiter line in getBody use this
     * same value, which lets the server split the parts.
     */
    private final String boundary = "boundary-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Both hooks return null by default, and writeParts treats null as no parts; a subclass
     * overrides either or both.
     */
    protected Map<String, DataPart> getByteData() {
        return null;
    }

    protected Map<String, DataPart> getDataParts() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, in which case no text parts are written.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each text part is a delimiter line, a Content-Disposition header with the
                    // name, a blank line, then the value followed by CRLF.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            writeParts(out, getByteData());
            writeParts(out, getDataParts());
            // The closing delimiter ends with two dashes and is written even when the body has no
            // parts.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // write declares IOException, which getBody cannot pass on, so the exception is
            // rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void writeParts(ByteArrayOutputStream out, Map<String, DataPart> parts) throws IOException {
        if (parts == null) {
            return;
        }
        for (Map.Entry<String, DataPart> part : parts.entrySet()) {
            DataPart data = part.getValue();
            // A part with null content is left out entirely, header included.
            if (data.content == null) {
                continue;
            }
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                    + "\"; filename=\"" + data.fileName + "\"\r\nContent-Type: " + data.type + "\r\n\r\n");
            // The content is followed by CRLF so that the next delimiter starts on its own line.
            out.write(data.content);
            write(out, "\r\n");
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(UTF8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The raw NetworkResponse is the result, leaving status, headers and body for the listener
        // to read.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    public static class DataPart {
        final String fileName;
        final byte[] content;
        final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
