// Stand-in for the backend's feed endpoints (not here): the channels, moments with their praise and comments, topics,
// love stories and their blessings, hot topics and their heat.
package server;

import static server.Backend.text;
import static server.Backend.intParam;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
 * Seeded from seed.json "feed". Lists run newest first and page by lastId: a page holds up to pageSize items with a
 * smaller id than lastId (0 for the first), and its lastId is 0 when nothing follows. A moment is seen by everyone
 * while isAllowOtherSee is 1, else only by its author. Channel 1 (recommend) lists every moment the viewer may see,
 * its first page with the banner, a love story and the hot topics between them; channel 2 (same city) the moments of
 * others in the viewer's city. Praise, comments, blessings and heat are kept per user; a love is blessed and a hot
 * topic heated once by each. Praise by others counts as unread for the author (/feed/praiseNewNum).
 */
final class FeedEndpoints {
    private final Backend backend;
    private final JsonObject seed;
    private final int pageSize;
    private final List<JsonObject> moments = new ArrayList<>();
    private final Map<Integer, Set<String>> praise = new HashMap<>();
    private final Map<String, Integer> unreadPraise = new HashMap<>();
    /** {id, feedId, uid, parentId (0: on the moment), toUid, content} */
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, Set<String>> blessed = new HashMap<>();
    private final Map<Integer, Set<String>> heated = new HashMap<>();
    private int nextCommentId = 1;

    private FeedEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("feed");
        this.pageSize = seed.get("pageSize").getAsInt();
        for (JsonElement m : seed.getAsJsonArray("moments")) moments.add(m.getAsJsonObject().deepCopy());
        for (JsonElement c : seed.getAsJsonArray("comments")) comments.add(c.getAsJsonObject().deepCopy());
        for (JsonObject c : comments) nextCommentId = Math.max(nextCommentId, intOf(c, "id") + 1);
    }

    static void register(Server server, Backend backend) {
        FeedEndpoints e = new FeedEndpoints(backend);
        server.on("GET", "/feed/table", e::table);
        server.on("GET", "/feed/topics", e::topics);
        server.on("GET", "/feed/topicInfo", e::topicInfo);
        server.on("GET", "/feed/listNew", e::listNew);
        server.on("GET", "/feed/info", e::info);
        server.on("GET", "/feed/mylist", e::myList);
        server.on("POST", "/feed/praise", e::praise);
        server.on("GET", "/feed/praiseNewNum", e::praiseNewNum);
        server.on("GET", "/feed/commentlist", e::commentList);
        server.on("POST", "/feed/comment", e::comment);
        server.on("POST", "/feed/commentdelete", e::deleteComment);
        server.on("POST", "/feed/delete", e::delete);
        server.on("POST", "/feed/updateFeedSee", e::updateSee);
        server.on("GET", "/feed/loveList", e::loveList);
        server.on("POST", "/feed/loveBless", e::loveBless);
        server.on("POST", "/feed/hotBless", e::hotBless);
    }

    Object table(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonObject out = new JsonObject();
            out.add("table", seed.get("table").deepCopy());
            return out;
        }
    }

    Object topics(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonArray out = new JsonArray();
            for (JsonElement t : seed.getAsJsonArray("topics")) out.add(topic(t.getAsJsonObject()));
            return out;
        }
    }

    Object topicInfo(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            return topic(find(seed.getAsJsonArray("topics"), "id", intParam(request, "feedTopicId"), "话题不存在"));
        }
    }

    /** A channel's page (type), or a topic's (feedTopicId). */
    Object listNew(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            int type = intParam(request, "type");
            int topicId = intParam(request, "feedTopicId");
            int lastId = intParam(request, "lastId");
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject m : newestFirst()) {
                if (!visible(viewer, m)) continue;
                if (topicId != 0 && intOf(m, "topicId") != topicId) continue;
                if (topicId == 0 && type == 2 && (m.get("uid").getAsString().equals(uid(viewer))
                        || !text(author(m), "nowCity").equals(text(viewer, "nowCity")))) continue;
                shown.add(m);
            }
            JsonObject page = page(shown, lastId, m -> row(1, "feed", moment(viewer, m)));
            if (topicId == 0 && type == 1 && lastId == 0) mixIn(viewer, page.getAsJsonArray("list"));
            return page;
        }
    }

    /** The recommend channel's first page: the banner first, a love story and the hot topics between the moments. */
    private void mixIn(JsonObject viewer, JsonArray rows) {
        JsonArray mixed = new JsonArray();
        JsonObject banner = new JsonObject();
        banner.addProperty("type", 3);
        banner.add("bannerList", seed.get("banners").deepCopy());
        mixed.add(banner);
        List<JsonObject> extra = new ArrayList<>();
        extra.add(row(2, "love", love(viewer, seed.getAsJsonArray("loves").get(0).getAsJsonObject())));
        for (JsonElement h : seed.getAsJsonArray("hots")) extra.add(row(4, "hot", hot(viewer, h.getAsJsonObject())));
        for (int i = 0; i < rows.size(); i++) {
            mixed.add(rows.get(i));
            if (i < extra.size()) mixed.add(extra.get(i));
        }
        while (rows.size() > 0) rows.remove(0);
        rows.addAll(mixed);
    }

    Object info(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            return moment(viewer, seen(viewer, intParam(request, "id")));
        }
    }

    Object myList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : newestFirst()) if (m.get("uid").getAsString().equals(uid(viewer))) mine.add(m);
            return page(mine, intParam(request, "lastId"), m -> moment(viewer, m));
        }
    }

    /** praiseState 1 praises the moment (commentsId), 0 takes the praise back. */
    Object praise(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject m = seen(viewer, intParam(request, "commentsId"));
            Set<String> by = praisedBy(m);
            if (intParam(request, "praiseState") == 1) {
                if (by.add(uid(viewer)) && !m.get("uid").getAsString().equals(uid(viewer))) {
                    unreadPraise.merge(m.get("uid").getAsString(), 1, Integer::sum);
                }
            } else {
                by.remove(uid(viewer));
            }
            return new JsonObject();
        }
    }

    Object praiseNewNum(Request request) throws Failure {
        synchronized (backend) {
            JsonObject out = new JsonObject();
            out.addProperty("num", unreadPraise.getOrDefault(uid(backend.loggedIn(request)), 0));
            return out;
        }
    }

    /** The moment's comments, each followed by the replies to it. */
    Object commentList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            int feedId = seen(viewer, intParam(request, "id")).get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonObject c : comments) {
                if (intOf(c, "feedId") != feedId || intOf(c, "parentId") != 0) continue;
                out.add(comment(c));
                for (JsonObject r : comments) if (intOf(r, "parentId") == intOf(c, "id")) out.add(comment(r));
            }
            return out;
        }
    }

    /** A comment on the moment (feedId), or a reply to one of its comments (toCommentsId). */
    Object comment(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject m = seen(viewer, intParam(request, "feedId"));
            String content = request.param("content");
            if (content == null || content.isBlank()) throw new Failure(Backend.BAD_REQUEST, "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextCommentId++);
            c.addProperty("feedId", intOf(m, "id"));
            c.addProperty("uid", uid(viewer));
            c.addProperty("parentId", 0);
            c.addProperty("content", content.trim());
            int to = intParam(request, "toCommentsId");
            if (to != 0) {
                JsonObject target = find(comments, "id", to, "评论不存在");
                c.addProperty("parentId", intOf(target, "parentId") == 0 ? to : intOf(target, "parentId"));
                c.add("toUid", target.get("uid"));
            }
            comments.add(c);
            return commentNum(intOf(m, "id"));
        }
    }

    /** The author deletes the comment (commentsId), and with it the replies to it. */
    Object deleteComment(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject c = find(comments, "id", intParam(request, "commentsId"), "评论不存在");
            if (!c.get("uid").getAsString().equals(uid(viewer))) throw new Failure(Backend.BAD_REQUEST, "只能删除自己的评论");
            comments.removeIf(r -> r == c || intOf(r, "parentId") == intOf(c, "id"));
            return commentNum(intOf(c, "feedId"));
        }
    }

    Object delete(Request request) throws Failure {
        synchronized (backend) {
            moments.remove(own(request, intParam(request, "id")));
            return null;
        }
    }

    Object updateSee(Request request) throws Failure {
        synchronized (backend) {
            own(request, intParam(request, "feedId")).addProperty("isAllowOtherSee", intParam(request, "isAllowOtherSee") == 1 ? 1 : 0);
            return null;
        }
    }

    Object loveList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            List<JsonObject> loves = new ArrayList<>();
            for (JsonElement l : seed.getAsJsonArray("loves")) loves.add(0, l.getAsJsonObject());
            JsonObject page = page(loves, intParam(request, "lastId"), l -> love(viewer, l));
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("loveList").entrySet()) page.add(e.getKey(), e.getValue());
            return page;
        }
    }

    /** Blesses the love story (commentsId), once. */
    Object loveBless(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject l = find(seed.getAsJsonArray("loves"), "loveId", intParam(request, "commentsId"), "内容不存在");
            if (!by(blessed, l, "loveId").add(uid(viewer))) throw new Failure(Backend.BAD_REQUEST, "你已经送过祝福了");
            JsonObject out = new JsonObject();
            out.add("loveId", l.get("loveId"));
            out.addProperty("loveHotNum", loveHotNum(l));
            out.addProperty("isBless", 1);
            return out;
        }
    }

    /** Heats the hot topic (commentsId), once. */
    Object hotBless(Request request) throws Failure {
        synchronized (backend) {
            JsonObject viewer = backend.loggedIn(request);
            JsonObject h = find(seed.getAsJsonArray("hots"), "hotId", intParam(request, "commentsId"), "内容不存在");
            if (!by(heated, h, "hotId").add(uid(viewer))) throw new Failure(Backend.BAD_REQUEST, "你已经加过热度了");
            JsonObject out = new JsonObject();
            out.add("hotId", h.get("hotId"));
            out.addProperty("hotCount", hotCount(h));
            out.addProperty("status", 1);
            return out;
        }
    }

    private interface Item {
        JsonObject of(JsonObject item) throws Failure;
    }

    private JsonObject page(List<JsonObject> items, int lastId, Item item) throws Failure {
        JsonArray list = new JsonArray();
        int last = 0;
        boolean more = false;
        for (JsonObject o : items) {
            int id = idOf(o);
            if (lastId != 0 && id >= lastId) continue;
            if (list.size() == pageSize) {
                more = true;
                break;
            }
            list.add(item.of(o));
            last = id;
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("lastId", more ? last : 0);
        return out;
    }

    private static int idOf(JsonObject o) {
        return o.has("loveId") ? intOf(o, "loveId") : intOf(o, "id");
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> out = new ArrayList<>(moments);
        out.sort((a, b) -> intOf(b, "id") - intOf(a, "id"));
        return out;
    }

    private boolean visible(JsonObject viewer, JsonObject m) {
        return intOf(m, "isAllowOtherSee") == 1 || m.get("uid").getAsString().equals(uid(viewer));
    }

    /** The moment as the viewer may see it. */
    private JsonObject seen(JsonObject viewer, int id) throws Failure {
        for (JsonObject m : moments) if (intOf(m, "id") == id && visible(viewer, m)) return m;
        throw new Failure(Backend.BAD_REQUEST, "动态不存在");
    }

    /** The requesting user's own moment. */
    private JsonObject own(Request request, int id) throws Failure {
        JsonObject viewer = backend.loggedIn(request);
        JsonObject m = seen(viewer, id);
        if (!m.get("uid").getAsString().equals(uid(viewer))) throw new Failure(Backend.BAD_REQUEST, "只能修改自己的动态");
        return m;
    }

    private JsonObject moment(JsonObject viewer, JsonObject m) throws Failure {
        JsonObject author = author(m);
        String uid = m.get("uid").getAsString();
        JsonObject out = m.deepCopy();
        out.remove("topicId");
        out.add("topic", intOf(m, "topicId") == 0 ? JsonNull.INSTANCE
                : topic(find(seed.getAsJsonArray("topics"), "id", intOf(m, "topicId"), null)));
        out.addProperty("nickname", text(author, "nickname"));
        out.addProperty("avatar", text(author, "avatar"));
        out.add("sex", author.get("sex"));
        out.add("age", author.get("age"));
        out.add("isVip", author.get("isVip"));
        out.add("idCardState", author.get("idCardState"));
        out.add("avatarStatus", author.get("avatarStatus"));
        out.add("decoration", author.get("decoration"));
        out.addProperty("isOnline", backend.online(uid) ? 2 : 1);
        out.addProperty("isFollowed", 0);
        out.addProperty("isRecommend", 0);
        out.addProperty("isShowTips", 0);
        out.addProperty("isGreet", backend.greeted(uid(viewer)).contains(uid) ? 1 : 0);
        out.addProperty("praiseState", praisedBy(m).contains(uid(viewer)) ? 1 : 0);
        out.addProperty("praiseCount", praisedBy(m).size());
        out.addProperty("commentNum", commentNum(intOf(m, "id")).get("commentNum").getAsInt());
        for (String file : new String[] {"video", "videoFirst"}) if (m.has(file)) out.addProperty(file, backend.fileUrl(text(m, file)));
        return out;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject author = backend.userByUid(c.get("uid").getAsString());
        JsonObject out = new JsonObject();
        for (String k : new String[] {"id", "parentId", "content", "uid"}) out.add(k, c.get(k));
        out.add("parentNickname", c.has("toUid") ? backend.userByUid(c.get("toUid").getAsString()).get("nickname") : JsonNull.INSTANCE);
        out.addProperty("avatar", text(author, "avatar"));
        out.addProperty("nickname", text(author, "nickname"));
        out.add("decoration", author.get("decoration"));
        out.add("sex", author.get("sex"));
        out.add("age", author.get("age"));
        out.addProperty("time", "刚刚");
        return out;
    }

    private JsonObject commentNum(int feedId) {
        int n = 0;
        for (JsonObject c : comments) if (intOf(c, "feedId") == feedId) n++;
        JsonObject out = new JsonObject();
        out.addProperty("commentNum", n);
        return out;
    }

    /** A topic with how many moments joined it. */
    private JsonObject topic(JsonObject t) {
        int n = 0;
        for (JsonObject m : moments) if (intOf(m, "topicId") == intOf(t, "id")) n++;
        JsonObject out = t.deepCopy();
        out.addProperty("useCount", n + "条动态");
        return out;
    }

    private JsonObject love(JsonObject viewer, JsonObject l) {
        JsonObject a = backend.userByUid(l.get("userUid").getAsString());
        JsonObject b = backend.userByUid(l.get("targetUid").getAsString());
        JsonObject out = new JsonObject();
        out.add("loveId", l.get("loveId"));
        out.addProperty("loveUserAvatar", text(a, "avatar"));
        out.addProperty("loveUserNickname", text(a, "nickname"));
        out.add("loveDecoration", a.get("decoration"));
        out.addProperty("loveTargetUserAvatar", text(b, "avatar"));
        out.addProperty("loveTargetUserNickname", text(b, "nickname"));
        out.add("loveTargetDecoration", b.get("decoration"));
        for (String k : new String[] {"loveTitle", "loveContent", "lovePicList"}) out.add(k, l.get(k));
        out.addProperty("loveHotNum", loveHotNum(l));
        out.addProperty("isBless", by(blessed, l, "loveId").contains(uid(viewer)) ? 1 : 0);
        return out;
    }

    private JsonObject hot(JsonObject viewer, JsonObject h) {
        JsonObject out = h.deepCopy();
        out.remove("heat");
        out.addProperty("hotCount", hotCount(h));
        out.addProperty("haveAddHot", by(heated, h, "hotId").contains(uid(viewer)) ? 1 : 0);
        return out;
    }

    private String loveHotNum(JsonObject l) {
        return String.valueOf(intOf(l, "blessings") + by(blessed, l, "loveId").size());
    }

    private String hotCount(JsonObject h) {
        return String.valueOf(intOf(h, "heat") + by(heated, h, "hotId").size());
    }

    private static JsonObject row(int type, String field, JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add(field, item);
        return out;
    }

    private Set<String> praisedBy(JsonObject m) {
        return by(praise, m, "id");
    }

    private static Set<String> by(Map<Integer, Set<String>> map, JsonObject item, String idField) {
        return map.computeIfAbsent(intOf(item, idField), k -> new HashSet<>());
    }

    private JsonObject author(JsonObject m) {
        return backend.userByUid(m.get("uid").getAsString());
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String idField, int id, String missing) throws Failure {
        for (JsonElement e : items) if (intOf(e.getAsJsonObject(), idField) == id) return e.getAsJsonObject();
        throw new Failure(Backend.BAD_REQUEST, missing);
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }


    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

}
