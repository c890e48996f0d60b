// Stand-in for the app's backend: the games tab. The category hall (GameCenter/gamestypes,
// GameCenter/allTypeGame: store "categories", games filtered by category name, sort and size),
// open servers (gamevc/get_server, Gamebox/game/getserver: store "servers"), the coming games
// to book (gameyy/booking_new: games with online_in_days > 0, booked ones from the list
// "bookings" of {uid, gid} that user/booking_count keeps) and search (Search/index from the
// store's "search", Search/toSearch by keyword, Game/Searchclean).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class GameRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // HallClassificationResult {code, msg, data: [{id, name}]}
        s.route("GameCenter/gamestypes", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("name", str(c, "name"));
                list.add(o);
            }
            return cdm(1, "获取成功", list);
        });

        // HallGameResult {now_page, total_page, lists}: the released games of category gametype;
        // sort 0 as stored, 1 newest first, 2 best score first; size 0 any, then the ranges of
        // SIZES (MB)
        s.route("GameCenter/allTypeGame", r -> {
            JsonObject cat = st.find("categories", "id", r.p("gametype"));
            int size = r.num("size", 0);
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "online_in_days") > 0) continue;
                if (cat != null && !contains(arr(g, "types"), str(cat, "name"))) continue;
                if (size > 0 && size < SIZES.length && !inRange(megabytes(str(g, "size")), SIZES[size])) continue;
                games.add(g);
            }
            int sort = r.num("sort", 0);
            if (sort == 1) games.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            if (sort == 2) games.sort((a, b) -> Double.compare(score(b), score(a)));
            JsonArray all = new JsonArray();
            for (JsonObject g : games) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("abstract", str(g, "cellAbstract"));
                o.addProperty("score", str(g, "score"));
                o.addProperty("pic1", str(g, "pic1"));
                o.addProperty("otherpay", g.has("otherpay") ? str(g, "otherpay") : "1");
                o.add("fuli", arr(g, "fuli").deepCopy());
                o.addProperty("yxtype", g.has("yxtype") ? str(g, "yxtype") : "1");
                all.add(o);
            }
            return paged(st, all, r.page());
        });

        // OldServerResult {total_page, server}: time 4 soon (next 24 hours), 3 today, 2 tomorrow,
        // 1 later; start_time in seconds, soonest first
        BackendServer.Handler servers = r -> {
            long hour = now() / 3600 * 3600;
            String today = Store.date(now(), "yyyyMMdd"), tomorrow = Store.date(now() + 86400, "yyyyMMdd");
            List<JsonObject> match = new ArrayList<>();
            for (JsonElement e : st.list("servers")) {
                JsonObject sv = e.getAsJsonObject();
                long start = hour + num(sv, "open_in_hours") * 3600;
                String day = Store.date(start, "yyyyMMdd");
                boolean in;
                switch (r.p("time")) {
                    case "4": in = start > now() && start <= now() + 86400; break;
                    case "3": in = day.equals(today); break;
                    case "2": in = day.equals(tomorrow); break;
                    default: in = day.compareTo(tomorrow) > 0;
                }
                if (in && st.game(str(sv, "gid")) != null) match.add(sv);
            }
            match.sort((a, b) -> Long.compare(num(a, "open_in_hours"), num(b, "open_in_hours")));
            JsonArray all = new JsonArray();
            for (JsonObject sv : match) {
                JsonObject g = st.game(str(sv, "gid"));
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(g, "id"));
                o.addProperty("sid", str(sv, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic", str(g, "pic1"));
                o.addProperty("servername", str(sv, "servername"));
                o.addProperty("start_time", String.valueOf(hour + num(sv, "open_in_hours") * 3600));
                o.addProperty("firstpay", g.has("otherpay") ? str(g, "otherpay") : "");
                all.add(o);
            }
            if (all.size() > 0) {
                String last = str(all.get(all.size() - 1).getAsJsonObject(), "sid");
                for (JsonElement e : all) e.getAsJsonObject().addProperty("lastid", last);
            }
            JsonObject page = paged(st, all, r.page());
            JsonObject o = new JsonObject();
            o.add("total_page", page.get("total_page"));
            o.add("server", page.get("lists"));
            return o;
        };
        s.route("gamevc/get_server", servers);
        s.route("Gamebox/game/getserver", servers);

        // MakeAppointmentResult {now_page, total_page, lists}: games not yet online; booking "1"
        // when the user (username) has booked it
        s.route("gameyy/booking_new", r -> {
            JsonObject u = st.userByName(r.p("username"));
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "online_in_days") <= 0) continue;
                int booked = 0;
                boolean mine = false;
                for (JsonElement b : st.list("bookings")) {
                    JsonObject bk = b.getAsJsonObject();
                    if (!str(bk, "gid").equals(str(g, "id"))) continue;
                    booked++;
                    mine |= u != null && str(bk, "uid").equals(str(u, "id"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic1", str(g, "pic1"));
                o.addProperty("firstpay", g.has("otherpay") ? str(g, "otherpay") : "");
                o.addProperty("booking", mine ? "1" : "0");
                o.addProperty("cellAbstract", str(g, "cellAbstract"));
                o.addProperty("updatetime", String.valueOf(now() + num(g, "online_in_days") * 86400));
                o.add("fuli", arr(g, "fuli").deepCopy());
                o.addProperty("content", str(g, "excerpt"));
                o.addProperty("num", String.valueOf(booked));
                all.add(o);
            }
            return paged(st, all, r.page());
        });

        // SearchResult {code, data: {searchHot: {list}, searchAggregate: {title, list: {url, img}}}}
        s.route("Search/index", r -> {
            JsonObject search = st.obj("search");
            JsonArray hot = new JsonArray();
            for (JsonElement e : arr(search, "hot")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject g = st.game(str(h, "gid"));
                if (g == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("searchms", str(g, "excerpt"));
                o.addProperty("pic1", str(g, "pic1"));
                o.addProperty("searchtype", str(h, "type"));
                hot.add(o);
            }
            JsonObject hotBean = new JsonObject();
            hotBean.add("list", hot);
            JsonObject data = new JsonObject();
            data.add("searchHot", hotBean);
            if (search.has("aggregate")) {
                JsonObject a = search.getAsJsonObject("aggregate");
                JsonObject link = new JsonObject();
                link.addProperty("url", str(a, "url"));
                link.addProperty("img", str(a, "img"));
                JsonObject agg = new JsonObject();
                agg.addProperty("title", str(a, "title"));
                agg.add("list", link);
                data.add("searchAggregate", agg);
            }
            return cdm(1, "获取成功", data);
        });

        // [AllSearchResult.ListsBean]: games whose name, category or tag holds the keyword (val);
        // an empty keyword finds nothing
        s.route("Search/toSearch", r -> {
            String val = r.p("val").toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            if (val.isEmpty()) return list;
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                boolean hit = str(g, "gamename").toLowerCase(Locale.ROOT).contains(val) || str(g, "tag").contains(val);
                for (JsonElement t : arr(g, "types")) hit |= t.getAsString().contains(val);
                if (!hit) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic1", str(g, "pic1"));
                o.addProperty("is_zc", "1");
                o.addProperty("cellAbstract", str(g, "cellAbstract"));
                o.addProperty("score", str(g, "score"));
                o.addProperty("yxtype", g.has("yxtype") ? str(g, "yxtype") : "1");
                o.add("fuli", arr(g, "fuli").deepCopy());
                list.add(o);
            }
            return list;
        });

        // NetWork.searchGameDelete -> ABCResult: drops a game from the user's search records
        s.route("Game/Searchclean", r -> {
            if (st.game(r.p("gid")) == null) return abc("0", "游戏不存在", null);
            return abc("1", "删除成功", null);
        });
    }

    // size ranges in MB of the hall's size filter, by its index (0: any)
    private static final double[][] SIZES = {{0, Double.MAX_VALUE}, {0, 100}, {100, 500}, {500, 1024},
            {1024, 2048}, {2048, Double.MAX_VALUE}};

    private static boolean inRange(double mb, double[] range) {
        return mb >= range[0] && mb < range[1];
    }

    // "1.2G" or "980M" in MB
    private static double megabytes(String size) {
        try {
            String s = size.trim().toUpperCase(Locale.ROOT);
            if (s.endsWith("G")) return Double.parseDouble(s.substring(0, s.length() - 1)) * 1024;
            if (s.endsWith("M")) return Double.parseDouble(s.substring(0, s.length() - 1));
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double score(JsonObject g) {
        try {
            return Double.parseDouble(str(g, "score"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Page n of the list as {now_page, total_page, lists}. */
    static JsonObject paged(Store st, JsonArray all, int n) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject d = new JsonObject();
        d.addProperty("now_page", n);
        d.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        d.add("lists", st.page(all, n));
        return d;
    }
}
