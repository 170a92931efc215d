// Stand-in for the app's backend, which can't be had here: the task/* API that the app calls (publish, alloc, detail, replies, enrolment, confirm, cancel, ratings, lists), status and my_status worked out per viewer.
package server;

import static server.Backend.map;
import static server.Backend.need;
import static server.Backend.num;
import static server.Backend.str;
import static server.Backend.text;
import static server.Backend.userJson;
import static server.Backend.viewer;

import com.google.gson.JsonObject;

import server.Backend.Fail;
import server.Backend.Reply;
import server.Backend.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Tasks {
    static final String NO_TASK = "2001", NO_MORE_TASKS = "2002", TASK_CLOSED = "2003", ENROLLED = "2004",
            NOT_ENROLLED = "2005", NOT_ALLOWED = "2006", RATED = "2007", TIME_PASSED = "2008";
    // task status and my_status values, as TaskUtil names them
    static final int OPEN = 0, DONE = 1, CANCELLED = 2, EXPIRED = 3;

    /**
     * A task is open until its time; with a confirmed helper it is done once its time has passed or
     * either side has rated; without one it then expires. Rating is allowed from confirmation on.
     */
    static class Task {
        int id, type, publisher, glance, num, objType, withBuddy, chargeType;
        Integer partner;
        long time;
        boolean cancelled;
        String reward, description, targetAddress, targetName, targetLoc, dishName, recvAddress, title;
        final Map<Integer, Long> enrolls = new LinkedHashMap<>(); // applicant -> when
        final Set<Integer> withdrawn = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
        final Map<Integer, Rating> ratings = new LinkedHashMap<>(); // rater -> rating
    }

    record Rating(int level, int exception, String description) {
    }

    static final Map<Integer, Task> tasks = new LinkedHashMap<>();
    static final Map<Integer, Integer> lastAlloc = new HashMap<>(); // viewer (0 = anonymous) -> task id last handed out
    static int nextTask = 1;

    static Object call(String op, JsonObject head, JsonObject b) {
        return switch (op) {
            case "newdpd" -> publish(head, b, 1);
            case "newdwm" -> publish(head, b, 2);
            case "newqcf" -> publish(head, b, 3);
            case "alloc" -> alloc(head, b);
            case "getinfo" -> detail(head, b);
            case "getreply" -> replies(head, b);
            case "newreply" -> reply(head, b);
            case "enroll" -> enroll(head, b);
            case "getenrolllist" -> enrollList(head, b);
            case "confirm" -> confirm(head, b);
            case "cancel" -> cancel(head, b);
            case "takeopinion" -> rate(head, b);
            case "getratinglist" -> ratings(head, b);
            case "getpublishlist" -> list(head, b, true);
            case "getsubscribelist" -> list(head, b, false);
            default -> throw new Fail(Backend.NO_API, "no such API: task/" + op);
        };
    }

    static Task task(String id) {
        Task t = id == null ? null : tasks.get(Backend.toInt(id, "task id"));
        if (t == null) {
            throw new Fail(NO_TASK, "no such task: " + id);
        }
        return t;
    }

    static int status(Task t) {
        if (t.cancelled) {
            return CANCELLED;
        }
        boolean due = t.time <= Backend.now();
        if (t.partner != null) {
            return due || !t.ratings.isEmpty() ? DONE : OPEN;
        }
        return due ? EXPIRED : OPEN;
    }

    static boolean takesApplicants(Task t) {
        return status(t) == OPEN && t.partner == null;
    }

    /** Publisher: 0 initial, 1 confirmed, 2 done, 3 rated, 4 cancelled. Anyone else: 0 none, 1 applied, 2 confirmed, 3 done, 4 rated, 5 cancelled, 6 not chosen, 7 expired. */
    static int myStatus(Task t, User viewer) {
        int status = status(t);
        if (viewer != null && viewer.id == t.publisher) {
            return t.cancelled ? 4 : t.ratings.containsKey(viewer.id) ? 3 : status == DONE ? 2 : t.partner != null ? 1 : 0;
        }
        if (viewer == null || !t.enrolls.containsKey(viewer.id)) {
            return viewer != null && t.withdrawn.contains(viewer.id) ? 5 : takesApplicants(t) ? 0 : 7;
        }
        if (t.cancelled) {
            return 5;
        }
        if (t.partner != null) {
            return t.partner != viewer.id ? 6 : t.ratings.containsKey(viewer.id) ? 4 : status == DONE ? 3 : 2;
        }
        return status == EXPIRED ? 7 : 1;
    }

    static Map<String, Object> taskJson(Task t, User viewer) {
        Map<String, Object> m = map("id", String.valueOf(t.id), "type", t.type, "status", status(t), "reward", t.reward,
                "description", t.description, "time", String.valueOf(t.time), "target_address", t.targetAddress,
                "target_name", t.targetName, "target_loc", t.targetLoc, "glance_num", t.glance, "enroll_num", t.enrolls.size(),
                "reply_num", t.replies.size(), "obj_type", t.objType, "with_buddy", t.withBuddy, "charge_type", t.chargeType,
                "my_status", myStatus(t, viewer), "user", userJson(Backend.users.get(t.publisher), viewer));
        if (t.type == 1) {
            m.put("num", t.num);
        } else if (t.type == 2) {
            m.put("dish_name", t.dishName);
            m.put("recv_address", t.recvAddress);
        } else {
            m.put("title", t.title);
        }
        return m;
    }

    /** A user's score: 2 for each good rating received, 1 for each normal one. */
    static int score(int user) {
        int score = 0;
        for (Task t : tasks.values()) {
            for (Map.Entry<Integer, Rating> r : t.ratings.entrySet()) {
                boolean aboutUser = t.partner != null && (user == t.publisher ? r.getKey().equals(t.partner)
                        : user == t.partner && r.getKey() == t.publisher);
                if (aboutUser) {
                    score += 2 - r.getValue().level();
                }
            }
        }
        return score;
    }

    static Object publish(JsonObject head, JsonObject b, int type) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = new Task();
        t.time = Backend.seconds(need(b, "time"), 0);
        if (t.time <= Backend.now()) {
            throw new Fail(TIME_PASSED, "task time has passed");
        }
        t.id = nextTask++;
        t.type = type;
        t.publisher = me.id;
        t.reward = str(b, "reward") == null ? "0" : text(b, "reward");
        t.description = text(b, "description");
        t.targetAddress = text(b, "target_address");
        t.targetName = text(b, "target_name");
        t.targetLoc = text(b, "target_loc");
        t.num = num(b, "num", 0);
        t.dishName = text(b, "dish_name");
        t.recvAddress = text(b, "recv_address");
        t.title = text(b, "title");
        t.objType = num(b, "obj_type", 0);
        t.withBuddy = num(b, "with_buddy", 0);
        t.chargeType = num(b, "charge_type", 0);
        tasks.put(t.id, t);
        return map("task_id", String.valueOf(t.id));
    }

    /** Hands out the next open task the caller neither published nor applied for, in turn. */
    static Object alloc(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), false);
        List<Task> open = tasks.values().stream().filter(t -> takesApplicants(t)
                && (me == null || t.publisher != me.id && !t.enrolls.containsKey(me.id))).collect(Collectors.toList());
        if (open.isEmpty()) {
            throw new Fail(NO_MORE_TASKS, "no open task");
        }
        int key = me == null ? 0 : me.id;
        int last = lastAlloc.getOrDefault(key, 0);
        Task t = open.stream().filter(x -> x.id > last).findFirst().orElse(open.get(0));
        lastAlloc.put(key, t.id);
        return map("task", map("id", String.valueOf(t.id), "type", t.type), "user", userJson(Backend.users.get(t.publisher), me));
    }

    static Object detail(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), false);
        Task t = task(need(b, "task_id"));
        if (me == null || me.id != t.publisher) {
            t.glance++;
        }
        return map("task", taskJson(t, me), "creator", userJson(Backend.users.get(t.publisher), me));
    }

    static Object replies(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), false);
        List<Reply> list = new ArrayList<>(task(need(b, "task_id")).replies);
        Collections.reverse(list);
        return map("replies", Backend.page(list, num(b, "page", 1), 20).stream().map(r -> Backend.replyJson(r, me)).collect(Collectors.toList()));
    }

    static Object reply(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = task(need(b, "task_id"));
        t.replies.add(new Reply(me.id, Backend.now(), need(b, "reply_content")));
        return map();
    }

    static Object enroll(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = task(need(b, "task_id"));
        if (t.publisher == me.id) {
            throw new Fail(NOT_ALLOWED, "own task");
        }
        if (t.enrolls.containsKey(me.id)) {
            throw new Fail(ENROLLED, "already applied");
        }
        if (!takesApplicants(t)) {
            throw new Fail(TASK_CLOSED, "task takes no applicants");
        }
        t.enrolls.put(me.id, Backend.now());
        t.withdrawn.remove(me.id);
        return map();
    }

    static Task ownTask(User me, JsonObject b) {
        Task t = task(need(b, "task_id"));
        if (t.publisher != me.id) {
            throw new Fail(NOT_ALLOWED, "not the publisher");
        }
        return t;
    }

    static Object enrollList(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = ownTask(me, b);
        List<Object> users = t.enrolls.entrySet().stream().map(e -> map("time", String.valueOf(e.getValue()),
                "user", userJson(Backend.users.get(e.getKey()), me))).collect(Collectors.toList());
        Map<String, Object> m = map("users", users);
        if (t.partner != null) {
            m.put("partner_id", String.valueOf(t.partner));
        }
        return m;
    }

    static Object confirm(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = ownTask(me, b);
        User target = Backend.user(need(b, "target_user_id"));
        if (!takesApplicants(t)) {
            throw new Fail(TASK_CLOSED, "task is not open");
        }
        if (!t.enrolls.containsKey(target.id)) {
            throw new Fail(NOT_ENROLLED, "user did not apply");
        }
        t.partner = target.id;
        return map();
    }

    /** The publisher cancels an open task without a helper; an applicant not yet chosen withdraws. */
    static Object cancel(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = task(need(b, "task_id"));
        if (t.publisher == me.id) {
            if (!takesApplicants(t)) {
                throw new Fail(TASK_CLOSED, "task can no longer be cancelled");
            }
            t.cancelled = true;
        } else {
            if (!t.enrolls.containsKey(me.id)) {
                throw new Fail(NOT_ENROLLED, "not applied");
            }
            if (!takesApplicants(t)) {
                throw new Fail(TASK_CLOSED, "application can no longer be withdrawn");
            }
            t.enrolls.remove(me.id);
            t.withdrawn.add(me.id);
        }
        return map();
    }

    static Object rate(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = task(need(b, "task_id"));
        if (t.partner == null || t.cancelled) {
            throw new Fail(TASK_CLOSED, "nobody was confirmed for this task");
        }
        if (me.id != t.publisher && me.id != t.partner) {
            throw new Fail(NOT_ALLOWED, "not a party of this task");
        }
        if (t.ratings.containsKey(me.id)) {
            throw new Fail(RATED, "already rated");
        }
        int level = num(b, "level", -1), exception = num(b, "exception", 0);
        if (level < 0 || level > 2 || exception < 0 || exception > 31) {
            throw new Fail(Backend.BAD_REQUEST, "bad level or exception");
        }
        t.ratings.put(me.id, new Rating(level, exception, text(b, "description")));
        return map();
    }

    /** mine: the caller's rating, others: the other side's, each with its author as user. */
    static Object ratings(JsonObject head, JsonObject b) {
        User me = viewer(head, str(b, "user_id"), true);
        Task t = task(need(b, "task_id"));
        if (t.partner == null || me.id != t.publisher && me.id != t.partner) {
            throw new Fail(NOT_ALLOWED, "not a party of this task");
        }
        int other = me.id == t.publisher ? t.partner : t.publisher;
        Map<String, Object> m = map();
        for (int rater : new int[] {me.id, other}) {
            Rating r = t.ratings.get(rater);
            if (r != null) {
                m.put(rater == me.id ? "mine" : "others", map("level", r.level(), "exception", r.exception(),
                        "description", r.description(), "user", userJson(Backend.users.get(rater), me)));
            }
        }
        return m;
    }

    /** Tasks I published, or tasks I applied for, newest first, 10 a page; task_type and task_status filter when sent. */
    static Object list(JsonObject head, JsonObject b, boolean published) {
        User me = viewer(head, str(b, "user_id"), true);
        int type = num(b, "task_type", -1), status = num(b, "task_status", -1);
        List<Task> all = new ArrayList<>(tasks.values());
        Collections.reverse(all);
        List<Task> mine = all.stream().filter(t -> published ? t.publisher == me.id : t.enrolls.containsKey(me.id) || t.withdrawn.contains(me.id))
                .filter(t -> (type < 0 || t.type == type) && (status < 0 || status(t) == status)).collect(Collectors.toList());
        return map("tasks", Backend.page(mine, num(b, "page", 1), 10).stream().map(t -> taskJson(t, me)).collect(Collectors.toList()));
    }
}
