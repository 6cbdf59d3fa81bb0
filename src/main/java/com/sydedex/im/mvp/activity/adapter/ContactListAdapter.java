/*
 * Binds conversation rows for a RecyclerView, each showing a draft or a summary of the latest
 * message, its time, an avatar loaded by callback, and an unread badge that switches to a
 * do-not-disturb icon. Drafts keyed by conversation id and @-message ids keyed by the Conversation
 * are fed in by callers through the put methods, and a non-empty draft replaces the message
 * summary on the next bind. setToTop moves a conversation into the part of the list after a stored
 * count of leading rows, placed by latest message time, then refreshes through a delayed message
 * on a weakly held Handler; the other mutators call notifyDataSetChanged directly. Row clicks go
 * to an optional listener.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.sydedex.im.R;
import com.sydedex.im.chat.utils.SortConvList;
import com.sydedex.im.chat.utils.TimeFormat;
import com.sydedex.im.chat.view.SwipeLayoutConv;
import com.sydedex.im.mvp.presenter.ContactListPresenter;
import com.sydedex.im.utils.MMkvManger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactHolder> {

    /**
     * The what-code of the delayed refresh message; UIHandler calls notifyDataSetChanged when it
     * receives it.
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3003;
    /**
     * Keyed by the Conversation object itself, so lookups rely on that class's own equality;
     * filled by putAtConv and cleared per conversation in delDraftFromMap.
     */
    private HashMap<Conversation, Integer> mAtConvMap = new HashMap<>();
    /**
     * Draft text per conversation id; onBindViewHolder shows it in place of the latest message
     * whenever it is non-empty.
     */
    private Map<String, String> mDraftMap = new HashMap<>();
    private List<Conversation> mDatas;
    private Context mContext;
    private UIHandler mUIHandler = new UIHandler(this);
    private ContactListPresenter presenter;
    /**
     * mUserInfo and mGroupInfo are overwritten during each bind and read again later in the same
     * bind to choose the do-not-disturb badge.
     */
    private UserInfo mUserInfo;
    private GroupInfo mGroupInfo;

    public ContactListAdapter(List<Conversation> mDatas, Context mContext, ContactListPresenter presenter) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ContactHolder(View.inflate(viewGroup.getContext(), R.layout.item_conv_list, null));
    }


    @Override
    public void onBindViewHolder(@NonNull final ContactHolder contactHolder, final int position) {
        // A non-empty draft skips the whole latest-message branch, so the time text is only set
        // when there is no draft.
        final Conversation convItem = mDatas.get(position);
        final String draft = mDraftMap.get(convItem.getId());
        // A non-empty extra is what setToTop also treats as a pinned conversation; such rows get
        // the conv_list_background colour, others white.
        if (!TextUtils.isEmpty(convItem.getExtra())) {
            contactHolder.swipeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.conv_list_background));
        } else {
            contactHolder.swipeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        String content;
        if (TextUtils.isEmpty(draft)) {
            Message lastMsg;
            lastMsg = convItem.getLatestMessage();
            if (lastMsg != null) {
                TimeFormat timeFormat = new TimeFormat(mContext, lastMsg.getCreateTime());
                contactHolder.datetime.setText(timeFormat.getTime());

                // Text and types not listed fall to the default branch, which shows the text of a
                // TextContent and a placeholder for any other content.
                switch (lastMsg.getContentType()) {

                    case prompt:
                        PromptContent promptContent = (PromptContent) lastMsg.getContent();
                        content = promptContent.getPromptText();
                        break;
                    // The custom content's "blackList" flag is a Boolean that may be null; only a
                    // true value shows the blacklist hint, null or false show the generic custom
                    // label.
                    case custom:
                        CustomContent customContent = (CustomContent) lastMsg.getContent();
                        Boolean isBlackListHint = customContent.getBooleanValue("blackList");
                        if (null != isBlackListHint && isBlackListHint) {
                            content = mContext.getString(R.string.jmui_server_803008);
                        } else {
                            content = mContext.getString(R.string.type_custom);
                        }
                        break;
                    case eventNotification:
                        content = mContext.getString(R.string.group_notification);
                        break;
                    case voice:
                        content = mContext.getString(R.string.type_voice);
                        break;
                    case image:
                        content = mContext.getString(R.string.type_picture);
                        break;
                    case location:
                        content = mContext.getString(R.string.type_location);
                        break;
                    case video:
                        content = mContext.getString(R.string.type_video);
                        break;
                    // A file message carrying a non-empty "video" string extra is labelled as a
                    // short video, any other file as a file.
                    case file:
                        String videoInfo = lastMsg.getContent().getStringExtra("video");
                        if (TextUtils.isEmpty(videoInfo)) {
                            content = mContext.getString(R.string.type_file);
                        } else {
                            content = mContext.getString(R.string.type_smallvideo);
                        }
                        break;
                    default:
                        content = lastMsg.getContent() instanceof TextContent ? ((TextContent) lastMsg.getContent()).getText() : "[暂不支持的消息]";
                        break;
                }

                //设置消息在发送时如果出错，则显示红色感叹号图标
                if (lastMsg.getStatus() == MessageStatus.send_fail) {
                    contactHolder.convListSendFail.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.convListSendFail.setVisibility(View.GONE);
                }
                final MessageContent msgContent = lastMsg.getContent();
                msgContent.getBooleanExtra("isRead");
                msgContent.getBooleanExtra("isReadAtAll");

                if (convItem.getType().equals(ConversationType.group)) {
                    String targetId = convItem.getTargetId();
                    Long.parseLong(targetId);
                }
                // With no unreceipted recipients the summary is shown as plain text in every case;
                // otherwise a message sent by this user in a single chat to someone else gets a
                // coloured prefix.
                if (lastMsg.getUnreceiptCnt() == 0) {
                    // The cast of the target info to UserInfo is reached only when the target type
                    // is single, because the && checks stop at the first false condition.
                    if (lastMsg.getTargetType().equals(ConversationType.single) && lastMsg.getDirect().equals(MessageDirect.send) && !lastMsg.getContentType().equals(ContentType.prompt) && !((UserInfo) lastMsg.getTargetInfo()).getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                        if (lastMsg.getStatus() == MessageStatus.send_fail) {
                            contactHolder.content.setText(content);
                        } else {

                            contactHolder.content.setText("" + content);
                        }
                    } else {
                        contactHolder.content.setText(content);
                    }
                } else {
                    if (lastMsg.getTargetType().equals(ConversationType.single) && lastMsg.getDirect().equals(MessageDirect.send) && !lastMsg.getContentType().equals(ContentType.prompt) && !((UserInfo) lastMsg.getTargetInfo()).getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                        {
                            SpannableStringBuilder ssb = new SpannableStringBuilder(""+ content);
                            // Math.min keeps the span end inside the text: for a two-character
                            // summary such as "ok" the span covers 0 to 2 instead of 0 to 4.
                            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.line_normal)), 0, Math.min(4, ssb.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
                            contactHolder.content.setText(ssb);
                        }
                    } else {
                        contactHolder.content.setText(content);
                    }
                }
            } else {
                // Without a latest message the content is blank; the time is blank as well when
                // the stored last-message date is 0, else formatted from that date.
                if (convItem.getLastMsgDate() == 0) {
                    contactHolder.datetime.setText("");
                    contactHolder.content.setText("");
                } else {
                    TimeFormat timeFormat = new TimeFormat(mContext, convItem.getLastMsgDate());
                    contactHolder.datetime.setText(timeFormat.getTime());
                    contactHolder.content.setText("");
                }
            }
        } else {
            //如果草稿不为空则代表有草稿存在，显示草稿。这里将草稿内容单独显示红色。
            String contentChatTemp = mContext.getString(R.string.draft) + draft;
            SpannableStringBuilder builder = new SpannableStringBuilder(contentChatTemp);
            // Colours the first four characters red; setSpan needs the built text to be at least
            // four characters long.
            builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactHolder.content.setText(builder);

        }

        // Single chats never show the blocked icon; the avatar arrives through the callback, and
        // the default head icon is used when there is no target info or the load returns a nonzero
        // code.
        if (convItem.getType().equals(ConversationType.single)) {
            contactHolder.groupBlocked.setVisibility(View.GONE);
            contactHolder.convName.setText(convItem.getTitle());
            mUserInfo = (UserInfo) convItem.getTargetInfo();
            if (null != mUserInfo) {
                mUserInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                        if (responseCode == 0) {
                            contactHolder.headIcon.setImageBitmap(avatarBitmap);
                        } else {
                            contactHolder.headIcon.setImageResource(R.drawable.jmui_head_icon);

                        }
                    }
                });
            } else {
                contactHolder.headIcon.setImageResource(R.drawable.jmui_head_icon);
            }
        } else if (convItem.getType().equals(ConversationType.group)) {
            mGroupInfo = (GroupInfo) convItem.getTargetInfo();
            if (mGroupInfo != null) {
                mGroupInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // A nonzero status leaves the icon as it was; unlike single chats no
                        // default image is set here.
                        if (status == 0) {
                            contactHolder.headIcon.setImageBitmap(bitmap);
                        }
                    }
                });
                int blocked = mGroupInfo.isGroupBlocked();
                // Only a value of 1 counts as blocked; any other value hides the icon.
                if (blocked == 1) {
                    contactHolder.groupBlocked.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.groupBlocked.setVisibility(View.GONE);
                }
            }
            contactHolder.convName.setText(convItem.getTitle());
        }

        // All four badges are hidden first, then exactly one is shown, picked by chat type and by
        // the no-disturb value of the target bound above.
        if (convItem.getUnReadMsgCnt() > 0) {
            contactHolder.newGroupMsgDisturb.setVisibility(View.GONE);
            contactHolder.newMsgDisturb.setVisibility(View.GONE);
            contactHolder.newGroupMsgNumber.setVisibility(View.GONE);
            contactHolder.newMsgNumber.setVisibility(View.GONE);
            //如果当前是单聊
            if (convItem.getType().equals(ConversationType.single)) {
                if (mUserInfo != null && mUserInfo.getNoDisturb() == 1) {
                    contactHolder.newMsgDisturb.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.newMsgNumber.setVisibility(View.VISIBLE);
                }
                // Counts below 100 are shown as they are, for example 7 as "7"; 100 or more, for
                // example 120, shows "99+". The text is set even when the do-not-disturb icon is
                // the visible badge.
                if (convItem.getUnReadMsgCnt() < 100) {
                    contactHolder.newMsgNumber.setText(String.valueOf(convItem.getUnReadMsgCnt()));
                } else {
                    contactHolder.newMsgNumber.setText("99+");
                }
            } else {
                if (mGroupInfo != null && mGroupInfo.getNoDisturb() == 1) {
                    contactHolder.newGroupMsgDisturb.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.newGroupMsgNumber.setVisibility(View.VISIBLE);
                }
                if (convItem.getUnReadMsgCnt() < 100) {
                    contactHolder.newGroupMsgNumber.setText(String.valueOf(convItem.getUnReadMsgCnt()));
                } else {
                    contactHolder.newGroupMsgNumber.setText("99+");
                }
            }
        } else {
            contactHolder.newGroupMsgDisturb.setVisibility(View.GONE);
            contactHolder.newMsgDisturb.setVisibility(View.GONE);
            contactHolder.newGroupMsgNumber.setVisibility(View.GONE);
            contactHolder.newMsgNumber.setVisibility(View.GONE);
        }

        // The listener captures this bind's conversation and position, and clicks are dropped
        // while no listener has been set.
        contactHolder.sll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onIntemOnclic) {
                    onIntemOnclic.onItemClick(convItem, position);
                }
            }
        });


    }

    /**
     * Callback for row taps, registered through SetOnIntemOnclic.
     */
    public interface OnIntemOnclic {
        void onItemClick(Conversation conv, int position);

    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep the
     * adapter alive; if the adapter is already collected the message is ignored.
     */
    private static class UIHandler extends Handler {
        private final WeakReference<ContactListAdapter> mAdapter;

        public UIHandler(ContactListAdapter adapter) {
            mAdapter = new WeakReference<ContactListAdapter>(adapter);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ContactListAdapter adapter = mAdapter.get();
            if (adapter != null) {
                switch (msg.what) {
                    case REFRESH_CONVERSATION_LIST:
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Stays null until SetOnIntemOnclic is called.
     */
    private OnIntemOnclic onIntemOnclic;

    public void SetOnIntemOnclic(OnIntemOnclic onIntemOnclic) {

        this.onIntemOnclic = onIntemOnclic;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds the conversation by id; if it is present with a non-empty extra it only schedules a
     * refresh, otherwise it removes it and re-inserts it by time. Positions with an index below
     * getCancelTopSize() are never compared, so the conversation never lands ahead of them.
     */
    public void setToTop(Conversation conversation) {
        int insertIndex = 0;
        //更新list数据源使会话置顶
        for (Conversation conversationItem : mDatas) {
            if (conversation.getId().equals(conversationItem.getId())) {
                //已置顶的会话只刷新列表
                if (TextUtils.isEmpty(conversation.getExtra()) == false) {
                    mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                    return;
                }
                //不是点击置顶则把当前的会话删了，然后根据消息时间把当前会话放到未置顶会话列表正确的位置(不是直接放到第一位)
                mDatas.remove(conversationItem);
                // If the list size is not above getCancelTopSize(), this loop never runs and
                // insertIndex stays 0, so the conversation goes to the top.
                for (int i = mDatas.size(); i > MMkvManger.getCancelTopSize(); i--) {
                    //如果所取消置顶会话的最后一条消息不为空
                    if (conversation.getLatestMessage() != null) {
                        //如果未置顶会话列表中该位置的会话消息不为空
                        if (mDatas.get(i - 1).getLatestMessage() != null) {
                            //如果要取消置顶会话的消息时间比遍历某个会话的最新消息时间晚，那么就把取消置顶的会话放到这个位置
                            if (conversation.getLatestMessage().getCreateTime() > mDatas.get(i - 1).getLatestMessage().getCreateTime()) {
                                // The scan walks from the end toward the front and keeps moving
                                // the slot up while the conversation is newer. Example with
                                // getCancelTopSize() 1 and [P, A(50), B(30)] after removal: a time
                                // of 40 beats B so the slot is 2, loses to A so the loop breaks at
                                // 2, giving [P, A, C, B]; a time of 60 also beats A, giving slot
                                // 1.
                                insertIndex = i - 1;
                            } else {
                                //否则跳出循环
                                insertIndex = i;
                                break;
                            }
                        } else {
                            insertIndex = i;
                        }
                    } else {
                        insertIndex = i;
                    }
                }
                //将会话从现在位置移动到正确的位置
                mDatas.add(insertIndex, conversation);
                mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                // Returning straight after the list was changed keeps the for-each iterator from
                // being advanced over a modified list.
                return;
            }
        }
        // The conversation was not found: the same time-ordered scan picks its slot over the whole
        // list, and an empty list simply takes it as its only item.
        if (mDatas.size() != 0) {
            for (int i = mDatas.size(); i > MMkvManger.getCancelTopSize(); i--) {
                if (conversation.getLatestMessage() != null) {
                    if (mDatas.get(i - 1).getLatestMessage() != null) {
                        if (conversation.getLatestMessage().getCreateTime() > mDatas.get(i - 1).getLatestMessage().getCreateTime()) {
                            insertIndex = i - 1;
                        } else {
                            insertIndex = i;
                            break;
                        }
                    } else {
                        insertIndex = i;
                    }
                } else {
                    insertIndex = i;
                }
            }
            //将会话插入到正确的位置
            mDatas.add(insertIndex, conversation);
        } else {
            mDatas.add(conversation);
        }
        //没有找到这个会话，插入后刷新列表
        mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
    }

    /**
     * Sorts the whole list with SortConvList after the append and refreshes at once, unlike
     * setToTop's delayed refresh.
     */
    public void addAndSort(Conversation conversation) {
        mDatas.add(conversation);
        SortConvList sortConvList = new SortConvList();
        Collections.sort(mDatas, sortConvList);
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once per holder so binds only set values.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        public LinearLayout sll_main;
        public TextView convName;
        public TextView content;
        public TextView datetime;
        public TextView newGroupMsgNumber;
        public TextView newMsgNumber;
        public ImageView newGroupMsgDisturb;
        public ImageView newMsgDisturb;
        public ImageView convListSendFail;
        public ImageView headIcon;
        public ImageView groupBlocked;
        public SwipeLayoutConv swipeLayout;
        public TextView delete;

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            convName = itemView.findViewById(R.id.conv_item_name);
            content = itemView.findViewById(R.id.msg_item_content);
            datetime = itemView.findViewById(R.id.msg_item_date);
            newGroupMsgNumber = itemView.findViewById(R.id.new_group_msg_number);
            newMsgNumber = itemView.findViewById(R.id.new_msg_number);
            groupBlocked = itemView.findViewById(R.id.iv_groupBlocked);
            newMsgDisturb = itemView.findViewById(R.id.new_msg_disturb);
            newGroupMsgDisturb = itemView.findViewById(R.id.new_group_msg_disturb);
            convListSendFail = itemView.findViewById(R.id.iv_convListSendFail);
            headIcon = itemView.findViewById(R.id.msg_item_head_icon);
            sll_main = itemView.findViewById(R.id.sll_main);
            swipeLayout = itemView.findViewById(R.id.swp_layout);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }


    /**
     * After the insert the list has at least one item, so the presenter receives true on every
     * call.
     */
    public void addNewConversation(Conversation conversation) {
        mDatas.add(0, conversation);
        if (mDatas.size() > 0) {
            presenter.setNullConversation(true);
        } else {
            presenter.setNullConversation(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Removal uses the list's equality check; a conversation not in the list leaves it unchanged,
     * though the view still refreshes.
     */
    public void deleteConversation(Conversation conversation) {
        mDatas.remove(conversation);
        notifyDataSetChanged();
    }

    public void putDraftToMap(Conversation conversation, String draft) {
        // Does not refresh the list; the draft appears the next time that row is bound.
        mDraftMap.put(conversation.getId(), draft);
    }

    /**
     * Clears both the @-message mark and the draft for the conversation, then rebinds all rows so
     * the summary replaces the draft.
     */
    public void delDraftFromMap(Conversation conversation) {
        mAtConvMap.remove(conversation);
        mDraftMap.remove(conversation.getId());
        notifyDataSetChanged();
    }

    /**
     * 根据会话ID获取该会话对应的草稿内容
     *
     * @param conversationId 会话id
     * @return 草稿内容
     */
    public String getDraft(String conversationId) {
        return mDraftMap.get(conversationId);
    }

    public int getAtMsgId(Conversation conversation) {
        // The stored Integer is unboxed to int, so call this only for a conversation earlier
        // passed to putAtConv and not cleared since.
        return mAtConvMap.get(conversation);
    }

    public void putAtConv(Conversation conversation, int atMsgId) {
        // A later call for the same conversation replaces the stored message id.
        mAtConvMap.put(conversation, atMsgId);
    }

}
