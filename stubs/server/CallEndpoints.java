// Stand-in for the backend's call endpoints (not here): the check before a call, the rooms of voice and video calls,
// answering, hanging up with the per-minute charge, refusing and timing out. A peer's side of a call (ringing the user,
// answering, hanging up) enters through Server.ring / peerAnswers / peerHangsUp, as the peer's app would call it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "calls": each woman's price per minute by call type ("1" voice, "2" video; a type she has not
 * set is switched off) and fewMinutes. The man of a call pays the woman's price: the check refuses a man whose
 * diamonds cover less than a minute (2004) or fewer than fewMinutes minutes (2003, he may go on); a call he is in that
 * connects while his diamonds cover fewer than fewMinutes minutes tells him so over the socket (1002). A room rings
 * until its callee answers, either side hangs up, the callee refuses or the caller's time runs out; hanging up a
 * connected call charges him each begun minute. "pageSettings": how long, and in which colour, a call page shows the price.
 */
final class CallEndpoints {
    static final int MONEY_BIT_ERROR = 2003;
    static final int MONEY_ENOUGH_ERROR = 2004;

    /** A call's room: its parties, type and state ("ringing", "connected", "ended"). */
    static final class Room {
        final String id;
        final String caller;
        final String callee;
        final String type;
        String state = "ringing";
        long connectedAt;

        Room(String id, String caller, String callee, String type) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
        }

        String peerOf(String uid) {
            return uid.equals(caller) ? callee : caller;
        }
    }

    private final Backend backend;
    private final JsonObject seed;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private int nextRoom = 1;

    private CallEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("calls");
    }

    static CallEndpoints register(Server server, Backend backend) {
        CallEndpoints e = new CallEndpoints(backend);
        server.on("GET", "/chat/checkBeforeCall", e::checkBeforeCall);
        server.on("POST", "/zego/createRoom", e::createRoom);
        server.on("POST", "/zego/answerOrHangup", e::answerOrHangup);
        server.on("POST", "/zego/refuseCall", e::refuseCall);
        server.on("POST", "/zego/callTimeout", e::callTimeout);
        server.on("GET", "/chat/callPageShowSetting", request -> e.seed.get("pageSettings"));
        return e;
    }

    Object checkBeforeCall(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            checkCall(user, target(request), request.param("type"), false);
            return null;
        }
    }

    /**
     * The called side's request names the room (roomId), or is found by its caller (targetUid) when a call from them
     * rings; any other request opens a new room to targetUid, which rings at once.
     */
    Object createRoom(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String uid = uid(user);
            String roomId = request.param("roomId");
            Room room = roomId != null ? rooms.get(roomId) : ringingFrom(request.param("targetUid"), uid);
            if (room == null && roomId == null) {
                JsonObject target = target(request);
                checkCall(user, target, request.param("type"), true);
                room = open(uid, uid(target), request.param("type"));
            } else if (room == null || !room.callee.equals(uid) || !room.state.equals("ringing")) {
                throw new Failure(Backend.BAD_REQUEST, "通话已结束");
            }
            JsonObject out = new JsonObject();
            out.addProperty("roomId", room.id);
            out.addProperty("streamId", room.id + "_" + uid);
            out.addProperty("callPrice", String.valueOf(price(room)));
            out.add("videoCardPrice", null);
            out.add("tipList", new JsonArray());
            out.add("targetNickname", backend.userByUid(room.peerOf(uid)).get("nickname"));
            return out;
        }
    }

    /** type 1: the callee answers a ringing call; type 2: either side hangs up. */
    Object answerOrHangup(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            Room room = roomOf(request, uid);
            if ("1".equals(request.param("type")) && room.callee.equals(uid) && room.state.equals("ringing")) {
                connect(room);
            } else if ("2".equals(request.param("type"))) {
                end(room);
            } else {
                throw new Failure(Backend.BAD_REQUEST, "通话已结束");
            }
            return null;
        }
    }

    Object refuseCall(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            Room room = roomOf(request, uid);
            if (!room.callee.equals(uid) || !room.state.equals("ringing")) throw new Failure(Backend.BAD_REQUEST, "通话已结束");
            room.state = "ended";
            return null;
        }
    }

    Object callTimeout(Request request) throws Failure {
        synchronized (backend) {
            Room room = roomOf(request, uid(backend.loggedIn(request)));
            if (room.state.equals("ringing")) room.state = "ended";
            return null;
        }
    }

    /** The peer (callerUid) rings the user (calleeUid): a new room of the type, as the peer's app opens it. */
    String ring(String callerUid, String calleeUid, String type) {
        synchronized (backend) {
            return open(callerUid, calleeUid, type).id;
        }
    }

    void peerAnswers(String roomId) {
        synchronized (backend) {
            connect(rooms.get(roomId));
        }
    }

    void peerHangsUp(String roomId) {
        synchronized (backend) {
            end(rooms.get(roomId));
        }
    }

    String state(String roomId) {
        synchronized (backend) {
            return rooms.get(roomId).state;
        }
    }

    private Room open(String caller, String callee, String type) {
        Room room = new Room("room" + nextRoom++, caller, callee, type);
        rooms.put(room.id, room);
        return room;
    }

    private void connect(Room room) {
        room.state = "connected";
        room.connectedAt = System.currentTimeMillis();
        JsonObject man = man(room);
        int price = price(room);
        int minutes = price == 0 ? Integer.MAX_VALUE : WalletEndpoints.held(man, "diamond") / price;
        if (minutes < seed.get("fewMinutes").getAsInt()) {
            JsonObject data = new JsonObject();
            data.addProperty("msg", "余额仅够通话" + minutes + "分钟，请及时充值");
            HomeSocket.push(uid(man), 1002, data);
        }
    }

    /** Ends the call; a connected one charges the man each begun minute (what his diamonds cover). */
    private void end(Room room) {
        if (room.state.equals("connected")) {
            long minutes = (System.currentTimeMillis() - room.connectedAt + 59_999) / 60_000;
            JsonObject man = man(room);
            int held = WalletEndpoints.held(man, "diamond");
            man.addProperty("diamond", held - (int) Math.min(held, Math.max(1, minutes) * price(room)));
        }
        room.state = "ended";
    }

    /** The call's man pays; for a man calling a man nobody is charged a woman's price. */
    private JsonObject man(Room room) {
        JsonObject caller = backend.userByUid(room.caller);
        return caller.get("sex").getAsInt() == 1 ? caller : backend.userByUid(room.callee);
    }

    private int price(Room room) {
        Integer price = price(backend.userByUid(room.caller), backend.userByUid(room.callee), room.type);
        return price == null ? 0 : price;
    }

    /** The woman's price of the type, or null when she has it switched off. */
    Integer price(JsonObject a, JsonObject b, String type) {
        JsonObject woman = b.get("sex").getAsInt() == 2 ? b : a;
        JsonElement prices = seed.getAsJsonObject("prices").get(uid(woman));
        JsonElement price = prices == null ? null : prices.getAsJsonObject().get(type);
        return price == null ? null : price.getAsInt();
    }

    /** A man who chose to go on with a short balance (goOn) is refused only below one minute. */
    private void checkCall(JsonObject user, JsonObject target, String type, boolean goOn) throws Failure {
        Integer price = price(user, target, type);
        if (price == null) throw new Failure(Backend.BAD_REQUEST, "对方暂时不方便接听");
        if (user.get("sex").getAsInt() != 1) return;
        int diamonds = WalletEndpoints.held(user, "diamond");
        if (diamonds < price) throw new Failure(MONEY_ENOUGH_ERROR, "钻石不足，请先充值");
        int fewMinutes = seed.get("fewMinutes").getAsInt();
        if (!goOn && diamonds < price * fewMinutes) {
            throw new Failure(MONEY_BIT_ERROR, "余额仅够通话" + diamonds / price + "分钟，是否继续？");
        }
    }

    private JsonObject target(Request request) throws Failure {
        String uid = request.param("targetUid");
        JsonObject target = uid == null ? null : backend.userByUid(uid);
        if (target == null) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
        return target;
    }

    private Room ringingFrom(String caller, String callee) {
        Room found = null;
        for (Room room : rooms.values()) {
            if (room.caller.equals(caller) && room.callee.equals(callee) && room.state.equals("ringing")) found = room;
        }
        return found;
    }

    /** The room the request names, of which the user is a party. */
    private Room roomOf(Request request, String uid) throws Failure {
        Room room = rooms.get(String.valueOf(request.param("roomId")));
        if (room == null || !(room.caller.equals(uid) || room.callee.equals(uid))) {
            throw new Failure(Backend.BAD_REQUEST, "房间不存在");
        }
        return room;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
