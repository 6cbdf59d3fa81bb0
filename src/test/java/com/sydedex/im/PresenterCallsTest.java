/*
 * Calls presenter methods directly with a recording view attached and checks what each one reports
 * back, first against the normal server and then against an address that answers with an HTML
 * error page. attach builds the view as a dynamic proxy that writes every callback into calls.
 * await waits for a callback name to appear there. onErrorPage swaps one UrlManager address for
 * the length of one call.
 */
package com.sydedex.im;

import com.google.gson.JsonObject;
import com.sydedex.im.bean.ScreenBean;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.presenter.MainPresenter;
import com.sydedex.im.mvp.presenter.ScreenPresenter;
import com.sydedex.im.mvp.presenter.UserInfoPresenter;
import com.sydedex.im.mvp.presenter.UserMessagePresenter;
import com.sydedex.im.mvp.view.IMainView;
import com.sydedex.im.mvp.view.IScreenView;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.sydedex.im.mvp.view.IUserMessageView;
import com.vizhuo.lib.base.VBasePresent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.sydedex.im.AppTestSupport.answered;
import static com.sydedex.im.AppTestSupport.faultyServer;
import static com.sydedex.im.AppTestSupport.post;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.signedIn;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Presenter calls no screen makes, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterCallsTest {

    /** What each view callback was last handed (its first argument, or "" for none), by name. */
    private final Map<String, Object> calls = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /** Attaches a view that records its callbacks to the presenter. */
    @SuppressWarnings("unchecked")
    private <P extends VBasePresent<V>, V> P attach(P presenter, Class<V> view) {
        // The proxy answers every method of the view interface, so no hand-written view is needed.
        // Because calls is one map per test, every presenter attached in a test records into it.
        presenter.attachV((V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? "" : args[0]);
            return null;
        }));
        return presenter;
    }

    /** Runs a call while the UrlManager address named answers with an error page, then lets it answer. */
    private static void onErrorPage(String address, Runnable call) throws Exception {
        // The address field is looked up by the name passed in and saved. The finally block
        // restores it even if the call or the wait throws, so later calls reach the normal address
        // again.
        String url = ReflectionHelpers.getStaticField(UrlManager.class, address);
        ReflectionHelpers.setStaticField(UrlManager.class, address, faultyServer(200, "<html>错误</html>"));
        try {
            call.run();
            answered();
        } finally {
            ReflectionHelpers.setStaticField(UrlManager.class, address, url);
        }
    }

    private Object await(String callback) {
        waitFor(() -> calls.containsKey(callback));
        return calls.get(callback);
    }

    @Test
    public void likeAndSuperLikeWithNoneLeft() throws Exception {
        String to = registered("13912000001");
        signedIn(registered("13912000002"));
        MainPresenter presenter = attach(new MainPresenter(), IMainView.class);
        // like reports through updateLike. superLike for a user with no super chats left answers
        // with payTips carrying the price tiers, whose second entry is 10 for 50.
        presenter.like(to, 1);
        assertEquals("1", await("updateLike"));
        presenter.superLike(to, "1");
        SuperLikeBean.DataBean prices = (SuperLikeBean.DataBean) await("payTips");
        assertEquals(10, prices.getConf().get(1).getNum());
        assertEquals("50", prices.getConf().get(1).getPrice());
    }

    @Test
    public void screenRulesSaveAndLoad() throws Exception {
        signedIn(registered("13912000003"));
        ScreenPresenter presenter = attach(new ScreenPresenter(), IScreenView.class);
        // Saving the rule closes the screen through activityFinish; get_rele then reads back the
        // same age range and places.
        presenter.rule_add("10", "20-30", "170", "2", "白羊座", "北京,上海");
        await("activityFinish");
        presenter.get_rele();
        ScreenBean.DataBean rule = (ScreenBean.DataBean) await("getRuleSuccess");
        assertEquals("20-30", rule.getAge());
        assertEquals("北京,上海", rule.getOrgin());
    }

    @Test
    public void saveUserInfoStoresTheTexts() throws Exception {
        String uid = signedIn(registered("13912000004"));
        UserInfoPresenter presenter = attach(new UserInfoPresenter(), IUserInfoView.class);
        // The five texts are saved in order; the third, 咖啡馆, comes back from the server as
        // want_live.
        presenter.saveUserInfo(RuntimeEnvironment.getApplication(), uid, "签名", "读书", "咖啡馆", "真诚", "公园");
        await("saveSuccess");
        JsonObject info = post("api/user/get_userinfo", "uid", uid, "login_uid", uid).getAsJsonObject("data");
        assertEquals("咖啡馆", info.get("want_live").getAsString());
    }

    /** A reply that is an error page, not JSON, is dropped (or told) by each presenter that reads it itself. */
    @Test
    public void errorPagesDoNotCrash() throws Exception {
        String uid = signedIn(registered("13912000005"));
        MainPresenter main = attach(new MainPresenter(), IMainView.class);
        // Each faulty call must end without throwing and without any callback.
        onErrorPage("SUPER_LIKE", () -> main.superLike(uid, "1"));
        ScreenPresenter screen = attach(new ScreenPresenter(), IScreenView.class);
        onErrorPage("RULE_ADD", () -> screen.rule_add("10", "20-30", "170", "2", "白羊座", "北京"));
        onErrorPage("GET_RULE", screen::get_rele);
        UserMessagePresenter profile = attach(new UserMessagePresenter(), IUserMessageView.class);
        File avatar = File.createTempFile("avatar", ".png");
        onErrorPage("UPLOAD_IMG", () -> profile.uploadImg(null, avatar, "avatar.png"));
        // Repeating the upload against the normal address shows that the file and the presenter
        // work, so the missing callback before came from the error page alone.
        profile.uploadImg(null, avatar, "avatar.png");
        await("HeadSuccess");
        onErrorPage("SAVE_USERHEADE", () -> profile.saveHeadPath(null, uid, null));
        onErrorPage("GET_USERINFO", () -> profile.getUserMessage(uid));
        onErrorPage("SAVE_USERName", () -> profile.saveHeadName(null, null, uid, "新", "旧"));
        // HeadSuccess from the good upload is the only callback recorded, so none of the error
        // pages reached the view.
        assertEquals(Collections.singleton("HeadSuccess"), calls.keySet());
    }
}
