// Stand-in for the app's backend (not here): its in-memory state and the endpoints answered so far; Server does the HTTP.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import server.Server.Failure;
import server.Server.Request;

/**
 * State seeded from seed.json: the latest app version, the app config, the users, plus what the
 * requests create (SMS codes sent, tokens issued, new users). To add an endpoint: one on(...) line
 * in register() and one method; read the caller's parameters with request.param(name) and the
 * logged-in user with loggedIn(request); change the state here so later reads return it.
 */
final class Backend {
    /** A failed answer for a bad request (wrong code, missing field). */
    static final int BAD_REQUEST = 400;
    /** A failed answer for a request that needs a login token. */
    static final int NOT_LOGGED_IN = 401;

    private final Server server;
    private final JsonObject version;
    private final JsonObject config;
    private final JsonObject userTemplate;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final Map<String, String> smsCodeByPhone = new HashMap<>();
    private final Map<String, String> uidByThirdAccount = new HashMap<>();
    private final Map<String, Set<String>> greetedBySender = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;
    private final JsonObject seed;
    WalletEndpoints wallet;
    private ChatEndpoints chat;
    CallEndpoints calls;
    UserDetailEndpoints userDetail;
    MessageEndpoints messages;
    NoteEndpoints notes;

    Backend(JsonObject seed, Server server) {
        this.server = server;
        this.seed = seed;
        this.version = seed.getAsJsonObject("version");
        this.config = seed.getAsJsonObject("config");
        this.userTemplate = seed.getAsJsonObject("userTemplate");
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = fromTemplate(u.getAsJsonObject());
            users.add(user);
            nextUid = Math.max(nextUid, Integer.parseInt(user.get("uid").getAsString()) + 1);
        }
    }

    void register() {
        server.on("GET", "/app/version", this::appVersion);
        server.on("GET", "/app/config", this::appConfig);
        server.on("POST", "/app/gather/device", this::gatherDevice);
        server.on("GET", "/sms/sendfornologin", this::sendSmsCode);
        server.on("POST", "/customer/phonelogin", this::phoneLogin);
        server.on("POST", "/customer/thirdLogin", this::thirdLogin);
        server.on("GET", "/tecent/usersig", this::userSig);
        ProfileEndpoints.register(server, this);
        CommendEndpoints.register(server, this);
        HomeEndpoints.register(server, this);
        VipEndpoints.register(server, this);
        wallet = WalletEndpoints.register(server, this);
        notes = NoteEndpoints.register(server, this);
        messages = MessageEndpoints.register(server, this);
        MineEndpoints.register(server, this);
        FeedEndpoints.register(server, this);
        chat = ChatEndpoints.register(server, this);
        userDetail = UserDetailEndpoints.register(server, this);
        calls = CallEndpoints.register(server, this);
    }

    /** The latest version, and whether the asking client (header osv) is behind it or below the minimum. */
    synchronized Object appVersion(Request request) {
        String latest = version.get("version").getAsString();
        String client = request.header("osv") == null ? "0" : request.header("osv");
        JsonObject out = new JsonObject();
        out.addProperty("version", latest);
        out.addProperty("title", version.get("title").getAsString());
        out.addProperty("info", version.get("info").getAsString());
        out.addProperty("url", server.url() + version.get("path").getAsString());
        out.addProperty("isUpdate", compareVersions(latest, client) > 0);
        out.addProperty("isForce", compareVersions(version.get("minVersion").getAsString(), client) > 0);
        return out;
    }

    synchronized Object appConfig(Request request) {
        return config.deepCopy();
    }

    /** The device report of a launch stage; nothing here reads it. A device without a token is given one. */
    synchronized Object gatherDevice(Request request) {
        String token = request.param("deviceToken");
        if (token == null || token.isBlank()) token = UUID.randomUUID().toString();
        JsonObject out = new JsonObject();
        out.addProperty("deviceToken", token);
        return out;
    }

    /** The SMS gateway's part: a new code for the phone, printed to the log, checked at login. */
    synchronized Object sendSmsCode(Request request) throws Failure {
        return sendSms(required(request, "phone"));
    }

    /** Sends a new code to the phone (the answer the app reads: the countdown before another may be sent). */
    synchronized JsonObject sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodeByPhone.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": code " + code);
        JsonObject out = new JsonObject();
        out.addProperty("countDown", 60);
        return out;
    }

    /** Whether the code is the one last sent to the phone; a used one (consume) is sent no more. */
    synchronized boolean checkSms(String phone, String code, boolean consume) {
        String sent = smsCodeByPhone.get(phone);
        boolean ok = sent != null && sent.equals(code);
        if (ok && consume) smsCodeByPhone.remove(phone);
        return ok;
    }

    /** Checks the code last sent to the phone, finds or creates its user and issues a token. */
    synchronized Object phoneLogin(Request request) throws Failure {
        String phone = required(request, "phone");
        String code = request.param("smsCode") != null ? request.param("smsCode") : request.param("authCode");
        String sent = smsCodeByPhone.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Failure(BAD_REQUEST, "验证码错误");
        }
        smsCodeByPhone.remove(phone);
        JsonObject user = userByPhone(phone);
        JsonObject fields = new JsonObject();
        fields.addProperty("phone", phone);
        fields.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        return session(user == null ? newUser(fields) : user, user == null);
    }

    /**
     * A third-party login (type 1: WeChat). No WeChat server exchanges the code here, so the code stands for the
     * WeChat account: the same code finds the same user, a new one creates a user.
     */
    synchronized Object thirdLogin(Request request) throws Failure {
        String account = required(request, "type") + ":" + required(request, "code");
        String uid = uidByThirdAccount.get(account);
        JsonObject user = uid == null ? null : userByUid(uid);
        if (user == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("nickname", "微信用户");
            fields.add("thirdAccount", JsonParser.parseString("[{\"type\": 3, \"account\": \"微信用户\"}]"));
            user = newUser(fields);
            uidByThirdAccount.put(account, user.get("uid").getAsString());
            return session(user, true);
        }
        return session(user, false);
    }

    /** Binds a third-party account (login type and code, as thirdLogin takes them) to the user; false when it is another's. */
    synchronized boolean bindThirdAccount(String type, String code, String uid) {
        String bound = uidByThirdAccount.putIfAbsent(type + ":" + code, uid);
        return bound == null || bound.equals(uid);
    }

    /** Ends the session of this token (logout). */
    synchronized void endSession(String token) {
        uidByToken.remove(token);
    }

    /** Ends every session of the user (a cancelled account). */
    synchronized void endSessions(String uid) {
        uidByToken.values().removeIf(uid::equals);
    }

    private JsonObject newUser(JsonObject fields) {
        fields.addProperty("uid", String.valueOf(nextUid++));
        JsonObject user = fromTemplate(fields);
        users.add(user);
        return user;
    }

    /** Issues a token for the user: the login answer. */
    private JsonObject session(JsonObject user, boolean isNew) {
        String token = UUID.randomUUID().toString();
        uidByToken.put(token, user.get("uid").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("uid", user.get("uid").getAsString());
        out.addProperty("isnew", isNew ? 1 : 0);
        out.addProperty("isPunished", 0);
        out.add("baseInfo", user.deepCopy());
        return out;
    }

    /** The IM signature of the logged-in user. */
    synchronized Object userSig(Request request) throws Failure {
        JsonObject user = loggedIn(request);
        JsonObject out = new JsonObject();
        out.addProperty("sign", "sig-" + user.get("uid").getAsString() + "-" + Long.toHexString(random.nextLong()));
        return out;
    }

    /** Every user record, in uid order (the recommend lists page through them). */
    List<JsonObject> users() {
        return users;
    }

    /** The users the sender greeted (the home lists and the feed show them greeted). */
    Set<String> greeted(String senderUid) {
        return greetedBySender.computeIfAbsent(senderUid, k -> new HashSet<>());
    }

    /** Whether the user holds a token issued by this server run (logged in: shown online). */
    boolean online(String uid) {
        return uidByToken.containsValue(uid);
    }

    /** An area's list in seed.json (its top-level key). */
    com.google.gson.JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    /** An area's part of seed.json (its top-level key). */
    JsonObject seed(String key) {
        return seed.getAsJsonObject(key);
    }

    /** The address at which this server serves a file the seed names (a path from its root). */
    String fileUrl(String path) {
        return server.url() + path;
    }

    /** The address of an object stored in the bucket (ProfileEndpoints serves it). */
    String objectUrl(String key) {
        return fileUrl(seed("profile").get("bucket").getAsString() + "/" + key);
    }

    synchronized JsonObject userCopy(String phone) {
        JsonObject user = userByPhone(phone);
        return user == null ? null : user.deepCopy();
    }

    /** The payment platform's notice for the user's latest unpaid order (a test's call). */
    void payLatestOrder(String phone) {
        wallet.payLatestOrder(userByPhone(phone).get("uid").getAsString());
    }

    /** The review of the user's common words (a test's call): those in review are approved. */
    void approveCommonWords(String phone) {
        chat.approveCommonWords(userByPhone(phone).get("uid").getAsString());
    }

    /** The reports the user made. */
    JsonArray reportsBy(String phone) {
        return chat.reportsOf(userByPhone(phone).get("uid").getAsString());
    }

    synchronized String smsCodeSentTo(String phone) {
        return smsCodeByPhone.get(phone);
    }

    /** The uid a login token was issued to, or null. */
    String uidOfToken(String token) {
        return uidByToken.get(token);
    }

    /** The user whose token the request carries (header "token"). */
    JsonObject loggedIn(Request request) throws Failure {
        String uid = uidByToken.get(String.valueOf(request.header("token")));
        JsonObject user = uid == null ? null : userByUid(uid);
        if (user == null) throw new Failure(NOT_LOGGED_IN, "请先登录");
        // A VIP term that has run out (VipEndpoints' vipEnd) ends the VIP.
        if (user.has("vipEnd") && !java.time.LocalDate.parse(text(user, "vipEnd")).isAfter(java.time.LocalDate.now())) user.addProperty("isVip", false);
        return user;
    }

    JsonObject userByUid(String uid) {
        for (JsonObject u : users) if (uid.equals(u.get("uid").getAsString())) return u;
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            JsonElement p = u.get("phone");
            if (p != null && !p.isJsonNull() && phone.equals(p.getAsString())) return u;
        }
        return null;
    }

    private JsonObject fromTemplate(JsonObject fields) {
        JsonObject user = userTemplate.deepCopy();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) user.add(e.getKey(), e.getValue().deepCopy());
        return user;
    }

    /** The member as text, "" when it is missing or null. */
    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The parameter as a number, 0 when it is missing or not one. */
    static int intParam(Request request, String name) {
        String v = request.param(name);
        try {
            return v == null || v.isBlank() ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String required(Request request, String name) throws Failure {
        String value = request.param(name);
        if (value == null || value.isBlank()) throw new Failure(BAD_REQUEST, "缺少参数 " + name);
        return value.trim();
    }

    /** Compares dotted versions numerically ("1.10.0" > "1.9"); a non-number part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
