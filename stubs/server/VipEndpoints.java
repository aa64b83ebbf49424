// Stand-in for the backend's VIP endpoints (not here): the VIP goods, buying them with the user's diamonds or gold,
// and the orders for paying them with WeChat or Alipay, which stay unpaid until Server.payLatestOrder (a test's call, as
// the platform's notice would) pays them.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.LocalDate;
import server.Server.Failure;
import server.Server.Request;

/**
 * Seeded from seed.json "vip": the goods, each with its price in yuan and in diamonds and gold. A user's balances are the user
 * record's "diamond" and "gold" (0 when absent); buying takes the price from one and makes the user VIP for the goods'
 * months (until the record's "vipEnd").
 */
final class VipEndpoints {
    /** The failure code of a balance too low for the price, as the app's HttpError names it. */
    static final int CASH_NOT_ENOUGH = 1998;

    private final Backend backend;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1;

    private VipEndpoints(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("vip");
    }

    static void register(Server server, Backend backend) {
        VipEndpoints e = new VipEndpoints(backend);
        server.on("GET", "/vip", e::goods);
        server.on("POST", "/vip/exchange", e::exchange);
        server.on("POST", "/vip/createOrder", e::createOrder);
    }

    Object goods(Request request) throws Failure {
        synchronized (backend) {
            backend.loggedIn(request);
            JsonObject out = new JsonObject();
            out.add("list", seed.getAsJsonArray("goods").deepCopy());
            return out;
        }
    }

    /** type 1 pays with diamonds, 2 with gold. */
    Object exchange(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject goods = goods(request.param("goodsId"));
            String balance = "2".equals(request.param("type")) ? "gold" : "diamond";
            int price = goods.get(balance).getAsInt();
            int held = user.has(balance) ? user.get(balance).getAsInt() : 0;
            if (held < price) {
                throw new Failure(balance.equals("diamond") ? CASH_NOT_ENOUGH : Backend.BAD_REQUEST,
                        balance.equals("diamond") ? "钻石不足" : "金币不足");
            }
            user.addProperty(balance, held - price);
            makeVip(user, goods.get("months").getAsInt());
            return new JsonObject();
        }
    }

    /**
     * An order for paying the goods with WeChat (payMethod 1) or Alipay (2); it stays unpaid among the wallet's orders
     * until the platform's notice (Server.payLatestOrder) makes the user VIP for the goods' months.
     */
    Object createOrder(Request request) throws Failure {
        synchronized (backend) {
            JsonObject user = backend.loggedIn(request);
            JsonObject goods = goods(request.param("goodsId"));
            String payMethod = request.param("payMethod");
            if (!"1".equals(payMethod) && !"2".equals(payMethod)) throw new Failure(Backend.BAD_REQUEST, "不支持的支付方式");
            String sn = String.format("VIP%08d", nextOrder++);
            JsonObject order = new JsonObject();
            order.addProperty("sn", sn);
            order.addProperty("appid", "");
            order.addProperty("partnerid", "");
            order.addProperty("prepayid", "wx" + Long.toHexString(random.nextLong()));
            order.addProperty("noncestr", Long.toHexString(random.nextLong()));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("sign", "");
            order.addProperty("wxpackage", "Sign=WXPay");
            order.addProperty("order", "out_trade_no=" + sn + "&total_amount=" + goods.get("price").getAsInt()
                    + "&subject=" + goods.get("name").getAsString());
            order.addProperty("payState", 0);
            order.addProperty("uid", user.get("uid").getAsString());
            JsonObject kept = new JsonObject();
            for (String key : new String[] {"sn", "uid"}) kept.add(key, order.get(key));
            kept.add("price", goods.get("price"));
            kept.add("months", goods.get("months"));
            kept.addProperty("paid", false);
            backend.wallet.orders.add(kept);
            return order;
        }
    }

    /** VIP for the months from the end of the user's term still running (vipEnd, a date), or from today. */
    static void makeVip(JsonObject user, int months) {
        LocalDate from = LocalDate.now();
        if (user.has("vipEnd") && LocalDate.parse(user.get("vipEnd").getAsString()).isAfter(from)) from = LocalDate.parse(user.get("vipEnd").getAsString());
        user.addProperty("vipEnd", from.plusMonths(months).toString());
        user.addProperty("isVip", true);
    }

    private JsonObject goods(String goodsId) throws Failure {
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return g.getAsJsonObject();
        }
        throw new Failure(Backend.BAD_REQUEST, "商品不存在");
    }
}
