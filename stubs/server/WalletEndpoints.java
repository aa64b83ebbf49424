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
    static final int NEED_REAL_NAME = 2005;

    private final Backend backend;
    private final JsonObject seed;
    /** Orders in the order they were made: sn, uid, goods id, diamonds (a VIP order: months), paid. */
    final List<JsonObject> orders = new ArrayList<>();
    /** uid -> the bank card waiting for its reserved phone's code (mobile, cardNo, trueName). */
    private final java.util.Map<String, JsonObject> pendingCards = new java.util.HashMap<>();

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
        server.on("GET", "/money/withdrawPage", e::withdrawPage);
        server.on("POST", "/money/withdrawApply", e::withdrawApply);
        server.on("GET", "/user/getHideRealInfo", e::hiddenRealName);
        server.on("POST", "/user/verifyWithdrawBankcard", e::verifyBankcard);
        server.on("POST", "/bag/sendProduct", e::sendProduct);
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

    /** The payment platform's notice, as a test gives it: the user's latest unpaid order is paid and credited (or VIP). */
    void payLatestOrder(String uid) {
        synchronized (backend) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i);
                if (order.get("uid").getAsString().equals(uid) && !order.get("paid").getAsBoolean()) {
                    order.addProperty("paid", true);
                    JsonObject user = backend.userByUid(uid);
                    if (order.has("months")) VipEndpoints.makeVip(user, order.get("months").getAsInt());
                    else user.addProperty("diamond", held(user, "diamond") + order.get("diamonds").getAsInt());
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

    Object withdrawPage(Request request) throws Failure {
        synchronized (backend) {
            return drawPage(backend.loggedIn(request));
        }
    }

    /**
     * The withdrawal page (seed "withdraw"): the user's coins, the amounts (canWithdraw 1 where the coins cover it),
     * the accounts to pay to (a bound bank card's name is its last digits; WeChat and Alipay are never bound here).
     */
    private JsonObject drawPage(JsonObject user) {
        JsonObject withdraw = seed.getAsJsonObject("withdraw");
        JsonObject out = new JsonObject();
        out.addProperty("amount", String.valueOf(held(user, "gold")));
        JsonArray products = new JsonArray();
        for (JsonElement p : withdraw.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject().deepCopy();
            product.addProperty("canWithdraw", held(user, "gold") >= product.get("goldCoin").getAsInt() ? 1 : 0);
            products.add(product);
        }
        out.add("products", products);
        JsonArray platforms = new JsonArray();
        for (String type : new String[] {"wxpay", "alipay", "bankpay"}) {
            JsonObject platform = new JsonObject();
            platform.addProperty("type", type);
            String card = "bankpay".equals(type) && user.has("bankCard") ? user.getAsJsonObject("bankCard").get("cardNo").getAsString() : "";
            platform.addProperty("name", card.isEmpty() ? "" : "尾号" + card.substring(card.length() - 4));
            platforms.add(platform);
        }
        out.add("platforms", platforms);
        out.addProperty("mobileHasBind", user.get("phone").isJsonNull() ? 0 : 1);
        out.addProperty("idcardVerify", user.get("idCardState").getAsInt());
        for (String tip : new String[] {"bindWeixinTip", "bindAlipayTip", "bindBankCardTip"}) out.add(tip, withdraw.get(tip));
        return out;
    }

    /** Withdraws an amount (id) to the bound card: its coins come off the user's and a record is kept; the answer is the page after it. */
    Object withdrawApply(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject product = null;
            for (JsonElement p : seed.getAsJsonObject("withdraw").getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) product = p.getAsJsonObject();
            }
            if (product == null) throw new Failure(Backend.BAD_REQUEST, "提现金额不存在");
            if (user.get("idCardState").getAsInt() != 1) throw new Failure(NEED_REAL_NAME, "请先完成实名认证");
            if (!"bankpay".equals(request.param("platform")) || !user.has("bankCard")) throw new Failure(Backend.BAD_REQUEST, "请先绑定提现账户");
            int coins = product.get("goldCoin").getAsInt();
            if (coins > held(user, "gold")) throw new Failure(Backend.BAD_REQUEST, "金币不足");
            user.addProperty("gold", held(user, "gold") - coins);
            JsonObject record = new JsonObject();
            record.addProperty("title", "提现");
            record.addProperty("accountType", 1);
            record.addProperty("amount", "-" + coins);
            record.addProperty("daysAgo", 0);
            JsonObject records = seed.getAsJsonObject("records");
            JsonArray mine = new JsonArray();
            mine.add(record);
            if (records.has(uid(user))) mine.addAll(records.getAsJsonArray(uid(user)));
            records.add(uid(user), mine);
            return drawPage(user);
        }
    }

    /** The verified real name, partly hidden: the name's last character, the id number's first and last four. */
    Object hiddenRealName(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            if (user.get("idCardState").getAsInt() != 1) throw new Failure(NEED_REAL_NAME, "请先完成实名认证");
            String name = user.get("idCardName").getAsString();
            String number = user.get("idCardNumber").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("trueName", "*".repeat(name.length() - 1) + name.substring(name.length() - 1));
            out.addProperty("idNumber", number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4));
            return out;
        }
    }

    /**
     * A bank card in the real name's own name: a refused field answers VIEW_ERROR with its showPosition; else a code
     * goes to the card's reserved phone, and the card is bound when /user/smsVerify (type 13) brings it back.
     */
    Object verifyBankcard(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            String mobile = String.valueOf(request.param("mobile"));
            String cardNo = String.valueOf(request.param("cardNo"));
            String trueName = String.valueOf(request.param("trueName"));
            if (user.get("idCardState").getAsInt() != 1 || !trueName.equals(user.get("idCardName").getAsString())) {
                throw refused("trueName", "姓名与实名信息不一致");
            }
            if (!cardNo.matches("\\d{16,19}")) throw refused("cardNo", "请输入正确的银行卡号");
            if (!mobile.matches("1\\d{10}")) throw refused("mobile", "请输入正确的手机号");
            JsonObject card = new JsonObject();
            card.addProperty("mobile", mobile);
            card.addProperty("cardNo", cardNo);
            card.addProperty("trueName", trueName);
            pendingCards.put(uid(user), card);
            return backend.sendSms(mobile);
        }
    }

    /** The code sent to the pending card's reserved phone binds the card. */
    Object bindCard(JsonObject user, String code) throws Failure {
        synchronized (backend) {
            JsonObject card = pendingCards.get(uid(user));
            if (card == null || !backend.checkSms(card.get("mobile").getAsString(), code, true)) {
                throw new Failure(Backend.BAD_REQUEST, "验证码错误");
            }
            user.add("bankCard", pendingCards.remove(uid(user)));
            return null;
        }
    }

    /** Gives num of the user's bag item (id) to toUserId: they leave the user's bag (seed "bags") and join the other's. */
    Object sendProduct(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject to = request.param("toUserId") == null ? null : backend.userByUid(request.param("toUserId"));
            if (to == null || to == user) throw new Failure(Backend.BAD_REQUEST, "用户不存在");
            JsonObject item = bagItem(uid(user), request.param("id"));
            int num = Integer.parseInt(String.valueOf(request.param("num")));
            if (item == null || num < 1 || num > item.get("num").getAsInt()) throw new Failure(Backend.BAD_REQUEST, "道具数量不足");
            item.addProperty("num", item.get("num").getAsInt() - num);
            JsonObject theirs = bagItem(uid(to), item.get("id").getAsString());
            if (theirs == null) {
                theirs = item.deepCopy();
                theirs.addProperty("num", 0);
                JsonObject bags = seed.getAsJsonObject("bags");
                if (!bags.has(uid(to))) bags.add(uid(to), new JsonArray());
                bags.getAsJsonArray(uid(to)).add(theirs);
            }
            theirs.addProperty("num", theirs.get("num").getAsInt() + num);
            return null;
        }
    }

    private JsonObject bagItem(String uid, String id) {
        JsonArray bag = seed.getAsJsonObject("bags").getAsJsonArray(uid);
        for (int i = 0; bag != null && i < bag.size(); i++) {
            if (bag.get(i).getAsJsonObject().get("id").getAsString().equals(id)) return bag.get(i).getAsJsonObject();
        }
        return null;
    }

    private static Failure refused(String field, String msg) {
        Failure failure = new Failure(MineEndpoints.VIEW_ERROR, msg);
        JsonObject data = new JsonObject();
        data.addProperty("showPosition", field);
        failure.data = data;
        return failure;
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
