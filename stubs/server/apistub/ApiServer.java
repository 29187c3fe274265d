// Stand-in for the app's API server (not available): serves, on a loopback port, the endpoints of
// CommonHttpService and CourseApiService, computing every answer from a JSON data file and from the
// requests before it. Course times in the data are a day offset from the server's start day, a
// start "HH:mm" and a length in minutes.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static final Pattern SHARE = Pattern.compile("/api/app/share/share_id=(\\d+)/type=(\\d+)");
    private static final Pattern COUPON = Pattern.compile("/api/app/getUserCoupon/(.+)");
    private final JsonObject data;
    private final LocalDate startDay = LocalDate.now();
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new ApiServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each request so far, as its path and parameters, e.g. "/api/app/collect basis_id=3&type=1". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        String params = (query == null ? "" : query) + (body.isEmpty() ? "" : (query == null ? "" : "&") + body);
        synchronized (this) {
            requests.add(path + " " + params);
        }
        Map<String, String> p = parse(params);
        JsonObject result;
        synchronized (data) {
            result = answer(path, p);
        }
        byte[] out = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(result == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        Matcher m;
        if ((m = SHARE.matcher(path)).matches()) {
            return share(m.group(1), m.group(2), p.get("group_id"));
        } else if (path.equals("/api/app/collect")) {
            return collect(p.get("basis_id"), p.get("type"));
        } else if ((m = COUPON.matcher(path)).matches()) {
            return collectCoupon(m.group(1));
        } else if (path.equals("/api/app/getAllCommentByType")) {
            return comments(p.get("course_id"), p.get("type"), Integer.parseInt(p.get("page")));
        } else if (path.equals("/api/app/publicCourse")) {
            return liveCourses(p.get("datetime"), p.get("classify"));
        } else if (path.equals("/api/app/getBjyVideoToken")) {
            return token(p.get("chapter_id"));
        } else if (path.equals("/api/app/publicCourse/classify")) {
            return ok(data.getAsJsonArray("classes"));
        }
        return null;
    }

    private JsonObject item(String id, String type) {
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id) && item.get("type").getAsString().equals(type)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject share(String id, String type, String groupId) {
        JsonObject item = item(id, type);
        if (item == null) {
            return fail(404, "商品不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", item.get("title").getAsString());
        info.addProperty("content", item.get("desc").getAsString());
        info.addProperty("url", data.get("share_url").getAsString() + "?id=" + id + "&type=" + type
                + (groupId == null ? "" : "&group_id=" + groupId));
        return ok(info);
    }

    private JsonObject collect(String id, String type) {
        JsonObject item = item(id, type);
        if (item == null) {
            return fail(404, "商品不存在");
        }
        boolean collected = !(item.has("collected") && item.get("collected").getAsBoolean());
        item.addProperty("collected", collected);
        JsonObject answer = new JsonObject();
        answer.addProperty("is_collect", collected ? 1 : 0);
        return ok(answer);
    }

    private JsonObject collectCoupon(String id) {
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("id").getAsString().equals(id)) {
                int left = coupon.get("per_user").getAsInt() - (coupon.has("taken") ? coupon.get("taken").getAsInt() : 0);
                if (left <= 0) {
                    return fail(400, "优惠券已领完");
                }
                coupon.addProperty("taken", coupon.has("taken") ? coupon.get("taken").getAsInt() + 1 : 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("is_continue_get", left > 1 ? 1 : 0);
                return ok(answer);
            }
        }
        return fail(404, "优惠券不存在");
    }

    private JsonObject comments(String courseId, String type, int page) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("course_id").getAsString().equals(courseId) && c.get("type").getAsString().equals(type)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            pageItems.add(found.get(i));
        }
        return ok(pageItems);
    }

    private long epoch(JsonObject course, String time, int plusMinutes) {
        LocalDate day = startDay.plusDays(course.get("day_offset").getAsInt());
        return day.atTime(LocalTime.parse(time)).plusMinutes(plusMinutes).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The courses of the class (empty: all) from the given day on, for seven days, by day. */
    private JsonObject liveCourses(String datetime, String classify) {
        String[] ymd = datetime.split("-");
        LocalDate from = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        TreeMap<LocalDate, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            LocalDate day = startDay.plusDays(c.get("day_offset").getAsInt());
            boolean inClass = classify == null || classify.isEmpty() || c.get("classify").getAsString().equals(classify);
            if (inClass && !day.isBefore(from) && day.isBefore(from.plusDays(7))) {
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> day : days.entrySet()) {
            day.getValue().sort((a, b) -> a.get("start").getAsString().compareTo(b.get("start").getAsString()));
            JsonArray courses = new JsonArray();
            for (JsonObject c : day.getValue()) {
                JsonObject row = new JsonObject();
                row.addProperty("chapter_id", c.get("chapter_id").getAsString());
                row.addProperty("title", c.get("title").getAsString());
                row.addProperty("start_play", String.valueOf(epoch(c, c.get("start").getAsString(), 0)));
                row.addProperty("end_play", String.valueOf(epoch(c, c.get("start").getAsString(), c.get("minutes").getAsInt())));
                courses.add(row);
            }
            JsonObject group = new JsonObject();
            group.addProperty("days", day.getKey().toString());
            group.add("courseList", courses);
            list.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return ok(answer);
    }

    /** Type "1" (live) until the course has ended, then "2" (playback). */
    private JsonObject token(String chapterId) {
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("chapter_id").getAsString().equals(chapterId)) {
                long end = epoch(c, c.get("start").getAsString(), c.get("minutes").getAsInt());
                JsonObject token = new JsonObject();
                token.addProperty("type", System.currentTimeMillis() / 1000 < end ? "1" : "2");
                token.addProperty("room_id", c.get("room_id").getAsLong());
                token.addProperty("token", UUID.randomUUID().toString());
                token.addProperty("student_code", c.get("student_code").getAsString());
                JsonObject answer = new JsonObject();
                answer.add("list", token);
                return ok(answer);
            }
        }
        return fail(404, "课程不存在");
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        result.addProperty("msg", "success");
        result.add("data", payload);
        return result;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        return result;
    }

    private static Map<String, String> parse(String params) {
        Map<String, String> map = new HashMap<>();
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
