// Stand-in for the backend's wallet and gift endpoints (not here): balances, recharge goods and orders, the gift panel
// and sending gifts. No payment platform reaches it: an order stays unpaid until Server.payLatestOrder (a test's call,
// as the platform's notice would) marks it paid and credits it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "wallet": the recharge goods and platforms, the panel's gifts and counts. A user's diamonds and
 * coins are the user record's "diamond" and "gold" (as VipEndpoints keeps them). 1998 answers a send the diamonds
 * don't cover.
 */
final class WalletEndpoints {
    static final int CASH_NOT_ENOUGH = 1998;

    private final Backend backend;
    private final JsonObject seed;
    /** Orders in the order they were made: sn, uid, goods id, diamonds, paid. */
    private final List<JsonObject> orders = new ArrayList<>();

    private WalletEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("wallet");
    }

    static WalletEndpoints register(Server server, Backend backend) {
        WalletEndpoints e = new WalletEndpoints(backend);
        server.on("GET", "/money/balance", e::balance);
        server.on("GET", "/recharge/productlist", e::productList);
        server.on("POST", "/recharge/order", e::order);
        server.on("GET", "/recharge/orderQuery", e::orderQuery);
        server.on("GET", "/gift/panelGifts", e::panelGifts);
        server.on("GET", "/money/priroNorList", e::records);
        server.on("GET", "/backpack/list", e::coupons);
        server.on("GET", "/backpack/checkValid", e::checkCoupon);
        server.on("POST", "/gift/sendGift", e::sendGift);
        return e;
    }

    /** The user's diamonds or coins: the user record's "diamond" or "gold" (0 when absent). */
    static int held(JsonObject user, String balance) {
        return user.has(balance) ? user.get(balance).getAsInt() : 0;
    }

    static JsonObject balanceOf(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("diamond", String.valueOf(held(user, "diamond")));
        out.addProperty("amount", String.valueOf(held(user, "gold")));
        return out;
    }

    Object balance(Request request) throws Failure {
        synchronized (backend) {
            return balanceOf(backend.loggedIn(request));
        }
    }

    Object productList(Request request) throws Failure {
        synchronized (backend) {
            JsonObject out = new JsonObject();
            out.addProperty("diamond", String.valueOf(held(backend.loggedIn(request), "diamond")));
            out.add("products", seed.get("products").deepCopy());
            out.add("platforms", seed.get("platforms").deepCopy());
            out.add("defaultPay", seed.get("defaultPay"));
            return out;
        }
    }

    /** A new unpaid order for the goods (id) on the platform (payType); what the platform's SDK needs comes back. */
    Object order(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            JsonObject goods = goods(request.param("id"));
            String payType = request.param("payType");
            if (goods == null) throw new Failure(Backend.BAD_REQUEST, "商品不存在");
            if (!"alipay".equals(payType) && !"wxpay".equals(payType)) throw new Failure(Backend.BAD_REQUEST, "不支持的支付方式");
            JsonObject order = new JsonObject();
            order.addProperty("sn", "R" + (100000 + orders.size() + 1));
            order.addProperty("uid", uid);
            order.addProperty("diamonds", goods.get("num").getAsInt() + goods.get("awardDiamond").getAsInt());
            order.addProperty("price", goods.get("price").getAsString());
            order.addProperty("paid", false);
            orders.add(order);
            return payInfo(order);
        }
    }

    Object orderQuery(Request request) throws Failure {
        synchronized (backend) {
            String uid = uid(backend.loggedIn(request));
            for (JsonObject order : orders) {
                if (order.get("sn").getAsString().equals(request.param("sn")) && order.get("uid").getAsString().equals(uid)) {
                    return payInfo(order);
                }
            }
            throw new Failure(Backend.BAD_REQUEST, "订单不存在");
        }
    }

    /** The payment platform's notice, as a test gives it: the user's latest unpaid order is paid and credited. */
    void payLatestOrder(String uid) {
        synchronized (backend) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i);
                if (order.get("uid").getAsString().equals(uid) && !order.get("paid").getAsBoolean()) {
                    order.addProperty("paid", true);
                    JsonObject user = backend.userByUid(uid);
                    user.addProperty("diamond", held(user, "diamond") + order.get("diamonds").getAsInt());
                    return;
                }
            }
            throw new IllegalStateException("no unpaid order of " + uid);
        }
    }

    /**
     * The user's records, newest first, two a page: lastId is the id of the last one shown (0: the first page);
     * timeType, when not 0, keeps the last that many days. Ids count from the oldest, so the page after id N starts
     * below N.
     */
    Object records(Request request) throws Failure {
        synchronized (backend) {
            JsonArray all = seed.getAsJsonObject("records").getAsJsonArray(uid(backend.loggedIn(request)));
            int days = request.param("timeType") == null ? 0 : Integer.parseInt(request.param("timeType"));
            int lastId = request.param("lastId") == null ? 0 : Integer.parseInt(request.param("lastId"));
            JsonArray page = new JsonArray();
            int next = 0;
            for (int i = 0; all != null && i < all.size(); i++) {
                JsonObject r = all.get(i).getAsJsonObject();
                int id = all.size() - i;
                if ((lastId != 0 && id >= lastId) || (days != 0 && r.get("daysAgo").getAsInt() > days)) continue;
                if (page.size() == 2) {
                    next = ((JsonObject) page.get(1)).get("priroNorId").getAsInt();
                    break;
                }
                JsonObject out = r.deepCopy();
                out.addProperty("priroNorId", id);
                out.addProperty("time", java.time.LocalDate.now().minusDays(r.get("daysAgo").getAsInt()).toString());
                out.addProperty("newAmount", String.valueOf(held(backend.loggedIn(request), "gold")));
                out.addProperty("diamondNewNum", String.valueOf(held(backend.loggedIn(request), "diamond")));
                out.addProperty("hiddenRightInfo", 0);
                out.addProperty("incomeVirtualDiamondNum", 0);
                page.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("list", page);
            out.addProperty("lastId", next);
            return out;
        }
    }

    /** The user's coupons (seed "coupons"). */
    Object coupons(Request request) throws Failure {
        synchronized (backend) {
            JsonArray mine = seed.getAsJsonObject("coupons").getAsJsonArray(uid(backend.loggedIn(request)));
            JsonObject out = new JsonObject();
            out.add("list", mine == null ? new JsonArray() : mine.deepCopy());
            return out;
        }
    }

    /** Whether the user's coupon (userCouponId) can be used now: isValid 1, else 0 (not the user's, or not usable). */
    Object checkCoupon(Request request) throws Failure {
        synchronized (backend) {
            JsonArray mine = seed.getAsJsonObject("coupons").getAsJsonArray(uid(backend.loggedIn(request)));
            boolean valid = false;
            for (int i = 0; mine != null && i < mine.size(); i++) {
                JsonObject c = mine.get(i).getAsJsonObject();
                if (c.get("id").getAsString().equals(request.param("userCouponId"))) valid = c.get("valid").getAsBoolean();
            }
            JsonObject out = new JsonObject();
            out.addProperty("isValid", valid ? 1 : 0);
            return out;
        }
    }

    Object panelGifts(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonObject out = new JsonObject();
            out.add("gifts", seed.get("gifts").deepCopy());
            out.add("numOptions", seed.get("numOptions").deepCopy());
            return out;
        }
    }

    /** Sends num of the gift to touid: the price comes off the sender's diamonds; the answer is the new balance. */
    Object sendGift(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            if (request.param("touid") == null || backend.userByUid(request.param("touid")) == null) {
                throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            }
            JsonObject gift = null;
            for (JsonElement g : seed.getAsJsonArray("gifts")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(request.param("giftId"))) gift = g.getAsJsonObject();
            }
            if (gift == null) throw new Failure(Backend.BAD_REQUEST, "礼物不存在");
            int num = request.param("num") == null ? 1 : Integer.parseInt(request.param("num"));
            int cost = gift.get("price").getAsInt() * num;
            if (num < 1 || cost > held(user, "diamond")) throw new Failure(CASH_NOT_ENOUGH, "钻石不足");
            user.addProperty("diamond", held(user, "diamond") - cost);
            return balanceOf(user);
        }
    }

    private JsonObject goods(String id) {
        for (JsonElement g : seed.getAsJsonArray("products")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    /** What the pay SDKs need for the order (made-up platform fields: no platform checks them here). */
    private static JsonObject payInfo(JsonObject order) {
        String sn = order.get("sn").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("sn", sn);
        out.addProperty("appid", "");
        out.addProperty("partnerid", "");
        out.addProperty("prepayid", "prepay-" + sn);
        out.addProperty("noncestr", sn);
        out.addProperty("timestamp", "0");
        out.addProperty("sign", "");
        out.addProperty("wxpackage", "Sign=WXPay");
        out.addProperty("order", "out_trade_no=" + sn + "&total_amount=" + order.get("price").getAsString());
        out.addProperty("payState", order.get("paid").getAsBoolean() ? 1 : 0);
        out.addProperty("useLLP", 0);
        return out;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
