// Stand-in for the backend's user-relation endpoints (not here): profiles and their visits, follows, fans and friends,
// blocks, remarks, reports and the visitor list.
package server;

import static server.Backend.text;
import static server.Backend.intParam;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "detail": the page size, the report reasons, the profiles' media and body parts by uid, and
 * the follows, blocks and visits the users start with. Reading a profile counts as a visit of its owner. Friends are
 * users who follow each other. Lists page by uid (visitors by visit, newest first); lastId 0 means nothing follows.
 */
final class UserDetailEndpoints {
    private final Server server;
    private final Backend backend;
    private final JsonObject seed;
    /** uid -> the uids the user follows */
    private final Map<String, Set<String>> following = new HashMap<>();
    /** uid -> the uids the user blocked */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    /** uid -> (other uid -> remark) */
    private final Map<String, Map<String, String>> remarks = new HashMap<>();
    /** uid -> (visitor uid -> {times, updateTime, seq}), the latest visit last */
    private final Map<String, LinkedHashMap<String, JsonObject>> visits = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int visitSeq = 1;

    private UserDetailEndpoints(Server server, Backend backend) {
        this.server = server;
        this.backend = backend;
        this.seed = backend.seed("detail");
        for (JsonElement f : seed.getAsJsonArray("follows")) {
            following(f.getAsJsonArray().get(0).getAsString()).add(f.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement b : seed.getAsJsonArray("blocks")) {
            blocked(b.getAsJsonArray().get(0).getAsString()).add(b.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement v : seed.getAsJsonArray("visits")) {
            JsonObject visit = v.getAsJsonObject();
            visit(text(visit, "target"), text(visit, "visitor"), visit.get("times").getAsInt(), text(visit, "time"));
        }
    }

    static UserDetailEndpoints register(Server server, Backend backend) {
        UserDetailEndpoints e = new UserDetailEndpoints(server, backend);
        server.on("GET", "/home/userInfo", e::userInfo);
        server.on("POST", "/follow", e::follow);
        server.on("GET", "/follow/list", e::followList);
        server.on("POST", "/user/blacklistAdd", e::blacklistAdd);
        server.on("POST", "/user/blacklistRemove", e::blacklistRemove);
        server.on("POST", "/user/setUserRemark", e::setRemark);
        server.on("POST", "/app/report", e::report);
        server.on("GET", "/visitor", e::visitors);
        server.on("GET", "/feed/recommendUserList", e::recommendUsers);
        return e;
    }

    /** The profile of targetUid (or ttno); a visit when it is another user's. */
    Object userInfo(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject user = request.param("targetUid") != null ? backend.userByUid(request.param("targetUid")) : byTtno(request.param("ttno"));
            if (user == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            String me = text(viewer, "uid"), uid = text(user, "uid");
            if (!me.equals(uid)) visit(uid, me, 1, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonObject profile = seed.getAsJsonObject("profiles").getAsJsonObject(uid);
            JsonObject out = new JsonObject();
            out.addProperty("uid", uid);
            out.addProperty("ttno", text(user, "ttno"));
            out.addProperty("nickname", text(user, "nickname"));
            out.addProperty("avatar", text(user, "avatar"));
            out.addProperty("avatarBig", text(user, "avatarBig"));
            out.addProperty("avatarStatus", user.get("avatarStatus").getAsInt());
            out.addProperty("idCardState", user.get("idCardState").getAsInt());
            out.addProperty("sex", user.get("sex").getAsInt());
            out.addProperty("age", user.get("age").getAsInt());
            out.addProperty("sign", text(user, "sign"));
            out.addProperty("isVip", user.get("isVip").getAsBoolean());
            out.addProperty("isSelf", me.equals(uid) ? 1 : 0);
            out.addProperty("followStatus", following(me).contains(uid) ? 1 : 0);
            out.addProperty("inMyBlackList", blocked(me).contains(uid) ? 1 : 0);
            out.addProperty("remark", remarks(me).get(uid));
            out.add("baseinfo", baseInfo(user));
            String video = profile == null ? "" : text(profile, "bgVideo");
            out.addProperty("bgVideo", video.isEmpty() ? "" : server.url() + video);
            out.addProperty("bgVideoImage", video.isEmpty() ? "" : server.url() + text(profile, "bgVideoImage"));
            JsonArray photos = new JsonArray();
            for (JsonElement p : list(profile, "photos")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("photoBig", server.url() + p.getAsString());
                photos.add(photo);
            }
            out.add("userPhotos", photos);
            out.add("bodyPartSatisfied", list(profile, "bodyPartSatisfied"));
            out.add("bodyPartExpected", list(profile, "bodyPartExpected"));
            out.addProperty("videoCallSwitch", profile != null && profile.has("videoCallSwitch") ? profile.get("videoCallSwitch").getAsInt() : 1);
            out.addProperty("voiceCallSwitch", profile != null && profile.has("voiceCallSwitch") ? profile.get("voiceCallSwitch").getAsInt() : 1);
            for (String empty : new String[] {"audio", "bgImage", "nobilityLevelIcon", "goddessLevelIcon", "videoCallPrice", "voiceCallPrice",
                    "videoCardDesc", "sharePic", "shareTitle", "shareUrl", "sharedSubtitle"}) {
                out.addProperty(empty, "");
            }
            out.addProperty("audioLength", 0);
            out.addProperty("feedNum", 0);
            out.addProperty("isGreet", 0);
            out.add("decoration", JsonNull.INSTANCE);
            return out;
        }
    }

    /** isFollowed 1 follows touid, 0 cancels; a user who blocked the follower can't be followed. */
    Object follow(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            String uid = other(request, "touid", me);
            if ("0".equals(request.param("isFollowed"))) {
                following(me).remove(uid);
            } else {
                if (blocked(uid).contains(me)) throw new Failure(Backend.BAD_REQUEST, "对方已将你拉黑，无法关注");
                following(me).add(uid);
            }
            return new JsonObject();
        }
    }

    /** type 1: the users followed, 2: the fans, 3: the friends. */
    Object followList(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            String type = request.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : backend.users()) {
                String uid = text(user, "uid");
                if (!listed(me, uid, type)) continue;
                if (Integer.parseInt(uid) <= intParam(request, "lastId")) continue;
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("avatar", text(user, "avatar"));
                row.addProperty("age", user.get("age").getAsInt());
                row.addProperty("sex", user.get("sex").getAsInt());
                row.addProperty("isFollowed", following(me).contains(uid) ? 1 : 0);
                row.addProperty("isVip", user.get("isVip").getAsBoolean());
                row.add("decoration", JsonNull.INSTANCE);
                rows.add(row);
            }
            return page(rows, "uid");
        }
    }

    /** How many users the list of the type (1 follows, 2 fans, 3 friends) holds for the user. */
    int count(String me, String type) {
        int n = 0;
        for (JsonObject user : backend.users()) if (listed(me, text(user, "uid"), type)) n++;
        return n;
    }

    private boolean listed(String me, String uid, String type) {
        boolean followed = following(me).contains(uid), fan = following(uid).contains(me);
        return "1".equals(type) ? followed : "2".equals(type) ? fan : followed && fan;
    }

    Object blacklistAdd(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            blocked(me).add(other(request, "uid", me));
            return new JsonObject();
        }
    }

    Object blacklistRemove(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            blocked(me).remove(other(request, "uid", me));
            return new JsonObject();
        }
    }

    /** An empty remark clears it; showName is what the user is shown as now. */
    Object setRemark(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            String uid = other(request, "targetUid", me);
            String remark = request.param("remark") == null ? "" : request.param("remark").trim();
            if (remark.isEmpty()) remarks(me).remove(uid); else remarks(me).put(uid, remark);
            JsonObject out = new JsonObject();
            out.addProperty("showName", remark.isEmpty() ? text(backend.userByUid(uid), "nickname") : remark);
            return out;
        }
    }

    /** Keeps the report; a report names its target. */
    Object report(Request request) throws Failure {
        synchronized (backend) {
            String me = text(backend.loggedIn(request), "uid");
            other(request, "targetUid", null);
            JsonObject report = request.body == null ? new JsonObject() : request.body.deepCopy();
            report.addProperty("reporter", me);
            reports.add(report);
            System.out.println("[server] report by " + me + ": " + report);
            return new JsonObject();
        }
    }

    /** Who visited the user, the latest first; vip is whether the user is VIP. */
    Object visitors(Request request) throws Failure {
        synchronized (backend) {
            JsonObject me = backend.loggedIn(request);
            int lastId = intParam(request, "lastId");
            List<JsonObject> rows = new ArrayList<>();
            List<Map.Entry<String, JsonObject>> entries = new ArrayList<>(visits(text(me, "uid")).entrySet());
            for (int i = entries.size() - 1; i >= 0; i--) {
                JsonObject visit = entries.get(i).getValue();
                if (lastId > 0 && visit.get("seq").getAsInt() >= lastId) continue;
                JsonObject user = backend.userByUid(entries.get(i).getKey());
                JsonObject row = new JsonObject();
                row.addProperty("userId", text(user, "uid"));
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("avatar", text(user, "avatar"));
                row.addProperty("age", String.valueOf(user.get("age").getAsInt()));
                row.addProperty("sex", user.get("sex").getAsInt());
                row.addProperty("profile", text(user, "sign"));
                row.addProperty("times", visit.get("times").getAsInt());
                row.addProperty("updateTime", text(visit, "updateTime"));
                row.addProperty("isVip", user.get("isVip").getAsBoolean());
                row.addProperty("seq", visit.get("seq").getAsInt());
                rows.add(row);
            }
            JsonObject out = page(rows, "seq");
            out.addProperty("vip", me.get("isVip").getAsBoolean());
            return out;
        }
    }

    /** Users of the other sex whom the user does not follow yet. */
    Object recommendUsers(Request request) throws Failure {
        synchronized (backend) {
            JsonObject me = backend.loggedIn(request);
            JsonArray list = new JsonArray();
            for (JsonObject user : backend.users()) {
                String uid = text(user, "uid");
                if (user == me || user.get("sex").getAsInt() == me.get("sex").getAsInt() || following(text(me, "uid")).contains(uid)) continue;
                if (list.size() == seed.get("pageSize").getAsInt()) break;
                JsonObject row = new JsonObject();
                row.addProperty("userId", uid);
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("avatar", text(user, "avatar"));
                row.addProperty("sex", user.get("sex").getAsInt());
                row.addProperty("age", user.get("age").getAsInt());
                row.add("decoration", JsonNull.INSTANCE);
                row.addProperty("recommendTitle", text(user, "nowCity").equals(text(me, "nowCity")) ? "同城" : "");
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        }
    }

    private JsonObject page(List<JsonObject> rows, String idField) {
        int size = seed.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < size; i++) list.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("lastId", rows.size() > size ? rows.get(size - 1).get(idField).getAsInt() : 0);
        return out;
    }

    private void visit(String uid, String visitor, int times, String time) {
        JsonObject visit = visits(uid).remove(visitor);
        if (visit == null) {
            visit = new JsonObject();
            visit.addProperty("times", 0);
        }
        visit.addProperty("times", visit.get("times").getAsInt() + times);
        visit.addProperty("updateTime", time);
        visit.addProperty("seq", visitSeq++);
        visits(uid).put(visitor, visit);
    }

    private JsonArray baseInfo(JsonObject user) {
        JsonArray out = new JsonArray();
        String[][] lines = {{"年龄", user.get("age").getAsInt() > 0 ? user.get("age").getAsInt() + "岁" : ""},
                {"身高", text(user, "height").isEmpty() ? "" : text(user, "height") + "cm"},
                {"现居", (text(user, "nowProvince") + " " + text(user, "nowCity")).trim()},
                {"职业", text(user, "career")}};
        for (String[] line : lines) {
            if (line[1].isEmpty()) continue;
            JsonObject info = new JsonObject();
            info.addProperty("title", line[0]);
            info.addProperty("info", line[1]);
            out.add(info);
        }
        return out;
    }

    /** The other user the parameter names: one that exists and is not the user (me null: any). */
    private String other(Request request, String name, String me) throws Failure {
        String uid = request.param(name);
        if (uid == null || backend.userByUid(uid) == null || uid.equals(me)) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
        return uid;
    }

    private JsonObject byTtno(String ttno) {
        for (JsonObject u : backend.users()) if (text(u, "ttno").equals(ttno)) return u;
        return null;
    }

    private Set<String> following(String uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<String> blocked(String uid) {
        return blocked.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Map<String, String> remarks(String uid) {
        return remarks.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private LinkedHashMap<String, JsonObject> visits(String uid) {
        return visits.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static JsonArray list(JsonObject o, String name) {
        return o != null && o.has(name) ? o.getAsJsonArray(name).deepCopy() : new JsonArray();
    }


}
