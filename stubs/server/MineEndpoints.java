// Stand-in for the backend's mine-tab endpoints (not here): the user's own profile and its editing, the invite code,
// real-name and face verification (never verified: no face check runs here), bound accounts, the login password, teen
// mode, message and privacy settings, feedback, logout and cancelling the account.
package server;

import static server.Backend.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "mine": the texts of the mine tab, the profile's options (height, weight, income, purpose),
 * the regions and the tags. What a user sets is kept per user: the profile on the user record, the rest (passwords,
 * settings, certify ids, feedback) here, apart from the record that /user/baseinfo hands out.
 */
final class MineEndpoints {
    /** The failure codes the app tells apart (its HttpError). */
    static final int VIEW_ERROR = 2001;
    static final int VIP_SETTING_ERROR = 2011;

    private final Server server;
    private final Backend backend;
    private final JsonObject seed;
    private final Map<String, String> loginPassword = new HashMap<>();
    private final Map<String, String> teenPassword = new HashMap<>();
    private final Map<String, JsonObject> messageSetting = new HashMap<>();
    /** certifyId -> uid: issued for a face check, which never completes here. */
    private final Map<String, String> certifyIds = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private MineEndpoints(Server server, Backend backend) {
        this.server = server;
        this.backend = backend;
        this.seed = backend.seed("mine");
    }

    static void register(Server server, Backend backend) {
        MineEndpoints e = new MineEndpoints(server, backend);
        server.on("GET", "/user/baseinfo", e::baseInfo);
        server.on("GET", "/user/getMyInfo", e::myInfo);
        server.on("POST", "/user/saveInviteCode", e::saveInviteCode);
        server.on("GET", "/user/info", e::info);
        server.on("GET", "/user/generalSettingOption", e::options);
        server.on("GET", "/user/region", e::regions);
        server.on("GET", "/user/info/listBodyPart", e::bodyParts);
        server.on("POST", "/user/edit", e::edit);
        server.on("POST", "/user/setAavatar", e::setAvatar);
        server.on("GET", "/ali/faceVerifyCertifyId", e::certifyId);
        server.on("GET", "/ali/faceVerifyRealPeopleCertifyId", e::realPeopleCertifyId);
        server.on("GET", "/ali/faceVerifyDescribe", e::describe);
        server.on("POST", "/user/thirdBind", e::thirdBind);
        server.on("GET", "/sms/send", e::sendSms);
        server.on("POST", "/user/smsVerify", e::smsVerify);
        server.on("POST", "/user/setLoginPassword", e::setLoginPassword);
        server.on("POST", "/user/openTeenMode", e::openTeenMode);
        server.on("POST", "/user/closeTeenMode", e::closeTeenMode);
        server.on("GET", "/userMessageSetting/info", e::messageSetting);
        server.on("POST", "/userMessageSetting/edit", e::editMessageSetting);
        server.on("POST", "/app/feedback", e::feedback);
        server.on("GET", "/user/accountCancelNotice", e::cancelNotice);
        server.on("POST", "/user/accountCancel", e::cancel);
        server.on("POST", "/user/logout", e::logout);
    }

    Object baseInfo(Request request) throws Failure {
        synchronized (backend) {
            return backend.loggedIn(request).deepCopy();
        }
    }

    /** The mine tab: today's check-in (as /checkin/info has it), verification states, counts and the invite row. */
    Object myInfo(Request request) throws Failure {
        Object checkin = server.call("GET /checkin/info", request);
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject out = seed.getAsJsonObject("myInfo").deepCopy();
            out.add("todaySignInRecord", (JsonObject) checkin);
            out.addProperty("realStatus", user.get("idCardState").getAsInt() == 1 ? 2 : 0);
            out.addProperty("avatarStatus", user.get("avatarStatus").getAsInt() == 1 ? 2 : 0);
            out.addProperty("closeFriendNum", String.valueOf(backend.messages.of("closeFriends", uid(user)).size()));
            out.addProperty("friendNum", String.valueOf(backend.userDetail.count(uid(user), "3")));
            out.addProperty("followNum", String.valueOf(backend.userDetail.count(uid(user), "1")));
            out.addProperty("fansNum", String.valueOf(backend.userDetail.count(uid(user), "2")));
            out.addProperty("inviteShow", 1);
            out.addProperty("needFillInviteCode", text(user, "inviteCode").isEmpty() ? 1 : 0);
            return out;
        }
    }

    /** The code is another user's number (ttno); it can be filled in once. */
    Object saveInviteCode(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String code = request.param("invitationCode") == null ? "" : request.param("invitationCode").trim();
            if (!text(user, "inviteCode").isEmpty()) throw new Failure(VIEW_ERROR, "已填写过邀请码");
            JsonObject inviter = null;
            for (JsonObject u : backend.users()) if (code.equals(text(u, "ttno"))) inviter = u;
            if (inviter == null || inviter == user) throw new Failure(VIEW_ERROR, "邀请码不存在");
            user.addProperty("inviteCode", code);
            return null;
        }
    }

    Object info(Request request) throws Failure {
        synchronized (backend) {
            return detail(backend.loggedIn(request));
        }
    }

    Object options(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            return seed.getAsJsonObject("options").deepCopy();
        }
    }

    Object regions(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            return seed.getAsJsonArray("regions").deepCopy();
        }
    }

    /** The tags of one kind (displayType 1008 strengths, 1009 wishes). */
    Object bodyParts(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonElement tags = seed.getAsJsonObject("bodyParts").get(String.valueOf(request.param("displayType")));
            if (tags == null) throw new Failure(Backend.BAD_REQUEST, "标签类型不存在");
            return tags.deepCopy();
        }
    }

    /** Writes the fields the request carries: income by its option's id, places by their region ids. */
    Object edit(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            JsonObject changed = new JsonObject();
            for (String field : new String[] {"height", "weight", "purpose", "photos", "bodyPartSatisfied", "bodyPartExpected",
                    "audio", "audioLength", "bgVideo"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) changed.add(field, body.get(field));
            }
            for (String tags : new String[] {"bodyPartSatisfied", "bodyPartExpected"}) {
                if (changed.has(tags) && changed.getAsJsonArray(tags).size() > 5) throw new Failure(VIEW_ERROR, "最多选择五项");
            }
            if (body.has("birthday")) {
                String birthday = body.get("birthday").getAsString();
                try {
                    changed.addProperty("age", Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
                } catch (DateTimeParseException e) {
                    throw new Failure(Backend.BAD_REQUEST, "生日格式错误");
                }
                changed.addProperty("birthday", birthday);
            }
            if (body.has("income")) changed.addProperty("assets", option("incomes", body.get("income").getAsInt()));
            place(body, "home", changed);
            place(body, "now", changed);
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) user.add(e.getKey(), e.getValue());
            return detail(user);
        }
    }

    /** A new avatar has to pass the face check again. */
    Object setAvatar(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String avatar = request.param("avatar");
            if (avatar == null || avatar.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "头像上传失败");
            String url = avatar.startsWith("http") ? avatar : server.url() + backend.seed("profile").get("bucket").getAsString() + "/" + avatar;
            user.addProperty("avatar", url);
            user.addProperty("avatarBig", url);
            user.addProperty("avatarStatus", 0);
            return null;
        }
    }

    Object certifyId(Request request) throws Failure {
        synchronized (backend) {
            return issueCertifyId(backend.loggedIn(request));
        }
    }

    Object realPeopleCertifyId(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String name = request.param("name");
            if (name == null || name.isBlank() || request.param("idNumber") == null) {
                throw new Failure(VIEW_ERROR, "请填写姓名和身份证号");
            }
            return issueCertifyId(user);
        }
    }

    /** The face check of a certify id never completes here (no face verification service), so none is verified. */
    Object describe(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            if (!uid(user).equals(certifyIds.get(request.param("certifyId")))) throw new Failure(Backend.BAD_REQUEST, "认证记录不存在");
            throw new Failure(Backend.BAD_REQUEST, "人脸认证未通过");
        }
    }

    /** type 1 binds a WeChat account: its login code, as /customer/thirdLogin takes it, then finds this user. */
    Object thirdBind(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String code = request.param("code");
            if (!"1".equals(request.param("type")) || code == null || code.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "暂不支持该绑定方式");
            if (!backend.bindThirdAccount("1", code, uid(user))) throw new Failure(VIEW_ERROR, "该微信已绑定其他账号");
            JsonArray accounts = user.getAsJsonArray("thirdAccount");
            for (JsonElement a : accounts) if (a.getAsJsonObject().get("type").getAsInt() == 3) return detail(user);
            JsonObject wechat = new JsonObject();
            wechat.addProperty("type", 3);
            wechat.addProperty("account", "微信用户");
            accounts.add(wechat);
            return detail(user);
        }
    }

    /** A code to the logged-in user's phone (type 3 the login password, 4 teen mode). */
    Object sendSms(Request request) throws Failure {
        synchronized (backend) {
            String phone = text(backend.loggedIn(request), "phone");
            if (phone.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "请先绑定手机号");
            return backend.sendSms(phone);
        }
    }

    /**
     * Checks the code sent to the user's phone; it stays valid for the step it proves the phone for. Type 13 proves
     * the reserved phone of a bank card being bound instead.
     */
    Object smsVerify(Request request) throws Failure {
        synchronized (backend) {
            if ("13".equals(request.param("userType"))) return backend.wallet.bindCard(backend.loggedIn(request), request.param("authCode"));
            if (!backend.checkSms(text(backend.loggedIn(request), "phone"), request.param("authCode"), false)) {
                throw new Failure(Backend.BAD_REQUEST, "验证码错误");
            }
            return null;
        }
    }

    Object setLoginPassword(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String password = request.param("orgPwd");
            if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}")) {
                throw new Failure(VIEW_ERROR, "密码需为8-16位字母和数字组合");
            }
            if (!backend.checkSms(text(user, "phone"), request.param("code"), true)) throw new Failure(Backend.BAD_REQUEST, "验证码错误");
            loginPassword.put(uid(user), password);
            return null;
        }
    }

    /** The password arrives digested by the app; it is kept to close the mode with. */
    Object openTeenMode(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String password = request.param("password");
            if (password == null || password.isEmpty()) throw new Failure(Backend.BAD_REQUEST, "请设置密码");
            teenPassword.put(uid(user), password);
            user.addProperty("teenState", 1);
            return null;
        }
    }

    Object closeTeenMode(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            if (user.get("teenState").getAsInt() != 1) throw new Failure(Backend.BAD_REQUEST, "青少年模式未开启");
            if (!String.valueOf(request.param("password")).equals(teenPassword.get(uid(user)))) throw new Failure(Backend.BAD_REQUEST, "密码错误");
            user.addProperty("teenState", 0);
            return null;
        }
    }

    Object messageSetting(Request request) throws Failure {
        synchronized (backend) {
            return setting(backend.loggedIn(request)).deepCopy();
        }
    }

    /** The fields the request carries; hiding anything (location, nobility, visits) is for VIP users only. */
    Object editMessageSetting(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject setting = setting(user);
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!setting.has(e.getKey()) || e.getValue().isJsonNull()) continue;
                boolean vipOnly = e.getKey().startsWith("isHide") && e.getValue().getAsInt() != 0;
                if (vipOnly && !user.get("isVip").getAsBoolean()) throw new Failure(VIP_SETTING_ERROR, "开通会员后才能使用该设置");
                setting.addProperty(e.getKey(), e.getValue().getAsInt());
            }
            return null;
        }
    }

    Object feedback(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String content = request.param("content");
            if (content == null || content.isBlank()) throw new Failure(Backend.BAD_REQUEST, "请填写反馈内容");
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid(user));
            item.addProperty("content", content);
            item.add("imgs", request.body != null && request.body.has("imgs") ? request.body.get("imgs") : new JsonArray());
            feedback.add(item);
            return null;
        }
    }

    Object cancelNotice(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            return new JsonObject();
        }
    }

    /** The account is gone: its sessions end, no list shows it, and its phone or WeChat may register anew. */
    Object cancel(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            backend.users().remove(user);
            backend.endSessions(uid(user));
            return new JsonObject();
        }
    }

    Object logout(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            backend.endSession(request.header("token"));
            return null;
        }
    }

    /** The editor's view of the user: the record, and whether the avatar passed the face check. */
    private static JsonObject detail(JsonObject user) {
        JsonObject out = user.deepCopy();
        boolean real = user.get("avatarStatus").getAsInt() == 1;
        out.addProperty("isRealPortrait", real);
        out.addProperty("canEditBgVideo", real);
        return out;
    }

    private JsonObject setting(JsonObject user) {
        return messageSetting.computeIfAbsent(uid(user), k -> {
            JsonObject s = new JsonObject();
            s.addProperty("isEnableFateRecommend", 1);
            s.addProperty("isHideLocation", 0);
            s.addProperty("isHideNobilityLevel", 0);
            s.addProperty("isHideVisitor", 0);
            return s;
        });
    }

    private JsonObject issueCertifyId(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        certifyIds.put(id, uid(user));
        JsonObject out = new JsonObject();
        out.addProperty("certifyId", id);
        return out;
    }

    private String option(String list, int id) throws Failure {
        for (JsonElement o : seed.getAsJsonObject("options").getAsJsonArray(list)) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) return o.getAsJsonObject().get("name").getAsString();
        }
        throw new Failure(Backend.BAD_REQUEST, "选项不存在");
    }

    /** prefix "home" or "now": the province and city ids of the request, written as names. */
    private void place(JsonObject body, String prefix, JsonObject changed) throws Failure {
        if (!body.has(prefix + "ProvinceId")) return;
        int provinceId = body.get(prefix + "ProvinceId").getAsInt();
        int cityId = body.has(prefix + "CityId") ? body.get(prefix + "CityId").getAsInt() : 0;
        for (JsonElement p : seed.getAsJsonArray("regions")) {
            JsonObject province = p.getAsJsonObject();
            if (province.get("id").getAsInt() != provinceId) continue;
            for (JsonElement c : province.getAsJsonArray("cityList")) {
                if (c.getAsJsonObject().get("id").getAsInt() == cityId) {
                    changed.addProperty(prefix + "ProvinceId", provinceId);
                    changed.addProperty(prefix + "Province", province.get("name").getAsString());
                    changed.addProperty(prefix + "CityId", cityId);
                    changed.addProperty(prefix + "City", c.getAsJsonObject().get("name").getAsString());
                    return;
                }
            }
        }
        throw new Failure(Backend.BAD_REQUEST, "地区不存在");
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

}
