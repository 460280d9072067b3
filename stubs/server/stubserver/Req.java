/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * one request as a handler sees it, with its query, its JSON body (decrypted when it came
 * encrypted) and its multipart parts.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final Headers headers;
    public final Map<String, String> query;
    public final byte[] rawBody;
    /** The JSON body (after decryption), or an empty object. */
    public JSONObject body = new JSONObject();
    /** True when the body came as {"encryptKey", "data"}: the answer goes back the same way. */
    public boolean encrypted;
    public final Map<String, Part> parts = new LinkedHashMap<>();
    /** The path's trailing segment for routes registered with a "{id}" tail. */
    public String pathTail;

    Req(String method, String path, String rawQuery, Headers headers, byte[] rawBody) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.rawBody = rawBody;
        this.query = parseQuery(rawQuery);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> out = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return out;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The body's content type; a multipart one wins when the header was sent more than once. */
    String contentType() {
        List<String> all = headers.get("Content-Type");
        if (all == null || all.isEmpty()) {
            return "";
        }
        for (String ct : all) {
            if (ct.toLowerCase().startsWith("multipart/")) {
                return ct;
            }
        }
        return all.get(0);
    }

    public String bodyText() {
        return rawBody == null ? "" : new String(rawBody, StandardCharsets.UTF_8);
    }

    /** A token the request names outside the header (the upload's "token" part). */
    String tokenOverride;

    /** The USER-TOKEN header the app's RestClient adds once someone is logged in. */
    public String token() {
        String t = tokenOverride != null ? tokenOverride : headers.getFirst("USER-TOKEN");
        return t == null ? "" : t.trim();
    }

    public boolean has(String key) {
        Object v = raw(key);
        return v != null && !String.valueOf(v).isEmpty();
    }

    /** A parameter from the body, else the query, else a multipart text part. */
    public Object raw(String key) {
        if (body != null && body.containsKey(key)) {
            return body.get(key);
        }
        if (query.containsKey(key)) {
            return query.get(key);
        }
        Part p = parts.get(key);
        if (p != null && p.fileName == null) {
            return p.text();
        }
        return null;
    }

    public String str(String key) {
        return str(key, "");
    }

    public String str(String key, String def) {
        Object v = raw(key);
        if (v == null) {
            return def;
        }
        String s = String.valueOf(v);
        return "null".equals(s) ? def : s;
    }

    /** A parameter the request must carry. */
    public String need(String key) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            throw ApiError.bad("缺少参数 " + key);
        }
        return s;
    }

    public int integer(String key, int def) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + key + " 不是数字");
        }
    }

    public long lng(String key, long def) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + key + " 不是数字");
        }
    }

    public double dbl(String key, double def) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + key + " 不是数字");
        }
    }

    /** A list parameter: a JSON array in the body, or a comma-separated text. */
    public List<String> list(String key) {
        Object v = raw(key);
        List<String> out = new ArrayList<>();
        if (v == null) {
            return out;
        }
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) {
                if (o != null) {
                    out.add(String.valueOf(o));
                }
            }
            return out;
        }
        String s = String.valueOf(v).trim();
        if (s.startsWith("[")) {
            for (Object o : JSON.parseArray(s)) {
                out.add(String.valueOf(o));
            }
            return out;
        }
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** Splits a multipart/form-data body into its parts. */
    void parseMultipart() {
        String ct = contentType();
        int bi = ct.indexOf("boundary=");
        if (bi < 0 || rawBody == null) {
            return;
        }
        String boundary = ct.substring(bi + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(rawBody, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < rawBody.length && rawBody[start] == '-' && rawBody[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(rawBody, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(rawBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(rawBody, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(rawBody, dataStart, Math.max(dataStart, dataEnd));
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                parts.put(name, new Part(name, fileName, type, data));
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String seg : line.split(";")) {
            String s = seg.trim();
            if (s.startsWith(name + "=")) {
                String v = s.substring(name.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
