/*
 * Walks the super-chat button on the home feed through each answer it can give: a prompt to post a
 * video first, the daily free chat, a straight jump to chat once allowed, a block notice, and the
 * two pay dialogs. Payment goes through the WeChat and Alipay SDK classes, whose answers are set
 * with setPayErrCode and setResultStatus. account() then reads the server's record to check what
 * was credited. chatDialog and toast wait for each asynchronous reply before the next step.
 */
package com.sydedex.im;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.sydedex.im.chat.activity.ChatActivity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.fragment.RecommendFragment;
import com.sydedex.im.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.sydedex.im.AppTestSupport.IM_OK;
import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.feedShowing;
import static com.sydedex.im.AppTestSupport.home;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.otherUser;
import static com.sydedex.im.AppTestSupport.post;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Super chat from the feed, and paying for membership or super chats. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.feedDevice();
    }

    @After
    public void unpaid() {
        // Puts both pay answers back to the unpaid ones the tests start from, so a test that set
        // them to paid cannot leak into the next.
        WXAPIFactory.setPayErrCode(-2);
        PayTask.setResultStatus("6001");
    }

    private static void tapChat(MainActivity home) {
        // The feed's first row is the video showing, and its comment button is the super-chat
        // button.
        click(((RecyclerView) home.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_controller_comment));
    }

    /** Taps the chat button of the video shown and waits for the dialog it opens. */
    private static Dialog chatDialog(MainActivity home) {
        // The dialog showing before the tap is kept so that the wait ends on a new dialog, not on
        // one left over from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        tapChat(home);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static JsonObject account(String uid) throws IOException {
        return post("api/user/getUserAcc", "uid", uid).getAsJsonObject("data");
    }

    private static void toast(String text) {
        // Resetting after the match lets a later call with the same text wait for a fresh toast,
        // as 支付失败 is awaited twice in one test.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void superChatNeedsOwnVideoThenTodaysFreeChatOpensChatUntilBlocked() throws Exception {
        String other = otherUser("13909000001", "丙", "2", "25", "北京");
        // The other user is also registered with the IM client under the zxr_ prefixed id, which
        // is the chat target ChatActivity receives.
        JMessageClient.register("zxr_" + other, "pass13909000001", IM_OK);
        String me = registered("13909000000");
        MainActivity home = feedShowing("13909000000", "丙");

        // Without a video of one's own, the button only offers the tips dialog, whose confirm
        // opens one's own profile.
        Dialog tips = chatDialog(home);
        click(tips.findViewById(R.id.tv_no_video_tips_sure));
        assertEquals(me, nextStarted(UserInfoActivity.class).getStringExtra("UID"));

        post("api/user/video_add", "uid", me, "videoId", "v" + me, "videoURL", "a.mp4", "coverURL", "a.jpg", "desc", "");
        // After posting a video, the day's free chat is offered; accepting it opens the chat and
        // brings the day count to 0.
        Dialog free = chatDialog(home);
        assertEquals("平台每天赠送1个超级对话", text(free, R.id.tv_commom_title));
        click(free.findViewById(R.id.tv_commom_submit));
        assertEquals("zxr_" + other, nextStarted(ChatActivity.class).getStringExtra("targetId"));
        assertEquals(0, account(me).get("day").getAsInt());

        // the pair may chat now: no dialog and nothing spent
        tapChat(home);
        nextStarted(ChatActivity.class);
        // Once the other user blocks this one, the same tap shows the block toast instead of
        // opening the chat.
        post("api/user/black_add", "uid", other, "to_uid", me);
        tapChat(home);
        toast("对方已将你拉黑");
    }

    @Test
    public void paidOnlyWhenWeChatOrAlipayAnswersPaidAndCreditedOnce() throws Exception {
        String other = otherUser("13909000011", "丁", "1", "30", "上海");
        String me = registered("13909000010");
        String third = registered("13909000012");
        post("api/user/video_add", "uid", me, "videoId", "v" + me, "videoURL", "a.mp4", "coverURL", "a.jpg", "desc", "");
        // Using up the day's one free chat on a third user makes the next tap go to the pay
        // dialog.
        post("api/user/consumeFree", "uid", me, "to_uid", third, "used_num", "1");
        MainActivity home = feedShowing("13909000010", "丁");

        // not a member: the member tiers; Alipay answers unpaid
        Dialog pay = chatDialog(home);
        assertEquals("每天5个超级对话", text(pay, R.id.title));
        assertEquals("12元", text(pay, R.id.tv_pay_month_1money));
        click(pay.findViewById(R.id.ll_pay_zhifubao));
        toast("支付失败");

        // WeChat gets the order appPay made and answers cancelled
        pay = chatDialog(home);
        click(pay.findViewById(R.id.ll_pay_month3));
        click(pay.findViewById(R.id.ll_pay_weixin));
        Intent answer = nextStarted(WXPayEntryActivity.class);
        // RecommendFragment.oid holds the id of the order the WeChat choice created; the server's
        // copy must name the three-month tier and carry the prepay id the SDK answered with.
        JsonObject order = post("api/Pay/getOrderById", "uid", me, "oid", RecommendFragment.oid).getAsJsonObject("data");
        assertEquals("会员三个月", order.get("trade_name").getAsString());
        assertEquals(order.get("prepayid").getAsString(), answer.getStringExtra("_wxapi_payresp_prepayid"));
        open(WXPayEntryActivity.class, answer);
        toast("支付取消");
        assertEquals("0", account(me).get("is_vip").getAsString());

        // paid: the order is queried and credited, once
        WXAPIFactory.setPayErrCode(0);
        pay = chatDialog(home);
        click(pay.findViewById(R.id.ll_pay_month3));
        click(pay.findViewById(R.id.ll_pay_weixin));
        answer = nextStarted(WXPayEntryActivity.class);
        // A paid answer makes the app query and credit the order, so is_vip becomes 1 and month
        // becomes 5.
        open(WXPayEntryActivity.class, answer);
        toast("支付成功");
        assertEquals("1", account(me).get("is_vip").getAsString());
        assertEquals(5, account(me).get("month").getAsInt());
        // Feeding the same answer in again must not credit it twice; a failure toast is shown
        // instead.
        open(WXPayEntryActivity.class, answer);
        toast("支付失败");

        // a member with nothing left: the chat tiers; Alipay paid credits them
        assertEquals("超级对话剩余5个", text(chatDialog(home), R.id.tv_commom_content));
        // Spending the five member chats leaves none, so the dialog switches to the chat tiers.
        post("api/user/consumeFree", "uid", me, "to_uid", third, "used_num", "5");
        pay = chatDialog(home);
        assertEquals("拥有更多超级对话", text(pay, R.id.title));
        PayTask.setResultStatus("9000");
        click(pay.findViewById(R.id.ll_pay_zhifubao));
        toast("支付成功");
        // The credit can land after the success toast, so the account is polled; IOException is
        // rethrown as an assertion because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return account(me).get("time").getAsInt() == 25;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
