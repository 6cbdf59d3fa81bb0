// Stand-in for the app server's like, order and filter api (not served): follows, super likes, package orders and the saved feed filter of a user in the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The paths of MainPresenter.like / superLike / create_order and ScreenPresenter.rule_add /
 * get_rele. Each names the user by uid.
 */
class Actions {

    /**
     * The super-like packages: {number of super likes, price in yuan}; taocan_id is the index.
     */
    private static final String[][] PACKAGES = {{"1", "6"}, {"10", "50"}, {"30", "128"}};

    /**
     * The filter fields of api/user/rule_add, under the names the app posts.
     */
    private static final String[] RULES = {"distance", "age", "height", "sex", "consellation", "orgin"};

    private final Store store;

    Actions(Store store) {
        this.store = store;
    }

    /**
     * api/user/follow_add (uid, to_uid, status): status 1 follows to_uid, any other unfollows;
     * data {status: "1" or "0"}, whether uid now follows to_uid.
     */
    ServerStub.Reply follow(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        String to = form.get("to_uid");
        if (user == null || store.user(to) == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        if ("1".equals(form.get("status"))) {
            user.follows.add(to);
        } else {
            user.follows.remove(to);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", user.follows.contains(to) ? "1" : "0");
        return ServerStub.Reply.ok("操作成功", data);
    }

    /**
     * api/user/favourite_add (uid, to_uid, status): uses one of the user's super likes on to_uid;
     * with none left, status 9001 and data {conf: [{num, price}, ...]}, the packages to buy.
     */
    ServerStub.Reply favourite(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        String to = form.get("to_uid");
        if (user == null || store.user(to) == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        if (user.superLikes == 0) {
            JsonArray conf = new JsonArray();
            for (String[] tier : PACKAGES) {
                JsonObject item = new JsonObject();
                item.addProperty("num", Integer.parseInt(tier[0]));
                item.addProperty("price", tier[1]);
                conf.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("conf", conf);
            return new ServerStub.Reply(9001, "超级喜欢已用完", data);
        }
        user.superLikes--;
        user.favourites.add(to);
        JsonObject data = new JsonObject();
        data.addProperty("num", user.superLikes);
        return ServerStub.Reply.ok("操作成功", data);
    }

    /**
     * api/goods/create_order (uid, pay_channle, taocan, taocan_id): records an unpaid order of the
     * package at index taocan_id; data the order {order_id, taocan, taocan_id, num, price,
     * pay_channle}.
     */
    ServerStub.Reply createOrder(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        String id = form.get("taocan_id");
        if (id == null || !id.matches("\\d+") || Integer.parseInt(id) >= PACKAGES.length) {
            return ServerStub.Reply.fail("套餐不存在");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("order_id", user.uid + "-" + (user.orders.size() + 1));
        order.put("taocan", form.get("taocan"));
        order.put("taocan_id", id);
        order.put("num", PACKAGES[Integer.parseInt(id)][0]);
        order.put("price", PACKAGES[Integer.parseInt(id)][1]);
        order.put("pay_channle", form.get("pay_channle"));
        user.orders.add(order);
        JsonObject data = new JsonObject();
        order.forEach(data::addProperty);
        return ServerStub.Reply.ok("下单成功", data);
    }

    /**
     * api/user/rule_add (uid, distance, age, height, sex, consellation, orgin): saves the filter.
     */
    ServerStub.Reply addRule(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        for (String field : RULES) {
            user.rules.put(field, form.get(field));
        }
        return ServerStub.Reply.ok("保存成功", new JsonObject());
    }

    /**
     * api/user/get_rule (uid): data the saved filter (ScreenBean.DataBean), {} before any save.
     */
    ServerStub.Reply getRule(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        user.rules.forEach(data::addProperty);
        return ServerStub.Reply.ok("获取成功", data);
    }
}
