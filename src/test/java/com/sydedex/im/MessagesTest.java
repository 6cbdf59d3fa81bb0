/*
 * End-to-end tests of messaging under Robolectric. Users are registered on the shared ServerStub
 * and IM, then logged in on IM and given nicknames. Whichever user logs in last is the one the app
 * acts as. Tests send messages, let delayed list refreshes run by moving the main looper's clock,
 * and read the rows and badges that the conversation list, chat and home screens show.
 */
package com.sydedex.im;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.im.chat.activity.ChatActivity;
import com.sydedex.im.mvp.activity.ConversationListActivity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.adapter.ContactListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.UserInfo;

import static com.sydedex.im.AppTestSupport.IM_OK;
import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.comeBack;
import static com.sydedex.im.AppTestSupport.home;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.otherUser;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The conversation list and the chat, over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        // Unlike HomeTest, the feed's static lists are not cleared here, so users from earlier
        // tests may still be in them.
        AppTestSupport.server();
    }

    /** A registered user's IM account with its nickname, signed in as on their device; returns its name. */
    private static String imUser(String mobile, String nickname) throws IOException {
        // Uses the IM name that registered creates and logs in with the same password. The current
        // IM user changes to this one.
        String name = "zxr_" + registered(mobile);
        JMessageClient.login(name, "pass" + mobile, IM_OK);
        // The profile is read after login, so the nickname is set on this user's own account.
        UserInfo info = JMessageClient.getMyInfo();
        info.setNickname(nickname);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, IM_OK);
        return name;
    }

    /** Lets the main looper run what is due within the next second (list refreshes are delayed). */
    private static void settle() {
        // Runs the tasks due within one second of looper time, since the list refreshes are posted
        // with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void send(String to, String text) {
        // Sends from whichever user logged in last; the conversation is created with an empty app
        // key.
        JMessageClient.sendMessage(Conversation.createSingleConversation(to, "").createSendTextMessage(text));
        // a message's time is the wall clock's, so the next one must come at a later millisecond
        long sent = System.currentTimeMillis();
        // Spins until the clock has moved on by at least one millisecond, so two sends never share
        // a time and their order stays fixed.
        while (System.currentTimeMillis() <= sent) {
            Thread.yield();
        }
    }

    private static ContactListAdapter.ContactHolder row(ConversationListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_conversation);
        // Null if the row at that position is not laid out.
        return (ContactListAdapter.ContactHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void chatShowsSentTextAndEmoticonNewestLast() throws IOException {
        String other = imUser("13910000001", "小红");
        // 小明 logs in last, so the chat is sent from 小明 to 小红.
        imUser("13910000002", "小明");
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("targetId", other)
                .putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey())
                .putExtra("head", "")
                .putExtra("conv_title", "小红"));
        assertEquals("小红", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        EditText input = chat.findViewById(R.id.et_input);
        // Clicking send with an empty input adds nothing, so only two messages are expected below.
        click(chat.findViewById(R.id.btn_send));
        input.setText("你好");
        click(chat.findViewById(R.id.btn_send));
        click(chat.findViewById(R.id.iv_emoticon));
        settle();
        GridView emoticons = chat.findViewById(R.id.gv_emoticon);
        // The first emoticon is inserted into the input; its text is kept to compare with the sent
        // message.
        click(emoticons.getChildAt(0));
        String emoticon = input.getText().toString();
        click(chat.findViewById(R.id.btn_send));
        settle();

        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < messages.getChildCount(); i++) {
            shown.add(((TextView) messages.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        // Shown in the order they were sent; the input is empty again after sending.
        assertEquals(Arrays.asList("你好", emoticon), shown);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void arrivingMessageMovesConversationToTopUntilRead() throws IOException {
        String friend = imUser("13910000003", "小刚");
        String other = imUser("13910000004", "小红");
        // 小明 logs in last and sends both messages; the message to 小红 is sent later, so that
        // conversation starts at the top.
        String me = imUser("13910000005", "小明");
        send(friend, "晚上好");
        send(other, "你好");
        // the feed, showing someone, opens the list from its message button
        otherUser("13910000006", "小丽", "2", "24", "北京");
        MainActivity home = AppTestSupport.home("13910000005");
        View badge = home.findViewById(R.id.iv_main_message);
        click(home.findViewById(R.id.iv_message));
        ConversationListActivity list = open(ConversationListActivity.class, nextStarted(ConversationListActivity.class));
        settle();
        assertEquals("小红", row(list, 0).convName.getText().toString());
        assertEquals("你好", row(list, 0).content.getText().toString());

        // A message from 小刚 to 小明 arrives from the server side, as if sent from another device.
        ImServer.sendText(friend, me, "在吗");
        // the list is reordered on the presenter's own thread
        waitFor(() -> {
            settle();
            return "小刚".equals(row(list, 0).convName.getText().toString());
        });
        assertEquals("在吗", row(list, 0).content.getText().toString());
        // One unread message shows a count of 1, and the home screen's message badge appears too.
        assertEquals(View.VISIBLE, row(list, 0).newMsgNumber.getVisibility());
        assertEquals("1", row(list, 0).newMsgNumber.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        click(row(list, 0).sll_main);
        open(ChatActivity.class, nextStarted(ChatActivity.class));
        // Opening the chat and coming back marks the conversation as read, so its count is hidden.
        comeBack(list);
        settle();
        assertEquals(View.GONE, row(list, 0).newMsgNumber.getVisibility());
        // Resuming home clears the badge once nothing is unread.
        comeBack(home);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
