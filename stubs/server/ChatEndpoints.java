// Stand-in for the backend's one-to-one chat endpoints (not here): chat info, banners, common words, reports, the call check.
package server;

import static server.Backend.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "chat": the chat page's banners (by location), the men's daily expressions and the income
 * rules. Per user: the peers a daily expression or common word went to (once a chat), the common
 * words (at most three; a new or edited one is in review, state 1, until Server.approveCommonWords, a test's call
 * standing for the review, turns them to 3) and the reports made.
 */
final class ChatEndpoints {
    private static final int IN_REVIEW = 1;
    private static final int APPROVED = 3;
    private static final int MAX_COMMON_WORDS = 3;

    private final Backend backend;
    private final JsonObject seed;
    private final Map<String, Set<String>> greeted = new HashMap<>();
    private final Map<String, JsonArray> commonWords = new HashMap<>();
    private final Map<String, JsonArray> reports = new HashMap<>();
    private int nextWordId = 1;

    private ChatEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("chat");
    }

    static ChatEndpoints register(Server server, Backend backend) {
        ChatEndpoints e = new ChatEndpoints(backend);
        server.on("GET", "/chat/info", e::chatInfo);
        server.on("GET", "/home/getBannerList", e::banners);
        server.on("GET", "/commonWords", e::commonWords);
        server.on("POST", "/commonWords/create", e::createCommonWords);
        server.on("POST", "/commonWords/send", e::sendCommonWords);
        server.on("POST", "/app/easyReport", e::easyReport);
        return e;
    }

    /** The peer (targetUid) as the chat page shows it, with what lies between the two users. */
    Object chatInfo(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            String target = request.param("targetUid");
            JsonObject peer = target == null ? null : backend.userByUid(target);
            if (peer == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            JsonObject out = new JsonObject();
            out.addProperty("uid", target);
            out.add("nickname", peer.get("nickname"));
            out.add("avatar", peer.get("avatar"));
            out.add("sign", peer.get("sign"));
            out.addProperty("subDetailInfo", peer.get("age").getAsInt() + "岁");
            out.addProperty("remark", backend.userDetail.remarks(uid).get(target));
            out.addProperty("meBlackTargetUser", backend.userDetail.blocked(uid).contains(target) ? 1 : 0);
            out.addProperty("targetUserBlackMe", backend.userDetail.blocked(target).contains(uid) ? 1 : 0);
            out.addProperty("isAllowChat", 1);
            out.addProperty("isEnableVideoCall", 1);
            out.addProperty("isEnableVoiceCall", 1);
            for (String zero : new String[]{"messageChargePrice", "voiceCallPrice", "realVerify", "avatarVerify", "recommendIconType", "heartBeatStatus"}) {
                out.addProperty(zero, 0);
            }
            out.addProperty("hasSendChatDailyExpression", of(greeted, uid).contains(target) ? 1 : 0);
            out.add("manChatDailyExpression", seed.get("dailyExpressions").deepCopy());
            out.add("commonWords", words(uid).deepCopy());
            out.add("imIncomeRuleList", seed.get("incomeRules").deepCopy());
            return out;
        }
    }

    Object banners(Request request) {
        JsonElement list = seed.getAsJsonObject("banners").get(String.valueOf(request.param("location")));
        JsonObject out = new JsonObject();
        out.add("list", list == null ? new JsonArray() : list.deepCopy());
        return out;
    }

    Object commonWords(Request request) throws Failure {
        synchronized (backend) {
            JsonObject out = new JsonObject();
            out.add("list", words(uid(backend.loggedIn(request))).deepCopy());
            return out;
        }
    }

    /** A new common word (no id) or an edit of one (its id): either waits for review. */
    Object createCommonWords(Request request) throws Failure {
        synchronized (backend) {
            JsonArray words = words(uid(backend.loggedIn(request)));
            JsonObject word = null;
            String id = request.param("id");
            for (JsonElement e : words) {
                if (id != null && e.getAsJsonObject().get("id").getAsString().equals(id)) word = e.getAsJsonObject();
            }
            if (word == null) {
                if (words.size() >= MAX_COMMON_WORDS) throw new Failure(Backend.BAD_REQUEST, "常用语最多" + MAX_COMMON_WORDS + "条");
                word = new JsonObject();
                word.addProperty("id", nextWordId++);
                words.add(word);
            }
            for (String key : new String[]{"text", "image", "audio", "size", "duration"}) {
                JsonElement value = request.body == null ? null : request.body.get(key);
                if (value != null) word.add(key, value.deepCopy());
            }
            word.addProperty("state", IN_REVIEW);
            return new JsonObject();
        }
    }

    /**
     * An approved common word goes to the peer, once a chat, as a daily expression: sent over IM on the user's behalf,
     * its text, picture and voice (objects of the bucket) each a message.
     */
    Object sendCommonWords(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            String id = request.param("id"), to = String.valueOf(request.param("toUserId"));
            JsonObject word = null;
            for (JsonElement e : words(uid)) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("id").getAsString().equals(id) && w.get("state").getAsInt() == APPROVED) word = w;
            }
            if (word == null) throw new Failure(Backend.BAD_REQUEST, "常用语未通过审核");
            if (backend.userByUid(to) == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            if (!of(greeted, uid).add(to)) throw new Failure(Backend.BAD_REQUEST, "今天已经发过了");
            V2TIMMessageManager im = V2TIMManager.getMessageManager();
            if (!text(word, "text").isEmpty()) V2TIMManager.sendOnBehalf(uid, to, im.createTextMessage(text(word, "text")));
            if (!text(word, "image").isEmpty()) V2TIMManager.sendOnBehalf(uid, to, im.createImageMessage(backend.objectUrl(text(word, "image"))));
            if (!text(word, "audio").isEmpty()) {
                int duration = word.has("duration") ? word.get("duration").getAsInt() : 0;
                V2TIMManager.sendOnBehalf(uid, to, im.createSoundMessage(backend.objectUrl(text(word, "audio")), duration));
            }
            return new JsonObject();
        }
    }

    /** A report (id: what is reported, sourceType: its kind), kept for the review. */
    Object easyReport(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            reports.computeIfAbsent(uid, k -> new JsonArray()).add(request.body == null ? new JsonObject() : request.body.deepCopy());
            return new JsonObject();
        }
    }

    /** The review of the user's common words: all in review are approved. */
    void approveCommonWords(String uid) {
        synchronized (backend) {
            for (JsonElement e : words(uid)) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("state").getAsInt() == IN_REVIEW) w.addProperty("state", APPROVED);
            }
        }
    }

    JsonArray reportsOf(String uid) {
        synchronized (backend) {
            return reports.getOrDefault(uid, new JsonArray()).deepCopy();
        }
    }

    private JsonArray words(String uid) {
        return commonWords.computeIfAbsent(uid, k -> new JsonArray());
    }

    private static Set<String> of(Map<String, Set<String>> map, String uid) {
        return map.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
