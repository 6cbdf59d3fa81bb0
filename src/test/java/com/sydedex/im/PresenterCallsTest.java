package com.sydedex.im;

import com.google.gson.JsonObject;
import com.sydedex.im.bean.ScreenBean;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.mvp.presenter.MainPresenter;
import com.sydedex.im.mvp.presenter.ScreenPresenter;
import com.sydedex.im.mvp.presenter.UserInfoPresenter;
import com.sydedex.im.mvp.view.IMainView;
import com.sydedex.im.mvp.view.IScreenView;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.vizhuo.lib.base.VBasePresent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static com.sydedex.im.AppTestSupport.post;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.signedIn;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Job 31: presenter calls no screen makes yet, answered by the server stand-in. */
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
        presenter.attachV((V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? "" : args[0]);
            return null;
        }));
        return presenter;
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
        presenter.saveUserInfo(RuntimeEnvironment.getApplication(), uid, "签名", "读书", "咖啡馆", "真诚", "公园");
        await("saveSuccess");
        JsonObject info = post("api/user/get_userinfo", "uid", uid, "login_uid", uid).getAsJsonObject("data");
        assertEquals("咖啡馆", info.get("want_live").getAsString());
    }
}
