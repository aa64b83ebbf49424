// Stand-in for the backend's message page endpoints (not here): the money tasks, online states, close friends and call log.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "message", per user: the tasks of the message page, the close friends with their
 * intimacy (degree), the call log (newest first). A user is online while logged in. Close friends list pinned
 * ones first, then by intimacy; setCloseFriendTop turns a friend's pin on or off. Lists page by position:
 * lastId is the count of rows already sent (0 for the first page), and 0 again when nothing follows.
 */
final class MessageEndpoints {
    private final Backend backend;
    private final JsonObject seed;
    /** user -> the close friends they pinned */
    private final Map<String, Set<String>> pinned = new HashMap<>();

    private MessageEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("message");
    }

    static MessageEndpoints register(Server server, Backend backend) {
        MessageEndpoints e = new MessageEndpoints(backend);
        server.on("GET", "/task/messagePage", e::tasks);
        server.on("POST", "/user/onlineUserStatus", e::onlineStatus);
        server.on("GET", "/user/closefriends", e::closeFriends);
        server.on("POST", "/user/setCloseFriendTop", e::setCloseFriendTop);
        server.on("GET", "/zego/calllog", e::callLog);
        return e;
    }

    Object tasks(Request request) throws Failure {
        synchronized (backend) {
            return of("tasks", uid(backend.loggedIn(request))).deepCopy();
        }
    }

    /** online 1 while the user is logged in; timestamp is now (seconds). */
    Object onlineStatus(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonArray list = new JsonArray();
            JsonElement ids = request.body == null ? null : request.body.get("userIdList");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", id.getAsString());
                    row.addProperty("online", backend.online(id.getAsString()) ? 1 : 0);
                    row.addProperty("timestamp", System.currentTimeMillis() / 1000);
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        }
    }

    Object closeFriends(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            Set<String> mine = pinned.computeIfAbsent(uid, k -> new HashSet<>());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : of("closeFriends", uid)) {
                JsonObject friend = e.getAsJsonObject();
                JsonObject user = backend.userByUid(friend.get("uid").getAsString());
                JsonObject row = person(user);
                row.add("degree", friend.get("degree"));
                row.addProperty("online_time", 0);
                row.addProperty("last_msg_time", 0);
                row.addProperty("isVip", user.get("isVip").getAsBoolean());
                row.addProperty("isTop", mine.contains(friend.get("uid").getAsString()) ? 1 : 0);
                rows.add(row);
            }
            rows.sort((a, b) -> a.get("isTop").getAsInt() != b.get("isTop").getAsInt()
                    ? b.get("isTop").getAsInt() - a.get("isTop").getAsInt()
                    : Double.compare(b.get("degree").getAsDouble(), a.get("degree").getAsDouble()));
            return page(rows, request);
        }
    }

    /** Pins the friend (touid) for the user, or unpins a pinned one. */
    Object setCloseFriendTop(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            String friend = request.param("touid");
            boolean known = false;
            for (JsonElement e : of("closeFriends", uid)) known |= e.getAsJsonObject().get("uid").getAsString().equals(friend);
            if (!known) throw new Failure(Backend.BAD_REQUEST, "不是亲密好友");
            Set<String> mine = pinned.computeIfAbsent(uid, k -> new HashSet<>());
            if (!mine.remove(friend)) mine.add(friend);
            return new JsonObject();
        }
    }

    Object callLog(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : of("callLog", uid)) {
                JsonObject call = e.getAsJsonObject();
                JsonObject row = person(backend.userByUid(call.get("uid").getAsString()));
                for (String key : new String[]{"type", "subtype", "tip", "tipRed", "time"}) row.add(key, call.get(key));
                rows.add(row);
            }
            return page(rows, request);
        }
    }

    private JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid(user));
        row.add("avatar", user.get("avatar"));
        row.add("nickname", user.get("nickname"));
        row.addProperty("isOnline", backend.online(uid(user)) ? 1 : 0);
        return row;
    }

    private JsonObject page(List<JsonObject> rows, Request request) {
        int from = 0;
        try {
            from = request.param("lastId") == null ? 0 : Integer.parseInt(request.param("lastId").trim());
        } catch (NumberFormatException ignored) {
        }
        int to = Math.min(rows.size(), from + seed.get("pageSize").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, to), to)) list.add(row);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("lastId", to < rows.size() ? to : 0);
        return out;
    }

    JsonArray of(String key, String uid) {
        JsonElement mine = seed.getAsJsonObject(key).get(uid);
        return mine == null ? new JsonArray() : mine.getAsJsonArray();
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
