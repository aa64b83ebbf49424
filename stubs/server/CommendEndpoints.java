// Stand-in for the backend's home endpoints (not here): the recommend tab (home info, city info, user lists), greetings and the entertainment lists.
package server;

import static server.Backend.text;
import static server.Backend.intParam;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Lists page by uid: a page holds up to pageSize users after lastId (the last uid of the previous
 * page; 0 for the first), and its lastId is 0 when nothing follows. A user is greeted once (the backend keeps the
 * greetings).
 */
final class CommendEndpoints {
    private final Backend backend;
    private final JsonObject seed;

    private CommendEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("commend");
    }

    static void register(Server server, Backend backend) {
        CommendEndpoints e = new CommendEndpoints(backend);
        server.on("GET", "/home/getHomeInfo", e::homeInfo);
        server.on("GET", "/home/getCityInfo", e::cityInfo);
        server.on("GET", "/home/userList", e::userList);
        server.on("POST", "/gift/greet", e::greet);
        server.on("POST", "/gift/batchGreet", e::batchGreet);
        server.on("GET", "/entertainment/table", e::entertainmentTable);
        server.on("GET", "/entertainment/list", e::entertainmentList);
        server.on("GET", "/entertainment/info", e::entertainmentInfo);
    }

    /** The menu; the edit-reward tips while the user has no avatar; the diamond task for men. */
    Object homeInfo(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject out = new JsonObject();
            // Check-in state belongs to the sign-in endpoints; here every day starts unsigned.
            out.addProperty("todayIsSignIn", 1);
            out.add("recommendModule", seed.get("recommendModule").deepCopy());
            if (text(user, "avatar").isEmpty()) {
                JsonObject reward = seed.getAsJsonObject("editReward");
                out.addProperty("userInfoRewardTitle", reward.get("title").getAsString());
                out.addProperty("userInfoRewardText", reward.get("text").getAsString());
            }
            boolean male = user.get("sex").getAsInt() == 1;
            out.addProperty("isShowTaskDiamond", male ? 1 : 0);
            int greeted = greeted(user).size();
            int total = seed.getAsJsonObject("taskDiamond").get("total").getAsInt();
            out.addProperty("taskDiamond", greeted + "/" + total);
            out.addProperty("taskDiamondRadio", Math.min(100, greeted * 100 / total));
            return out;
        }
    }

    /** Asks for the hometown while the user has not set one. */
    Object cityInfo(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject out = new JsonObject();
            out.addProperty("isShowHometownDialog", text(user, "homeCity").isEmpty() ? 1 : 0);
            return out;
        }
    }

    /**
     * type 1: recommended users (the other sex); type 0: those of them in the user's city. The first page of type 1
     * carries the banners, and after its users the cell of the note offered to the user (NoteEndpoints), if any.
     */
    Object userList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            int type = intParam(request, "type");
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonObject other : backend.users()) {
                if (other == user || sex(other) == sex(user) && sex(user) != 0) continue;
                if (type == 0 && !text(other, "nowCity").equals(text(user, "nowCity"))) continue;
                candidates.add(other);
            }
            int lastId = intParam(request, "lastId");
            JsonObject page = page(candidates, lastId, other -> listUser(user, other));
            JsonObject note = type == 1 && lastId == 0 ? backend.notes.offered(user, 0) : null;
            if (note != null) {
                note.addProperty("isPaperTape", 1);
                page.getAsJsonArray("list").add(note);
            }
            if (type == 1 && lastId == 0) page.add("bannerList", seed.get("bannerList").deepCopy());
            return page;
        }
    }

    /** One greeting; a user already greeted is refused. */
    Object greet(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String target = request.param("touid");
            if (target == null || backend.userByUid(target) == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            if (!greeted(user).add(target)) throw new Failure(Backend.BAD_REQUEST, "你已经和Ta打过招呼了");
            JsonObject out = new JsonObject();
            out.addProperty("gift", seed.get("greetGift").getAsString());
            return out;
        }
    }

    /** Greets every user in userCodes that is not greeted yet. */
    Object batchGreet(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonArray codes = request.body == null ? null : request.body.getAsJsonArray("userCodes");
            if (codes == null || codes.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "缺少参数 userCodes");
            for (JsonElement code : codes) {
                if (backend.userByUid(code.getAsString()) != null) greeted(user).add(code.getAsString());
            }
            return new JsonObject();
        }
    }

    Object entertainmentTable(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonObject out = new JsonObject();
            out.add("table", seed.get("entertainmentTable").deepCopy());
            return out;
        }
    }

    /** The hosts who take calls of the type, other than the user. */
    Object entertainmentList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            int type = intParam(request, "type");
            List<JsonObject> hosts = new ArrayList<>();
            for (JsonObject other : backend.users()) {
                JsonObject host = host(text(other, "uid"));
                if (other == user || host == null || !host.getAsJsonArray("types").contains(new JsonPrimitive(type))) continue;
                hosts.add(other);
            }
            return page(hosts, intParam(request, "lastId"), other -> entertainmentUser(other, type));
        }
    }

    Object entertainmentInfo(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            String target = request.param("targetUserId");
            JsonObject other = target == null ? null : backend.userByUid(target);
            JsonObject host = target == null ? null : host(target);
            if (other == null || host == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            JsonObject out = new JsonObject();
            out.add("info", entertainmentUser(other, host.getAsJsonArray("types").get(0).getAsInt()));
            return out;
        }
    }

    private interface Row {
        JsonObject of(JsonObject user);
    }

    private JsonObject page(List<JsonObject> users, int lastId, Row row) {
        int size = seed.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        int last = 0;
        boolean more = false;
        for (JsonObject other : users) {
            int uid = Integer.parseInt(text(other, "uid"));
            if (uid <= lastId) continue;
            if (list.size() == size) {
                more = true;
                break;
            }
            list.add(row.of(other));
            last = uid;
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("lastId", more ? last : 0);
        return out;
    }

    private JsonObject listUser(JsonObject viewer, JsonObject other) {
        JsonObject out = new JsonObject();
        String uid = text(other, "uid");
        out.addProperty("userId", uid);
        out.addProperty("nickname", text(other, "nickname"));
        out.addProperty("avatar", text(other, "avatar"));
        out.addProperty("sex", sex(other));
        out.addProperty("sign", text(other, "sign"));
        List<String> tags = new ArrayList<>();
        if (other.get("age").getAsInt() > 0) tags.add(other.get("age").getAsInt() + "岁");
        if (!text(other, "height").isEmpty()) tags.add(text(other, "height") + "cm");
        if (!text(other, "nowCity").isEmpty()) tags.add(text(other, "nowCity"));
        out.addProperty("info", String.join(" | ", tags));
        out.addProperty("isActive", backend.online(uid) ? 1 : 0);
        out.addProperty("isVip", other.get("isVip").getAsBoolean() ? 1 : 0);
        out.addProperty("avatarVerify", other.get("avatarStatus").getAsInt() == 1 ? 1 : 0);
        out.addProperty("isGreet", greeted(viewer).contains(uid) ? 1 : 0);
        return out;
    }

    private JsonObject entertainmentUser(JsonObject other, int type) {
        String uid = text(other, "uid");
        JsonObject host = host(uid);
        JsonObject out = new JsonObject();
        out.addProperty("userId", uid);
        out.addProperty("nickname", text(other, "nickname"));
        out.addProperty("avatar", text(other, "avatar"));
        out.addProperty("isOnline", backend.online(uid) ? 1 : 0);
        out.addProperty("isRealName", other.get("idCardState").getAsInt() == 1);
        out.addProperty("isRealPerson", other.get("avatarStatus").getAsInt() == 1 ? 1 : 0);
        out.addProperty("price", host.get("price").getAsString());
        out.addProperty("profile", host.get("profile").getAsString());
        out.addProperty("type", type);
        out.add("videoCardDesc", host.get("videoCardDesc"));
        out.addProperty("faceScore", 0);
        out.add("bgVideo", other.get("bgVideo"));
        out.addProperty("enableCall", 1);
        out.add("decoration", JsonNull.INSTANCE);
        return out;
    }

    private JsonObject host(String uid) {
        for (JsonElement h : seed.getAsJsonArray("hosts")) {
            if (h.getAsJsonObject().get("uid").getAsString().equals(uid)) return h.getAsJsonObject();
        }
        return null;
    }

    private Set<String> greeted(JsonObject user) {
        return backend.greeted(text(user, "uid"));
    }

    private static int sex(JsonObject user) {
        return user.get("sex").getAsInt();
    }


}
