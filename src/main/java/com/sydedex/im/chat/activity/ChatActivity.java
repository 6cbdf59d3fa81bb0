/*
 * Runs a one-to-one chat screen on the JMessage IM SDK. onCreate finds or creates the single
 * conversation, builds the message list and the input, and registers the activity for SDK events,
 * which onDestroy undoes. mMessages is the one list shared with MessageAdapter. refreshMessages
 * refills it from the conversation after every send, every send result and every incoming message,
 * then scrolls to the end. Emoticons picked from the grid are inserted into the input box, and
 * when the activity finishes, the leftover text is posted on EventBus as a draft event.
 */
package com.sydedex.im.chat.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.sydedex.im.Adapter.TextEmoticonsAdapter;
import com.sydedex.im.Config;
import com.sydedex.im.R;
import com.sydedex.im.chat.entity.Event;
import com.sydedex.im.chat.entity.EventType;
import com.sydedex.im.chat.utils.ThreadUtil;
import com.sydedex.im.chat.utils.TimeFormat;
import com.sydedex.im.chat.utils.ToastUtil;
import com.sydedex.im.chat.utils.keyboard.data.EmoticonEntity;
import com.sydedex.im.chat.utils.keyboard.data.EmoticonPageEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one IM user. Intent extras: "targetId" and "targetAppKey" name the user,
 * "conv_title" is shown as the title, "head" is the user's avatar url (optional) and "draft" the
 * text to start the input box with (optional). Text is typed or picked from the text emoticon
 * panel and sent with 发送; on leaving, the text left in the input box goes to the conversation
 * list as the draft.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * A time line is shown above a message sent this long after the one before it.
     */
    private static final long TIME_LINE_GAP = 5 * 60 * 1000;

    /**
     * 21 entries, which fill the 3-by-7 page built in initEmoticons exactly.
     */
    private static final String[] TEXT_EMOTICONS = {
            "😄", "😁", "😂", "😊", "😍", "😘", "😜",
            "😎", "😏", "😢", "😭", "😡", "😱", "😴",
            "👍", "👏", "🙏", "💪", "🌹", "❤", "🎉"
    };

    private Conversation mConv;
    /**
     * Owned by this activity and read by the adapter by reference, so it is changed only in
     * refreshMessages, together with notifyDataSetChanged.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private RecyclerView rvMessages;
    private EditText etInput;
    private TextView btnSend;
    private View flEmoticon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        // A stored conversation with this user is reused, and only when none exists is a new one
        // created. If both give null, the user cannot be chatted with, and the screen closes
        // before any view is set up.
        mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConv == null) {
            mConv = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        if (mConv == null) {
            ToastUtil.shortToast(this, "无法与该用户聊天");
            finish();
            return;
        }
        // Marks everything read on entry. onEventMainThread and onPause repeat this, so messages
        // that arrive while the screen is open are not counted as unread.
        mConv.resetUnreadCount();

        String title = getIntent().getStringExtra("conv_title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? mConv.getTitle() : title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        rvMessages = findViewById(R.id.rv_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows stack from the bottom, so a short chat sits right above the input box.
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        // The adapter must exist before refreshMessages runs, because that method calls
        // notifyDataSetChanged on it.
        mAdapter = new MessageAdapter(this, mMessages, getIntent().getStringExtra("head"),
                (UserInfo) mConv.getTargetInfo(), JMessageClient.getMyInfo());
        rvMessages.setAdapter(mAdapter);
        refreshMessages();

        etInput = findViewById(R.id.et_input);
        btnSend = findViewById(R.id.btn_send);
        flEmoticon = findViewById(R.id.fl_emoticon);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes the send button's look. sendText checks for empty text itself, so a
                // tap on the dim button still does nothing harmful.
                btnSend.setBackgroundResource(s.length() > 0 ? R.drawable.btn_send_bg : R.drawable.btn_send_bg_no);
            }
        });
        String draft = getIntent().getStringExtra("draft");
        if (!TextUtils.isEmpty(draft)) {
            etInput.setText(draft);
            // Puts the cursor after the draft so typing continues it.
            etInput.setSelection(draft.length());
        }
        // Tapping the input hides the emoticon panel, because the keyboard takes its place.
        etInput.setOnClickListener(v -> flEmoticon.setVisibility(View.GONE));
        btnSend.setOnClickListener(v -> sendText());
        findViewById(R.id.iv_emoticon).setOnClickListener(v -> toggleEmoticons());
        initEmoticons();

        // This registration is what makes the SDK call onEventMainThread, and it must be matched
        // by the unregister in onDestroy.
        JMessageClient.registerEventReceiver(this);
    }

    private void initEmoticons() {
        List<EmoticonEntity> emoticons = new ArrayList<>();
        for (String content : TEXT_EMOTICONS) {
            emoticons.add(new EmoticonEntity(content));
        }
        EmoticonPageEntity<EmoticonEntity> page = new EmoticonPageEntity<>(emoticons, 3, 7, false);
        GridView gvEmoticon = findViewById(R.id.gv_emoticon);
        // The grid takes its column count from the page, which is 7 here.
        gvEmoticon.setNumColumns(page.getColumn());
        gvEmoticon.setAdapter(new TextEmoticonsAdapter(this, page, (o, actionType, isDelBtn) -> {
            if (actionType == Config.EMOTICON_CLICK_TEXT && o != null) {
                // The emoticon replaces the selection, or goes in at the cursor.
                String content = ((EmoticonEntity) o).getContent();
                // getSelectionStart and getSelectionEnd can be -1 when there is no selection, so
                // they are clamped to 0 to keep the indexes valid. With a selection dragged
                // backwards, say start 5 and end 2, min and max turn it into replace(2, 5).
                int start = Math.max(etInput.getSelectionStart(), 0);
                int end = Math.max(etInput.getSelectionEnd(), 0);
                etInput.getText().replace(Math.min(start, end), Math.max(start, end), content);
            }
        }));
    }

    /**
     * Shows the emoticon panel in place of the soft keyboard, or hides it.
     */
    private void toggleEmoticons() {
        if (flEmoticon.getVisibility() == View.VISIBLE) {
            flEmoticon.setVisibility(View.GONE);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard first, so the panel and the keyboard are never shown together.
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            flEmoticon.setVisibility(View.VISIBLE);
        }
    }

    private void sendText() {
        String text = etInput.getText().toString();
        // Text made only of spaces or line breaks is not sent. Text with real content is sent
        // untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = mConv.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The callback is moved to the UI thread before it touches views. The list is
                // refreshed whatever the response code, so a failed message shows its fail mark.
                ThreadUtil.runInUiThread(() -> {
                    if (responseCode != 0) {
                        ToastUtil.shortToast(ChatActivity.this, "发送失败");
                    }
                    refreshMessages();
                });
            }
        });
        JMessageClient.sendMessage(message);
        // Clearing the input also dims the send button again through the TextWatcher.
        etInput.setText("");
        // Refreshes at once so the new message shows while it is still being sent. The send
        // callback refreshes again once its final status is known.
        refreshMessages();
    }

    /**
     * Shows the conversation's messages again, scrolled to the newest.
     */
    private void refreshMessages() {
        // Rebuilds the whole list from the conversation every time instead of appending. This also
        // picks up status changes of older messages.
        mMessages.clear();
        mMessages.addAll(mConv.getAllMessage());
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            // Skipped on an empty list, where size minus 1 would be -1.
            rvMessages.scrollToPosition(mMessages.size() - 1);
        }
    }

    /**
     * A message of this conversation, sent or received, shows up at the bottom.
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        Object target = message.getTargetInfo();
        // Only messages whose target is a UserInfo with this conversation's target id are taken.
        // Messages with any other target, or from another user, are ignored.
        if (target instanceof UserInfo && ((UserInfo) target).getUserName().equals(mConv.getTargetId())) {
            mConv.resetUnreadCount();
            refreshMessages();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs in onPause so the draft goes out as soon as the screen starts to close. isFinishing
        // keeps a plain pause, such as switching apps, from posting one. An empty input posts an
        // empty draft.
        if (isFinishing() && mConv != null) {
            mConv.resetUnreadCount();
            EventBus.getDefault().post(new Event.Builder()
                    .setType(EventType.draft)
                    .setConversation(mConv)
                    .setDraft(etInput.getText().toString())
                    .build());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no SDK event reaches the activity once it is
        // being torn down.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * Rows of the chat: received messages on the left with the other user's avatar, sent ones on
     * the right with the own avatar.
     */
    private static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        private static final int TYPE_RECEIVE = 0;
        private static final int TYPE_SEND = 1;

        private final Context mContext;
        private final List<Message> mData;
        private final String mTargetHead;
        /**
         * mTargetAvatar and mMyAvatar are filled later by SDK callbacks. Until then they are null,
         * and setAvatar shows the default head icon in their place.
         */
        private Bitmap mTargetAvatar;
        private Bitmap mMyAvatar;

        /**
         * @param targetHead the other user's avatar url; without one their IM avatar is used
         */
        MessageAdapter(Context context, List<Message> data, String targetHead, UserInfo target, UserInfo me) {
            mContext = context;
            mData = data;
            mTargetHead = targetHead;
            // Both avatar loads start here and finish later. Each success stores its bitmap and
            // redraws all rows on the UI thread, and a failure leaves the default icon.
            target.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                    if (responseCode == 0) {
                        mTargetAvatar = avatarBitmap;
                        ThreadUtil.runInUiThread(() -> notifyDataSetChanged());
                    }
                }
            });
            if (me != null) {
                me.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                        if (responseCode == 0) {
                            mMyAvatar = avatarBitmap;
                            ThreadUtil.runInUiThread(() -> notifyDataSetChanged());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The message direction decides the view type. The view type in turn decides which
            // layout is inflated and how onBindViewHolder fills the avatar.
            return mData.get(position).getDirect() == MessageDirect.send ? TYPE_SEND : TYPE_RECEIVE;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SEND ? R.layout.item_chat_send : R.layout.item_chat_receive;
            return new MessageHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            Message message = mData.get(position);
            long time = message.getCreateTime();
            // A time line shows on the first message and on any message more than TIME_LINE_GAP
            // after the one before it. Messages at 10:00:00 and 10:05:01 are 301000 ms apart,
            // which is over 300000, so the second one gets a line. Messages exactly five minutes
            // apart do not.
            if (position == 0 || time - mData.get(position - 1).getCreateTime() > TIME_LINE_GAP) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(new TimeFormat(mContext, time).getTime());
            } else {
                holder.time.setVisibility(View.GONE);
            }
            MessageContent content = message.getContent();
            // Only text messages show their words. Every other content type shows the same
            // placeholder.
            holder.content.setText(content instanceof TextContent ? ((TextContent) content).getText() : "[暂不支持的消息]");
            if (getItemViewType(position) == TYPE_SEND) {
                // The fail mark is read only for sent rows.
                holder.sendFail.setVisibility(message.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);
                setAvatar(holder.avatar, mMyAvatar);
            } else if (!TextUtils.isEmpty(mTargetHead)) {
                Glide.with(mContext).load(mTargetHead).placeholder(R.drawable.jmui_head_icon).into(holder.avatar);
            } else {
                setAvatar(holder.avatar, mTargetAvatar);
            }
        }

        /**
         * Rows bound before an avatar arrives show the default icon, and the later
         * notifyDataSetChanged replaces it.
         */
        private static void setAvatar(ImageView view, Bitmap bitmap) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(R.drawable.jmui_head_icon);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Looks up the row's views once, so binding does not search the layout again for each
         * message.
         */
        static class MessageHolder extends RecyclerView.ViewHolder {
            TextView time;
            TextView content;
            ImageView avatar;
            ImageView sendFail;

            MessageHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.tv_time);
                content = itemView.findViewById(R.id.tv_content);
                avatar = itemView.findViewById(R.id.iv_avatar);
                sendFail = itemView.findViewById(R.id.iv_send_fail);
            }
        }
    }
}
