// Stand-in for the app server's payment api (not served): orders of the pay dialog's tiers, the WeChat and Alipay parameters to pay them, and crediting a paid order once, over the Store.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The api/Pay/ paths of MainPresenter and WXPayEntryActivity. The server learns of no payment
 * itself: the app posts api/Pay/gateway once WeChat or Alipay answered paid.
 */
class Pay {

    /**
     * The PayDialog tiers: {trade_name, total_fee in yuan, buy_type, num}; buy_type "1" is a
     * membership of num months, "3" num super chats.
     */
    private static final String[][] TIERS = {
            {"会员一个月", "12", "1", "1"}, {"会员三个月", "30", "1", "3"}, {"会员六个月", "50", "1", "6"},
            {"超级对话25个", "25", "3", "25"}, {"超级对话60个", "50", "3", "60"}, {"超级对话5个", "6", "3", "5"}};

    /**
     * The buy_type of a super-like package of api/goods/create_order (an order with a taocan_id).
     */
    private static final String SUPER_LIKES = "2";

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "YOUR_WX_MCH_ID";

    private final Store store;

    Pay(Store store) {
        this.store = store;
    }

    /**
     * api/Pay/appPay (uid, pay_channel "1" WeChat / "2" Alipay, total_fee, trade_type, trade_name):
     * adds an open order of the tier to the user's orders; data {order_id, appid, partnerid,
     * prepayid, noncestr, timestamp, sign} for WeChat's PayReq (PayBean) and body, the order
     * string for Alipay (PayInfo).
     */
    ServerStub.Reply appPay(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        for (String[] tier : TIERS) {
            if (tier[0].equals(form.get("trade_name")) && tier[1].equals(form.get("total_fee"))) {
                String id = user.uid + "-" + (user.orders.size() + 1);
                String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
                Map<String, String> order = new LinkedHashMap<>();
                order.put("order_id", id);
                order.put("trade_name", tier[0]);
                order.put("total_fee", tier[1]);
                order.put("pay_channel", form.get("pay_channel"));
                order.put("buy_type", tier[2]);
                order.put("num", tier[3]);
                order.put("prepayid", prepayId);
                user.orders.add(order);
                JsonObject data = new JsonObject();
                data.addProperty("order_id", id);
                data.addProperty("appid", APP_ID);
                data.addProperty("partnerid", PARTNER_ID);
                data.addProperty("prepayid", prepayId);
                data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // This sign is the MD5 of the joined parameters alone. WeChat Pay's own signature
                // appends &key= and the merchant's API key before hashing.
                data.addProperty("sign", md5("appid=" + APP_ID + "&noncestr=" + data.get("noncestr").getAsString()
                        + "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + prepayId
                        + "&timestamp=" + data.get("timestamp").getAsString()));
                data.addProperty("body", "out_trade_no=" + id + "&total_amount=" + tier[1] + "&subject=" + tier[0]);
                return ServerStub.Reply.ok("下单成功", data);
            }
        }
        return ServerStub.Reply.fail("商品不存在");
    }

    /**
     * api/Pay/getOrderById (uid, oid): data the user's order while it waits to be credited; a
     * credited or unknown order fails.
     */
    ServerStub.Reply getOrderById(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        for (Map<String, String> order : user.orders) {
            if (order.get("order_id").equals(form.get("oid"))) {
                if (order.containsKey("credited")) {
                    return ServerStub.Reply.fail("订单已完成");
                }
                JsonObject data = new JsonObject();
                order.forEach(data::addProperty);
                return ServerStub.Reply.ok("获取成功", data);
            }
        }
        return ServerStub.Reply.fail("订单不存在");
    }

    /**
     * api/Pay/gateway (uid, buy_num, buy_type): credits the user's newest open order of that kind
     * and number, once: months of membership, super likes or super chats.
     */
    ServerStub.Reply gateway(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        String type = form.get("buy_type");
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            Map<String, String> order = user.orders.get(i);
            String kind = order.containsKey("taocan_id") ? SUPER_LIKES : order.get("buy_type");
            if (order.containsKey("credited") || !kind.equals(type) || !order.get("num").equals(form.get("buy_num"))) {
                continue;
            }
            order.put("credited", "1");
            int num = Integer.parseInt(order.get("num"));
            if ("1".equals(type)) {
                LocalDate from = LocalDate.ofEpochDay(Math.max(user.memberUntil, LocalDate.now().toEpochDay()));
                user.memberUntil = from.plusMonths(num).toEpochDay();
            } else if (SUPER_LIKES.equals(type)) {
                user.superLikes += num;
            } else {
                user.chats += num;
            }
            return ServerStub.Reply.ok("支付成功", new JsonObject());
        }
        return ServerStub.Reply.fail("订单不存在");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
