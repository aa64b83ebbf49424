// Stand-in for the backend's note endpoints (not here): the notes (小纸条) users read and reply to.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "notes". A note asked for by id is answered until the user replies to it; id 0 asks for the
 * next note the user hasn't replied to; none left answers no paperTapeInfo.
 */
final class NoteEndpoints {
    private final Backend backend;
    private final Map<String, Set<Integer>> replied = new HashMap<>();

    private NoteEndpoints(Backend backend) {
        this.backend = backend;
    }

    static NoteEndpoints register(Server server, Backend backend) {
        NoteEndpoints e = new NoteEndpoints(backend);
        server.on("GET", "/paperTape/getPaperTape", e::note);
        server.on("POST", "/paperTape/replyPaperTape", e::reply);
        return e;
    }

    Object note(Request request) throws Failure {
        synchronized (backend) {
            int asked = request.param("paperTapeId") == null ? 0 : Integer.parseInt(request.param("paperTapeId"));
            JsonObject out = new JsonObject();
            out.add("paperTapeInfo", offered(backend.loggedIn(request), asked));
            return out;
        }
    }

    /** A copy of the note id (0: the next one) while the user hasn't replied to it, or null. */
    JsonObject offered(JsonObject user, int asked) {
        Set<Integer> done = replied(user);
        for (JsonElement n : backend.seedArray("notes")) {
            int id = n.getAsJsonObject().get("paperTapeId").getAsInt();
            if (!done.contains(id) && (asked == 0 || asked == id)) return n.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** A reply (content, or audio and duration) to the note id; a note replied to is not offered again. */
    Object reply(Request request) throws Failure {
        synchronized (backend) {
            Set<Integer> done = replied(backend.loggedIn(request));
            String id = request.param("id");
            boolean known = false;
            for (JsonElement n : backend.seedArray("notes")) known |= n.getAsJsonObject().get("paperTapeId").getAsString().equals(id);
            if (!known) throw new Failure(Backend.BAD_REQUEST, "纸条不存在");
            if (request.param("content") == null && request.param("audio") == null) throw new Failure(Backend.BAD_REQUEST, "回复不能为空");
            done.add(Integer.parseInt(id));
            return new JsonObject();
        }
    }

    private Set<Integer> replied(JsonObject user) {
        return replied.computeIfAbsent(user.get("uid").getAsString(), k -> new HashSet<>());
    }
}
