// Stand-in for the app's backend, which can't be had here: the user, friend, community, diary, report and city API that the app calls, data in memory (tasks are in Tasks.java).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class Backend {
    // ret codes; src/main/assets/http_error.xml gives the text the app shows for each
    static final String NO_API = "1000", BAD_REQUEST = "1001", BAD_TOKEN = "1002", NO_USER = "1003",
            PHONE_TAKEN = "1004", WRONG_CODE = "1005", WRONG_PASSWORD = "1006", BAD_PHONE = "1007",
            ALREADY_FRIEND = "1008", NOT_FRIEND = "1009", NO_DIARY = "3001", ALREADY_LIKED = "3002",
            NO_REPORT_OBJECT = "4001", NO_CITY = "5001", UPLOAD_FAILED = "6001", SERVER_ERROR = "9999";
    static final String XMPP_HOST = "xmpp-svr";
    static final String PUSH = "push", SERVICE = "service";
    static final long CODE_LIFETIME = 30 * 60;

    /** An error answered as head.ret; the message goes to head.reason, which the app ignores. */
    static class Fail extends RuntimeException {
        final String ret;

        Fail(String ret, String why) {
            super(why);
            this.ret = ret;
        }
    }

    static class User {
        int id;
        int sex;
        String phone, passwd, nick, age = "0", face = "", bg = "", loc = "", locName = "";
        final Map<Integer, String> friends = new LinkedHashMap<>(); // friend id -> remark

        String im() {
            return "u" + id;
        }
    }

    static class Diary {
        int id, user;
        long time;
        String content, resource;
        final Set<Integer> likers = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    record Reply(int user, long time, String content) {
    }

    record Code(String code, long time) {
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, Code> codes = new LinkedHashMap<>();
    static final Map<String, Integer> tokens = new LinkedHashMap<>();
    static final Map<Integer, Diary> diaries = new LinkedHashMap<>();
    static final List<Map<String, Object>> reports = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();
    static JsonArray cities;
    static int nextUser = 1, nextDiary = 1;

    static void init() throws IOException {
        cities = JsonParser.parseString(Files.readString(Main.STUBS.toPath().resolve("server/cities.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        Main.xmppAccount(PUSH, System.getProperty("xmpp.push.password", "push-secret"));
        Main.xmppAccount(SERVICE, System.getProperty("xmpp.service.password", "service-secret"));
    }

    static synchronized Object call(String path, JsonObject head, JsonObject b) {
        return switch (path) {
            case "user/getverificationcode" -> sendCode(b, false);
            case "user/forgotpasswd" -> sendCode(b, true);
            case "user/regist" -> regist(b);
            case "user/login" -> login(b);
            case "user/resetpasswd" -> resetPasswd(b);
            case "user/getinfo" -> getInfo(head, b);
            case "user/updateinfo" -> updateInfo(head, b);
            case "user/addfriend" -> friend(head, b, true);
            case "user/rmfriend" -> friend(head, b, false);
            case "user/getfriendlist" -> friendList(head, b);
            case "user/modifyfriendremark" -> remark(head, b);
            case "user/nearby" -> nearby(head, b);
            case "user/getfriendlistwithdiary" -> friendsDiaries(head, b);
            case "diary/getlist" -> diaryList(head, b);
            case "diary/new" -> newDiary(head, b);
            case "diary/getdetail" -> diaryDetail(head, b);
            case "diary/getreplylist" -> diaryReplies(head, b);
            case "diary/newreply" -> diaryReply(head, b);
            case "abuse/new" -> report(b);
            case "geo/getcitylist" -> cityList();
            case "geo/getcityinfo" -> cityInfo(b);
            default -> {
                if (path.startsWith("task/")) {
                    yield Tasks.call(path.substring(5), head, b);
                }
                throw new Fail(NO_API, "no such API: " + path);
            }
        };
    }

    // ---- request helpers: ids and ints arrive as strings or numbers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? p.getAsBigDecimal().stripTrailingZeros().toPlainString() : p.getAsString();
        }
        return e.toString();
    }

    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    static String need(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(BAD_REQUEST, key + " missing");
        }
        return s;
    }

    static int num(JsonObject o, String key, int otherwise) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? otherwise : toInt(s, key);
    }

    static int toInt(String s, String what) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "bad " + what + ": " + s);
        }
    }

    /** Unix seconds; a value in milliseconds is taken as such. */
    static long seconds(String s, long otherwise) {
        if (s == null || s.trim().isEmpty()) {
            return otherwise;
        }
        try {
            long t = Long.parseLong(s.trim());
            return t > 100_000_000_000L ? t / 1000 : t;
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "bad time: " + s);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Pages count from 1; page 0 or less means everything. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static User user(String id) {
        User u = id == null ? null : users.get(toInt(id, "user id"));
        if (u == null) {
            throw new Fail(NO_USER, "no such user: " + id);
        }
        return u;
    }

    /**
     * The caller: the user named by id (a missing id or "0" means the token's user). A token, when
     * sent, must be known and belong to that user. A request without one (the city list, or any
     * sent while logged out) is taken by id alone.
     */
    static User viewer(JsonObject head, String id, boolean required) {
        String token = str(head, "token");
        Integer byToken = null;
        if (token != null && !token.isEmpty()) {
            byToken = tokens.get(token);
            if (byToken == null) {
                throw new Fail(BAD_TOKEN, "unknown token");
            }
        }
        boolean none = id == null || id.isEmpty() || id.equals("0");
        if (none && byToken == null) {
            if (required) {
                throw new Fail(BAD_TOKEN, "not logged in");
            }
            return null;
        }
        User u = none ? users.get(byToken) : user(id);
        if (byToken != null && byToken != u.id) {
            throw new Fail(BAD_TOKEN, "token of another user");
        }
        return u;
    }

    static User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    static String phone(JsonObject b) {
        String phone = need(b, "phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(BAD_PHONE, "not a mobile number: " + phone);
        }
        return phone;
    }

    // ---- users

    static Object sendCode(JsonObject b, boolean forgot) {
        String phone = phone(b);
        if (forgot && byPhone(phone) == null) {
            throw new Fail(NO_USER, "no user with phone " + phone);
        }
        if (!forgot && byPhone(phone) != null) {
            throw new Fail(PHONE_TAKEN, "phone already registered");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, new Code(code, now()));
        Main.sms(phone, code);
        return map();
    }

    static void checkCode(String phone, JsonObject b) {
        Code code = codes.get(phone);
        if (code == null || now() - code.time() > CODE_LIFETIME || !code.code().equals(text(b, "verification_code").trim())) {
            throw new Fail(WRONG_CODE, "wrong or expired verification code");
        }
        codes.remove(phone);
    }

    static Object regist(JsonObject b) {
        String phone = phone(b);
        if (byPhone(phone) != null) {
            throw new Fail(PHONE_TAKEN, "phone already registered");
        }
        String passwd = need(b, "passwd");
        checkCode(phone, b);
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.passwd = passwd;
        u.nick = "用户" + phone.substring(7);
        u.loc = text(b, "loc");
        u.locName = text(b, "loc_name");
        users.put(u.id, u);
        Main.xmppAccount(u.im(), passwd);
        return session(u);
    }

    static Object login(JsonObject b) {
        User u = byPhone(phone(b));
        if (u == null) {
            throw new Fail(NO_USER, "no user with this phone");
        }
        if (!u.passwd.equals(text(b, "passwd"))) {
            throw new Fail(WRONG_PASSWORD, "wrong password");
        }
        if (str(b, "loc") != null) {
            u.loc = text(b, "loc");
            u.locName = text(b, "loc_name");
        }
        return session(u);
    }

    static Map<String, Object> session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> env = map("customer_service", SERVICE + "@" + XMPP_HOST, "im_svr", XMPP_HOST + ":5222",
                "push_service", PUSH + "@" + XMPP_HOST, "res_svr", Images.UPLOAD_URL);
        return map("token", token, "env", env, "user", userJson(u, u));
    }

    /** Head-only on success: a token key here would make the app's parser want env and user too. */
    static Object resetPasswd(JsonObject b) {
        String phone = phone(b);
        User u = byPhone(phone);
        if (u == null) {
            throw new Fail(NO_USER, "no user with this phone");
        }
        String passwd = need(b, "passwd");
        checkCode(phone, b);
        u.passwd = passwd;
        tokens.values().removeIf(id -> id == u.id);
        Main.xmppAccount(u.im(), passwd);
        return map();
    }

    static Map<String, Object> userJson(User u, User viewer) {
        boolean friend = viewer != null && viewer.friends.containsKey(u.id);
        return map("id", String.valueOf(u.id), "age", u.age, "bg", u.bg, "face", u.face, "im_account", u.im() + "@" + XMPP_HOST,
                "loc", u.loc, "loc_name", u.locName, "nick", u.nick, "score", String.valueOf(Tasks.score(u.id)),
                "remark", friend ? viewer.friends.get(u.id) : "", "sex", u.sex, "is_friend", friend ? 1 : 0);
    }

    /** The user flat in body, plus "diary": the latest diary, with the images of the recent ones for the profile grid. */
    static Object getInfo(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "my_id"), false);
        String id = str(b, "user_id");
        User u;
        if (id != null && !id.equals("0")) {
            u = user(id);
        } else {
            String local = need(b, "im_account").split("[@/]")[0];
            u = users.values().stream().filter(x -> x.im().equals(local)).findFirst()
                    .orElseThrow(() -> new Fail(NO_USER, "no user with IM account " + local));
        }
        Map<String, Object> m = userJson(u, me);
        List<Diary> own = diariesOf(u.id);
        Map<String, Object> diary = own.isEmpty() ? map("id", "", "time", "", "content", "", "resource", "", "approvals", 0, "replies", 0)
                : diaryJson(own.get(0));
        diary.put("resource", own.stream().flatMap(d -> List.of(d.resource.split("\\|")).stream())
                .filter(s -> !s.isEmpty()).limit(9).collect(Collectors.joining("|")));
        m.put("diary", diary);
        return m;
    }

    static Object updateInfo(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "id"), true);
        boolean changed = false;
        if (b.has("nick")) {
            me.nick = need(b, "nick").trim();
            changed = true;
        }
        if (b.has("face")) {
            me.face = need(b, "face");
            changed = true;
        }
        if (b.has("bg")) {
            me.bg = need(b, "bg");
            changed = true;
        }
        if (b.has("age")) {
            int age = num(b, "age", -1);
            if (age < 0 || age > 150) {
                throw new Fail(BAD_REQUEST, "bad age");
            }
            me.age = String.valueOf(age);
            changed = true;
        }
        if (b.has("sex")) {
            int sex = num(b, "sex", -1);
            if (sex != 0 && sex != 1) {
                throw new Fail(BAD_REQUEST, "bad sex");
            }
            me.sex = sex;
            changed = true;
        }
        if (!changed) {
            throw new Fail(BAD_REQUEST, "nothing to update");
        }
        return map();
    }

    // ---- friends (one-way: adding someone makes them my friend)

    static Object friend(JsonObject head, JsonObject b, boolean add) {
        User me = viewer(head, str(b, "user_id"), true);
        User other = user(need(b, "friend_id"));
        if (other == me) {
            throw new Fail(BAD_REQUEST, "cannot befriend oneself");
        }
        if (add && me.friends.containsKey(other.id)) {
            throw new Fail(ALREADY_FRIEND, "already a friend");
        }
        if (!add && !me.friends.containsKey(other.id)) {
            throw new Fail(NOT_FRIEND, "not a friend");
        }
        if (add) {
            me.friends.put(other.id, "");
        } else {
            me.friends.remove(other.id);
        }
        return map();
    }

    static Object friendList(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        List<Object> list = me.friends.keySet().stream().map(id -> userJson(users.get(id), me)).collect(Collectors.toList());
        return map("users", page(list, num(b, "page", 0), 10));
    }

    static Object remark(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        User other = user(need(b, "friend_id"));
        if (!me.friends.containsKey(other.id)) {
            throw new Fail(NOT_FRIEND, "not a friend");
        }
        me.friends.put(other.id, text(b, "remark").trim());
        return map();
    }

    // ---- community feeds: entries of {user, topic:{infor: diary, replies}}

    static Map<String, Object> entry(Diary d, User viewer) {
        return map("user", userJson(users.get(d.user), viewer), "topic", map("infor", diaryJson(d), "replies", replies(d, viewer)));
    }

    /** Other users who wrote a diary, nearest first, each with the latest diary. */
    static Object nearby(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), false);
        String loc = str(b, "loc") != null ? text(b, "loc") : me != null ? me.loc : "";
        List<User> near = users.values().stream().filter(u -> u != me && !diariesOf(u.id).isEmpty())
                .sorted(Comparator.comparingDouble(u -> distance(loc, u.loc))).collect(Collectors.toList());
        List<Object> list = page(near, num(b, "page", 1), 10).stream().map(u -> entry(diariesOf(u.id).get(0), me)).collect(Collectors.toList());
        return map("friends", list);
    }

    /** My friends' diaries from time_from to time_to (seconds, or milliseconds), newest first, 10 at a time. */
    static Object friendsDiaries(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        long from = seconds(str(b, "time_from"), 0), to = seconds(str(b, "time_to"), now());
        List<Object> list = newestFirst(diaries.values()).stream()
                .filter(d -> me.friends.containsKey(d.user) && d.time >= from && d.time <= to)
                .limit(10).map(d -> entry(d, me)).collect(Collectors.toList());
        return map("friends", list);
    }

    /** Metres between two "lng;lat" places; unknown places sort last. */
    static double distance(String a, String b) {
        try {
            String[] p = a.split(";"), q = b.split(";");
            double lat1 = Math.toRadians(Double.parseDouble(p[1])), lat2 = Math.toRadians(Double.parseDouble(q[1]));
            double dLng = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---- diaries

    static List<Diary> newestFirst(Collection<Diary> all) {
        List<Diary> list = new ArrayList<>(all);
        Collections.reverse(list);
        return list;
    }

    static List<Diary> diariesOf(int user) {
        return newestFirst(diaries.values()).stream().filter(d -> d.user == user).collect(Collectors.toList());
    }

    static Diary diary(String id) {
        Diary d = id == null ? null : diaries.get(toInt(id, "topic id"));
        if (d == null) {
            throw new Fail(NO_DIARY, "no such diary: " + id);
        }
        return d;
    }

    static Map<String, Object> diaryJson(Diary d) {
        return map("id", String.valueOf(d.id), "time", String.valueOf(d.time), "content", d.content, "resource", d.resource,
                "approvals", d.likers.size(), "replies", d.replies.size());
    }

    static List<Object> replies(Diary d, User viewer) {
        List<Reply> list = new ArrayList<>(d.replies);
        Collections.reverse(list);
        return list.stream().map(r -> (Object) replyJson(r, viewer)).collect(Collectors.toList());
    }

    static Map<String, Object> replyJson(Reply r, User viewer) {
        return map("user", userJson(users.get(r.user()), viewer), "time", String.valueOf(r.time()), "content", r.content());
    }

    /** body is an array here. */
    static Object diaryList(JsonObject head, JsonObject b) {
        viewer(head, null, false);
        User owner = user(need(b, "user_id"));
        return page(diariesOf(owner.id), num(b, "page", 1), 10).stream().map(Backend::diaryJson).collect(Collectors.toList());
    }

    static Object newDiary(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        String resource = List.of(text(b, "resource").split("\\|")).stream().map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.joining("|"));
        if (text(b, "content").trim().isEmpty() && resource.isEmpty()) {
            throw new Fail(BAD_REQUEST, "empty diary");
        }
        Diary d = new Diary();
        d.id = nextDiary++;
        d.user = me.id;
        d.time = now();
        d.content = text(b, "content");
        d.resource = resource;
        diaries.put(d.id, d);
        return map("topic_id", String.valueOf(d.id));
    }

    static Object diaryDetail(JsonObject head, JsonObject b) {
        User me = viewer(head, null, false);
        Diary d = diary(need(b, "topic_id"));
        List<Object> likers = d.likers.stream().map(id -> userJson(users.get(id), me)).collect(Collectors.toList());
        return map("diary", diaryJson(d), "creator", userJson(users.get(d.user), me), "users", likers);
    }

    /** body is an array here; page 0 (what the app sends) means all, newest first. */
    static Object diaryReplies(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), false);
        return page(replies(diary(need(b, "topic_id")), me), num(b, "page", 0), 10);
    }

    /** A reply, or a like when opinion_type is 0. */
    static Object diaryReply(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Diary d = diary(need(b, "topic_id"));
        if (b.has("opinion_type") && num(b, "opinion_type", -1) == 0) {
            if (!d.likers.add(me.id)) {
                throw new Fail(ALREADY_LIKED, "already liked");
            }
        } else {
            d.replies.add(new Reply(me.id, now(), need(b, "reply_content")));
        }
        return map();
    }

    // ---- reports and cities

    static Object report(JsonObject b) {
        int type = num(b, "type", -1), reason = num(b, "reason", 0);
        String obj = need(b, "obj_id");
        User by = viewer(new JsonObject(), str(b, "user_id"), false);
        if (type != 0 && type != 1 || reason <= 0 || reason > 31) {
            throw new Fail(BAD_REQUEST, "bad type or reason");
        }
        boolean exists = type == 0 ? Tasks.tasks.containsKey(toInt(obj, "obj_id")) : diaries.containsKey(toInt(obj, "obj_id"));
        if (!exists) {
            throw new Fail(NO_REPORT_OBJECT, "nothing to report with id " + obj);
        }
        Map<String, Object> r = map("type", type, "obj_id", obj, "reason", reason, "user_id", by == null ? "" : String.valueOf(by.id), "time", now());
        reports.add(r);
        System.out.println("REPORT " + r);
        return map();
    }

    static String name(JsonElement e) {
        return e.getAsJsonObject().get("name").getAsString();
    }

    static String loc(JsonElement e) {
        return e.getAsJsonObject().get("loc").getAsString();
    }

    static JsonArray children(JsonElement e, String key) {
        return e.getAsJsonObject().getAsJsonArray(key);
    }

    /** Each city with its districts as subregions. */
    static Object cityList() {
        List<Object> list = new ArrayList<>();
        for (JsonElement c : cities) {
            List<Object> districts = new ArrayList<>();
            for (JsonElement d : children(c, "regions")) {
                districts.add(map("name", name(d), "loc", loc(d), "fullName", name(c) + name(d), "streets", List.of()));
            }
            list.add(map("name", name(c), "loc", loc(c), "subregions", districts));
        }
        return map("cities", list);
    }

    /** The city's districts, each with its areas (fullName = city + district + area) and their streets. */
    static Object cityInfo(JsonObject b) {
        String wanted = need(b, "city").trim().replaceFirst("市$", "");
        for (JsonElement c : cities) {
            if (!name(c).replaceFirst("市$", "").equals(wanted)) {
                continue;
            }
            List<Object> regions = new ArrayList<>();
            for (JsonElement d : children(c, "regions")) {
                List<Object> areas = new ArrayList<>();
                for (JsonElement a : children(d, "subregions")) {
                    List<Object> streets = new ArrayList<>();
                    children(a, "streets").forEach(s -> streets.add(map("name", name(s), "loc", loc(s))));
                    areas.add(map("name", name(a), "loc", loc(a), "fullName", name(c) + name(d) + name(a), "streets", streets));
                }
                regions.add(map("name", name(d), "loc", loc(d), "subregions", areas));
            }
            return map("regions", regions);
        }
        throw new Fail(NO_CITY, "no such city: " + wanted);
    }
}
