// Stand-in for the app server's sign-in api (not served): check_user, reg, login and resetpassword over the users in the Store.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The api/public/ paths of the sign-in screens. The app posts mobile (and password), and from
 * OkGoUtils.Login also deviceid, system and version, which these answers do not need.
 */
class SignIn {

    private static final String MOBILE = "^1\\d{10}$";
    private static final String PASSWORD = "^[a-zA-Z0-9]{6,20}$";

    private final Store store;

    SignIn(Store store) {
        this.store = store;
    }

    /**
     * api/public/check_user (mobile): data {reg: 0} for a mobile not registered, {reg: 1} for a
     * registered one.
     */
    ServerStub.Reply checkUser(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches(MOBILE)) {
            return ServerStub.Reply.fail("请输入正确的手机号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("reg", store.userByMobile(mobile) == null ? 0 : 1);
        return ServerStub.Reply.ok("查询成功", data);
    }

    /**
     * api/public/reg (mobile, password): registers the mobile; data {uid, ticket}.
     */
    ServerStub.Reply register(Map<String, String> form) {
        String mobile = form.get("mobile");
        String password = form.get("password");
        if (mobile == null || !mobile.matches(MOBILE)) {
            return ServerStub.Reply.fail("请输入正确的手机号");
        }
        if (password == null || !password.matches(PASSWORD)) {
            return ServerStub.Reply.fail("请输入6～20位密码");
        }
        if (store.userByMobile(mobile) != null) {
            return ServerStub.Reply.fail("该手机号已注册");
        }
        return ServerStub.Reply.ok("注册成功", signedIn(store.addUser(mobile, password)));
    }

    /**
     * api/public/login (mobile, password): data {uid, ticket} with a new ticket.
     */
    ServerStub.Reply login(Map<String, String> form) {
        Store.User user = store.userByMobile(form.get("mobile"));
        if (user == null) {
            return ServerStub.Reply.fail("该手机号未注册");
        }
        if (!user.password.equals(form.get("password"))) {
            return ServerStub.Reply.fail("密码错误");
        }
        store.newTicket(user);
        return ServerStub.Reply.ok("登录成功", signedIn(user));
    }

    /**
     * api/public/resetpassword (mobile, password): sets the new password, so the old one no
     * longer signs in, and signs the user in: data {uid, ticket} with a new ticket.
     */
    ServerStub.Reply resetPassword(Map<String, String> form) {
        Store.User user = store.userByMobile(form.get("mobile"));
        if (user == null) {
            return ServerStub.Reply.fail("该手机号未注册");
        }
        String password = form.get("password");
        if (password == null || !password.matches(PASSWORD)) {
            return ServerStub.Reply.fail("请输入6～20位密码");
        }
        user.password = password;
        store.newTicket(user);
        return ServerStub.Reply.ok("密码重置成功", signedIn(user));
    }

    /**
     * What the app keeps after signing in: uid and ticket (RegisterBean / UserBean).
     */
    private static JsonObject signedIn(Store.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("ticket", user.ticket);
        return data;
    }
}
