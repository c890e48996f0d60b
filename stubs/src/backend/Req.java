// Stand-in for the app's backend: one decoded request. Parameters come from the query string,
// form bodies, JSON bodies, GetDataImpl's gzip + Encrypt bodies and multipart parts.
package backend;

import com.box.aiqu.util.Encrypt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class Req {
    public static class Part {
        public final String name, filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    /** A GetDataImpl request: the reply goes back as gzip(Encrypt.encode(json)). */
    public final boolean encrypted;

    private Req(String method, boolean encrypted) {
        this.method = method;
        this.encrypted = encrypted;
    }

    /** The parameter, trimmed; "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page asked for (pagecode, else page), from 1. */
    public int page() {
        return Math.max(1, num("pagecode", num("page", 1)));
    }

    static Req read(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        byte[] body = readAll(ex.getRequestBody());
        Req r = new Req(ex.getRequestMethod(), type.startsWith("text/html"));
        form(r, ex.getRequestURI().getRawQuery());
        if (body.length == 0) return r;
        if (r.encrypted) {
            if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            json(r, text.startsWith("{") ? text : Encrypt.decode(text));
        } else if (type.startsWith("application/json")) {
            json(r, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            multipart(r, body, type);
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            r.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void json(Req r, String text) {
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
            JsonElement v = en.getValue();
            r.params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    // Parts with a filename go to files, the others to params. Bytes are carried through
    // ISO-8859-1, which maps each byte to one char.
    private static void multipart(Req r, byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + m.group(1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote(sep))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = name.matcher(head), f = file.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) r.files.add(new Part(n.group(1), f.group(1), bytes));
            else r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
