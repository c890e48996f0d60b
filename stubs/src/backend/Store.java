// Stand-in for the app's backend: its data, loaded from stubs/data/store.json and changed in
// memory by what users do. Lists are JSON arrays of objects with string ids.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Store {
    private final File file;
    private JsonObject root;

    Store(File file) {
        this.file = file;
        load();
    }

    void load() {
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend store " + file.getAbsolutePath(), e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The named list; made empty when the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** The first object of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject game(String id) {
        return find("games", "id", id);
    }

    public JsonObject user(String uid) {
        return find("users", "id", uid);
    }

    /** By user name, or by bound mobile number. */
    public JsonObject userByName(String name) {
        if (name.isEmpty()) return null;
        JsonObject u = find("users", "username", name);
        return u != null ? u : find("users", "mobile", name);
    }

    /** One more than the largest numeric id in the list (first = start). */
    public String nextId(String list, int start) {
        int max = start - 1;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Page n (from 1) of a list, pageSize entries a page. */
    public JsonArray page(JsonArray all, int n) {
        int size = root.has("pageSize") ? root.get("pageSize").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * size; i < Math.min(all.size(), n * size); i++) out.add(all.get(i));
        return out;
    }

    /** A game as list items carry it: the fields the app's list beans read. */
    public JsonObject gameItem(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "gamename", "pic1", "pic3", "cellAbstract", "score", "label", "tag",
                "freevip", "fuli", "videourl", "size", "excerpt"}) {
            if (g.has(k)) o.add(k, g.get(k).deepCopy());
        }
        o.addProperty("gid", str(g, "id"));
        JsonObject photo = new JsonObject();
        photo.addProperty("url", str(g, "pic3"));
        o.add("photo", photo);
        if (g.has("online_in_days")) {
            long t = now() + g.get("online_in_days").getAsLong() * 86400;
            o.addProperty("updatetime", date(t, "MM月dd日") + "上线");
        }
        return o;
    }

    // ---- small helpers ----

    /** The field as text; "" when absent or null. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The object's array field; made empty when absent. */
    public static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    public static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** A user name as others see it: "aiqu001" gives "ai***01". */
    public static String mask(String name) {
        if (name.length() <= 2) return name.isEmpty() ? "" : name.charAt(0) + "*";
        if (name.length() <= 4) return name.charAt(0) + "**" + name.charAt(name.length() - 1);
        return name.substring(0, 2) + "***" + name.substring(name.length() - 2);
    }
}
