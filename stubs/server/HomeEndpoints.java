// Stand-in for the backend's home page endpoints (not here): what the home page loads on entering, the daily
// check-in and the men's fast match; it starts the socket stand-in (HomeSocket) that pushes to the app.
package server;

import static server.Backend.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "home": the seven days' check-in rewards and texts, rewards waiting for a user (handed out
 * once). A check-in continues the streak when the last one was yesterday;
 * after seven days a new week starts. A man who opens the fast match is offered the women who take its calls, in uid
 * order (socket 1008), one at a time: refusing one (restartManSwitch) offers the next.
 */
final class HomeEndpoints {
    private final Backend backend;
    private final JsonObject seed;
    private final Map<String, LocalDate> lastCheckin = new HashMap<>();
    private final Map<String, Integer> streak = new HashMap<>();
    private final Set<String> videoCardReceived = new HashSet<>();
    /** The man's match type while his switch is on (the push's 1 video / 2 voice). */
    private final Map<String, Integer> matchType = new HashMap<>();
    private final Map<String, Set<String>> offered = new HashMap<>();
    /** fastMatchLogId -> {man, woman} */
    private final Map<Integer, String[]> matchLogs = new HashMap<>();
    private int nextLogId = 1;

    private HomeEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("home");
    }

    static void register(Server server, Backend backend) {
        HomeEndpoints e = new HomeEndpoints(backend);
        server.on("GET", "/user/quit/info", e::quitInfo);
        server.on("GET", "/home/getRewardList", e::rewardList);
        server.on("GET", "/backpack/videoCard/receive", e::receiveVideoCard);
        server.on("GET", "/checkin/info", e::checkinInfo);
        server.on("GET", "/checkin/exec", e::checkin);
        server.on("POST", "/fastMatch/manSwitch", e::manSwitch);
        server.on("POST", "/fastMatch/restartManSwitch", e::restartManSwitch);
        try {
            HomeSocket.start(backend, server.port() == Server.DEFAULT_PORT);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Why the user's verification failed: no verification fails here, so there is no reason to give. */
    Object quitInfo(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            return new JsonObject();
        }
    }

    /** The rewards waiting for the user, handed out once. */
    Object rewardList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject rewards = seed.getAsJsonObject("rewards");
            JsonElement mine = rewards.remove(uid(backend.loggedIn(request)));
            return mine == null ? new JsonArray() : mine;
        }
    }

    /** The free video card goes to the backpack once; count is how many this call handed over. */
    Object receiveVideoCard(Request request) throws Failure {
        synchronized (backend) {
            JsonObject out = new JsonObject();
            out.addProperty("count", videoCardReceived.add(uid(backend.loggedIn(request))) ? 1 : 0);
            return out;
        }
    }

    /** The week's seven days: the days of the current streak are checked in (isCheckIn 1), the others not (0). */
    Object checkinInfo(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            LocalDate today = LocalDate.now();
            LocalDate last = lastCheckin.get(uid);
            boolean signedToday = today.equals(last);
            int days = signedToday || today.minusDays(1).equals(last) ? streak.get(uid) : 0;
            int signedThisWeek = signedToday && days % 7 == 0 ? 7 : days % 7;
            JsonArray rewards = seed.getAsJsonArray("checkinRewards");
            JsonArray list = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) {
                JsonObject day = new JsonObject();
                day.addProperty("num", rewards.get(i).getAsInt());
                day.addProperty("text", "第" + (i + 1) + "天");
                day.addProperty("isCheckIn", i < signedThisWeek ? 1 : 0);
                list.add(day);
            }
            JsonObject out = new JsonObject();
            out.addProperty("todaySignIn", signedToday ? 1 : 0);
            out.addProperty("continuingTimes", days);
            out.add("signInList", list);
            out.addProperty("desc", "已连续签到" + days + "天");
            out.addProperty("activityDesc", seed.get("checkinActivity").getAsString());
            return out;
        }
    }

    /** Checks the user in for today (once a day) with that day's reward. */
    Object checkin(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            LocalDate today = LocalDate.now();
            LocalDate last = lastCheckin.get(uid);
            if (today.equals(last)) throw new Failure(Backend.BAD_REQUEST, "今日已签到");
            int days = today.minusDays(1).equals(last) ? streak.get(uid) + 1 : 1;
            lastCheckin.put(uid, today);
            streak.put(uid, days);
            int reward = seed.getAsJsonArray("checkinRewards").get((days - 1) % 7).getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("title", "签到成功");
            out.addProperty("subTitle", "获得" + reward + "钻石");
            out.addProperty("bottomTitle", seed.get("checkinMore").getAsString());
            return out;
        }
    }

    /** manSwitch 1 opens the match (fastMatchType: the menu's 2 video / 3 voice) and offers a woman; 0 closes it. */
    Object manSwitch(Request request) throws Failure {
        synchronized (backend) {
            JsonObject man = backend.loggedIn(request);
            String uid = uid(man);
            boolean on = "1".equals(request.param("manSwitch"));
            if (on) {
                matchType.put(uid, "3".equals(request.param("fastMatchType")) ? 2 : 1);
                offered.put(uid, new HashSet<>());
                offerNext(uid);
            } else {
                matchType.remove(uid);
            }
            JsonObject out = new JsonObject();
            out.addProperty("isMatching", on);
            return out;
        }
    }

    /** The man turned the offer down: the match goes on with the next woman. */
    Object restartManSwitch(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            String id = request.param("fastMatchLogId");
            String[] log = id == null ? null : matchLogs.get(Integer.parseInt(id));
            if (log == null || !log[0].equals(uid)) throw new Failure(Backend.BAD_REQUEST, "匹配记录不存在");
            if (matchType.containsKey(uid)) offerNext(uid);
            return null;
        }
    }

    /**
     * Pushes the next woman not yet offered who takes calls of the match's type, at her price for it (the call's type:
     * "2" video, "1" voice), as the call charges it (socket 1008); none left, nothing is pushed.
     */
    private void offerNext(String manUid) {
        int type = matchType.get(manUid);
        JsonObject woman = null;
        Integer price = null;
        for (JsonObject u : backend.users()) {
            if (u.get("sex").getAsInt() != 2 || offered.get(manUid).contains(uid(u))) continue;
            price = backend.calls.price(backend.userByUid(manUid), u, type == 1 ? "2" : "1");
            if (price != null) {
                woman = u;
                break;
            }
        }
        if (woman == null) return;
        offered.get(manUid).add(uid(woman));
        int logId = nextLogId++;
        matchLogs.put(logId, new String[] {manUid, uid(woman)});
        JsonObject offer = new JsonObject();
        offer.addProperty("fastMatchType", type);
        offer.addProperty("fastMatchLogId", logId);
        offer.addProperty("userId", uid(woman));
        offer.add("avatar", woman.get("avatar"));
        offer.add("nickname", woman.get("nickname"));
        offer.addProperty("extInfo", woman.get("age").getAsInt() + "岁 · " + text(woman, "nowCity"));
        offer.addProperty("price", price + "钻石/分钟");
        HomeSocket.push(manUid, 1008, offer);
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

}
