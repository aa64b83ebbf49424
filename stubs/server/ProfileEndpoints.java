// Stand-in for the app's backend (not here): the new user's profile (random nickname, upload token, profile edit) and
// the object storage (Aliyun OSS) the uploads go to.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "profile": the bucket, the parts random nicknames are made of and the default avatars (each
 * stored as a one-colour picture). /ali/token issues upload credentials for the bucket on this server; an upload (PUT
 * /bucket/key) carrying them is stored, and GET /bucket/key reads it back. /user/editForNewUser writes the profile on
 * the logged-in user's record, the avatar as the object's address.
 */
final class ProfileEndpoints {
    private final Server server;
    private final Backend backend;
    private final String bucket;
    private final JsonArray firstParts;
    private final JsonArray secondParts;
    private final JsonArray defaultAvatars;
    /** Issued upload credentials: access key id by security token. */
    private final Map<String, String> keyIdBySecurityToken = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ProfileEndpoints(Server server, Backend backend, JsonObject seed) {
        this.server = server;
        this.backend = backend;
        this.bucket = seed.get("bucket").getAsString();
        this.firstParts = seed.getAsJsonArray("nicknameFirst");
        this.secondParts = seed.getAsJsonArray("nicknameSecond");
        this.defaultAvatars = seed.getAsJsonArray("defaultAvatars");
        for (int i = 0; i < defaultAvatars.size(); i++) {
            objects.put(defaultAvatars.get(i).getAsString(), solidPng(0xFF000000 | (0x3F5FBF + i * 0x402010)));
        }
    }

    static void register(Server server, Backend backend) {
        ProfileEndpoints p = new ProfileEndpoints(server, backend, backend.seed("profile"));
        server.on("GET", "/user/getRandomNickname", p::randomNickname);
        server.on("GET", "/ali/token", p::aliToken);
        server.on("POST", "/user/editForNewUser", p::editForNewUser);
        server.context("/" + p.bucket + "/", p::objectStorage);
    }

    /** A nickname made of two random parts, with one of the default avatars. */
    Object randomNickname(Request request) throws Failure {
        loggedIn(request);
        String avatar;
        JsonObject out = new JsonObject();
        synchronized (this) {
            out.addProperty("nickname", pick(firstParts) + pick(secondParts));
            avatar = pick(defaultAvatars);
        }
        out.addProperty("avatar", avatar);
        out.addProperty("fullPathAvatar", objectUrl(avatar));
        return out;
    }

    /** STS-style credentials for the bucket on this server; the token is the credentials' JSON (sent unencrypted). */
    Object aliToken(Request request) throws Failure {
        loggedIn(request);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("endpoint", server.url().replaceAll("/$", ""));
        credentials.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("securityToken", UUID.randomUUID().toString());
        credentials.addProperty("bucket", bucket);
        synchronized (this) {
            keyIdBySecurityToken.put(credentials.get("securityToken").getAsString(), credentials.get("accessKeyId").getAsString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", credentials.toString());
        return out;
    }

    /** Nickname, avatar (an object key of the bucket), sex 1 or 2, birthday yyyy-MM-dd and invite code. */
    Object editForNewUser(Request request) throws Failure {
        JsonObject user = loggedIn(request);
        String nickname = request.param("nickname") == null ? "" : request.param("nickname").trim();
        if (nickname.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "未填写昵称");
        String sex = request.param("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) throw new Failure(Backend.BAD_REQUEST, "未选择性别");
        String avatar = request.param("avatar");
        String birthday = request.param("birthday");
        int age = 0;
        if (birthday != null && !birthday.isEmpty()) {
            try {
                age = Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                throw new Failure(Backend.BAD_REQUEST, "生日格式错误");
            }
        }
        synchronized (backend) {
            user.addProperty("nickname", nickname);
            user.addProperty("sex", Integer.parseInt(sex));
            if (avatar != null && !avatar.isEmpty()) {
                String url = avatar.startsWith("http") ? avatar : objectUrl(avatar);
                user.addProperty("avatar", url);
                user.addProperty("avatarBig", url);
            }
            if (birthday != null && !birthday.isEmpty()) {
                user.addProperty("birthday", birthday);
                user.addProperty("age", age);
            }
            String inviteCode = request.param("inviteCode");
            if (inviteCode != null && !inviteCode.isEmpty()) user.addProperty("inviteCode", inviteCode);
            return user.deepCopy();
        }
    }

    /** PUT stores the object when it carries issued credentials (and a matching Content-MD5); GET reads it. */
    private void objectStorage(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring(bucket.length() + 2);
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String method = exchange.getRequestMethod();
            System.out.println("[server] " + method + " object " + key);
            if ("PUT".equals(method)) {
                String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
                String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                String keyId;
                synchronized (this) {
                    keyId = token == null ? null : keyIdBySecurityToken.get(token);
                }
                // Only the access key id after "OSS " is compared here. The signature after the
                // colon is never checked, whereas Aliyun OSS recomputes it from the access key
                // secret and rejects a mismatch with 403 SignatureDoesNotMatch.
                if (keyId == null || !authorization.startsWith("OSS " + keyId + ":")) {
                    error(exchange, 403, "AccessDenied", "The security token or access key id is not valid.");
                    return;
                }
                String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
                byte[] digest = MessageDigest.getInstance("MD5").digest(body);
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest))) {
                    error(exchange, 400, "InvalidDigest", "The Content-MD5 you specified is not valid.");
                    return;
                }
                synchronized (this) {
                    objects.put(key, body);
                }
                StringBuilder etag = new StringBuilder();
                for (byte b : digest) etag.append(String.format("%02X", b));
                exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                exchange.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method)) {
                byte[] data;
                synchronized (this) {
                    data = objects.get(key);
                }
                if (data == null) {
                    error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                // Only the bytes are sent back, with no Content-Type, ETag or Last-Modified
                // headers, while Aliyun OSS returns these on an object GET.
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            } else {
                // Any method other than PUT or GET, including HEAD and DELETE, gets 405 in this
                // stub, while Aliyun OSS supports both HEAD and DELETE on objects.
                error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            exchange.close();
        }
    }

    private JsonObject loggedIn(Request request) throws Failure {
        synchronized (backend) {
            return backend.loggedIn(request);
        }
    }

    private String objectUrl(String key) {
        return server.url() + bucket + "/" + key;
    }

    private String pick(JsonArray values) {
        return values.get(random.nextInt(values.size())).getAsString();
    }

    /** The error answer as OSS sends it (XML). */
    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }

    /** A 96 x 96 picture of one colour, as PNG. */
    static byte[] solidPng(int argb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
