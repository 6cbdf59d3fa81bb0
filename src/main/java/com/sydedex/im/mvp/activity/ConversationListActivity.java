/*
 * Shows the IM conversation list and keeps it in step with chat activity. initData fills mDatas
 * from JMessageClient, hands the same list to ContactListAdapter, and wires row taps to openChat
 * and each row's delete button to deleteConversation. It then registers the presenter for IM
 * events and this screen for EventBus events. onEvent adds conversations and drafts posted from
 * elsewhere, onResume redraws rows after a chat, and onDestroy unregisters both receivers.
 */
package com.sydedex.im.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.sydedex.im.R;
import com.sydedex.im.chat.activity.ChatActivity;
import com.sydedex.im.chat.entity.Event;
import com.sydedex.im.mvp.activity.adapter.ContactListAdapter;
import com.sydedex.im.mvp.presenter.ContactListPresenter;
import com.sydedex.im.mvp.view.IContactListView;
import com.vizhuo.lib.base.VBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: the logged-in user's IM conversations, newest first, with unread counts and drafts.
 * The presenter receives the IM's message events and moves the conversation of each new message
 * to its place; a tap opens the chat, a swipe reveals delete.
 */
public class ConversationListActivity extends VBaseActivity<ContactListPresenter> implements IContactListView {

    private RecyclerView rvConversation;
    private TextView tvNullConversation;
    /**
     * Shared with the adapter. Delete-by-position and the empty hint read this list after the
     * adapter has changed it, which relies on both working on the same list.
     */
    private List<Conversation> mDatas = new ArrayList<>();
    private ContactListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public ContactListPresenter newP() {
        return new ContactListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvConversation = findViewById(R.id.rv_conversation);
        tvNullConversation = findViewById(R.id.tv_null_conversation);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // A snapshot of the SDK's list at start; later changes arrive through the presenter and
        // onEvent.
        mDatas.addAll(JMessageClient.getConversationList());
        adapter = new ContactListAdapter(mDatas, this, getP());
        rvConversation.setLayoutManager(new LinearLayoutManager(this));
        rvConversation.setAdapter(adapter);
        adapter.SetOnIntemOnclic((conv, i) -> openChat(conv));
        // The adapter leaves the delete button of the swipe menu to the screen.
        rvConversation.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Runs each time a row comes on screen, so recycled holders get the listener
                // again; the cast assumes every row is a ContactHolder.
                ContactListAdapter.ContactHolder holder = (ContactListAdapter.ContactHolder) rvConversation.getChildViewHolder(view);
                holder.delete.setOnClickListener(v -> {
                    // The position is read at click time, not at attach time, so a row that has
                    // moved since still deletes the right conversation. NO_POSITION means the row
                    // is being removed or the data has just changed, and the click is then
                    // dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        deleteConversation(mDatas.get(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        setNullConversation(!mDatas.isEmpty());

        // The presenter gets this view and the adapter before it is registered for IM events, so
        // the first event it handles can reach the list.
        getP().Init(this, adapter);
        JMessageClient.registerEventReceiver(getP());
        EventBus.getDefault().register(this);
    }

    /**
     * Back from a chat the unread counts and last messages have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void openChat(Conversation conv) {
        // Assumes a single chat: a target that is not a UserInfo would throw ClassCastException
        // here.
        UserInfo target = (UserInfo) conv.getTargetInfo();
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("targetId", target.getUserName());
        intent.putExtra("targetAppKey", target.getAppKey());
        intent.putExtra("conv_title", conv.getTitle());
        // Passes any saved draft so the chat can fill its input box with it.
        intent.putExtra("draft", adapter.getDraft(conv.getId()));
        startActivity(intent);
    }

    private void deleteConversation(Conversation conv) {
        UserInfo target = (UserInfo) conv.getTargetInfo();
        // The conversation is removed from the IM SDK first, then from the adapter and the draft
        // map. The hint is updated last so it sees the shortened list.
        JMessageClient.deleteSingleConversation(target.getUserName(), target.getAppKey());
        adapter.deleteConversation(conv);
        adapter.delDraftFromMap(conv);
        setNullConversation(!mDatas.isEmpty());
    }

    /**
     * A conversation opened from elsewhere joins the list; a chat left with text in its input
     * box leaves a draft (an empty one removes it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        Conversation conv = event.getConversation();
        switch (event.getType()) {
            case createConversation:
                // A linear scan by id skips a conversation that is already listed, so a repeated
                // event adds no duplicate row.
                for (Conversation item : mDatas) {
                    if (item.getId().equals(conv.getId())) {
                        return;
                    }
                }
                adapter.addNewConversation(conv);
                break;
            case draft:
                // TextUtils.isEmpty also treats a null draft as empty.
                if (TextUtils.isEmpty(event.getDraft())) {
                    adapter.delDraftFromMap(conv);
                } else {
                    adapter.putDraftToMap(conv, event.getDraft());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * @param hasConversations true when there are conversations, which hides the empty-list hint
     */
    @Override
    public void setNullConversation(boolean hasConversations) {
        tvNullConversation.setVisibility(hasConversations ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered before the presenter is destroyed, so no event reaches a
        // torn-down presenter or a finished screen.
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(getP());
        getP().onDestroy();
        super.onDestroy();
    }
}
