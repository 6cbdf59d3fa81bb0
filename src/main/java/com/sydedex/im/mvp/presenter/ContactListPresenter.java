/*
 * Keeps a conversation list adapter in step with incoming chat messages and moves the reordering
 * work onto a private background thread. Init must run first: it stores the activity and adapter
 * and starts the HandlerThread whose Handler reorders the adapter. onEvent resolves the group or
 * single conversation for each MessageEvent, records @-mentions, and posts the conversation to
 * that handler. For single chats it also starts an avatar request from the UI thread. onDestroy
 * stops the background looper.
 */
package com.sydedex.im.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.App;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.adapter.ContactListAdapter;
import com.sydedex.im.mvp.view.IContactListView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;

import java.util.Map;
import java.util.TreeMap;

public class ContactListPresenter extends VBasePresent<IContactListView>
{

    private Activity mContext;


    /**
     * These are created in Init, and the adapter calls made for REFRESH_CONVERSATION_LIST and
     * ROAM_COMPLETED run on this thread.
     */
    private HandlerThread mThread;
    private BackgroundHandler mBackgroundHandler;
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int DISMISS_REFRESH_HEADER = 0x3001;
    private static final int ROAM_COMPLETED = 0x3002;

    private ContactListAdapter adapter;


    /**
     * Must be called before onEvent or onDestroy, because both use mBackgroundHandler or mThread,
     * which stay null until this runs.
     */
    public void Init(Activity mContext, ContactListAdapter adapter)
    {
        this.mContext = mContext;
        this.adapter = adapter;
        mThread = new HandlerThread("MainActivity");
        mThread.start();
        // The handler is bound to the new thread's looper, so handleMessage runs there and not on
        // the UI thread.
        mBackgroundHandler = new BackgroundHandler(mThread.getLooper());
    }


    private class BackgroundHandler extends Handler
    {

        public BackgroundHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            switch( msg.what )
            {
                case REFRESH_CONVERSATION_LIST:
                    // msg.obj is cast without a check, so senders must attach a Conversation.
                    // Chatroom conversations are never moved to the top.
                    Conversation conv = (Conversation) msg.obj;
                    if( conv.getType() != ConversationType.chatroom )
                    {
                        adapter.setToTop(conv);
                    }
                    break;
                case ROAM_COMPLETED:
                    // conv reuses the variable declared in the case above, since all cases share
                    // the scope of the switch block.
                    conv = (Conversation) msg.obj;
                    adapter.addAndSort(conv);
                    break;

            }
        }
    }


    /**
     * Posts the stored uid to IM_LIST. An empty response body returns early.
     */
    public void getImList()
    {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", MMkvManger.getUid());
        OkGoUtils.postEntry(UrlManager.IM_LIST, map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            return;
                        }


                    }


                });

    }

    /**
     * 刷新会话
     *
     * @param event
     */
    public void onEvent(MessageEvent event)
    {

        Message message = event.getMessage();
        // Group messages resolve their conversation by group ID. Everything else is treated as a
        // single chat and resolved by user name and app key. If the conversation does not exist
        // locally, nothing is refreshed.
        if( message.getTargetType() == ConversationType.group )
        {
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            long groupID = groupInfo.getGroupID();
            Conversation conv = JMessageClient.getGroupConversation(groupID);
            if( conv != null )
            {
                // An @-mention records the group in App.isAtMe and passes the message ID to the
                // adapter before the refresh is queued.
                if( message.isAtMe() )
                {
                    App.isAtMe.put(groupID, true);
                    adapter.putAtConv(conv, message.getId());
                }
                message.isAtAll();
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            }
        }
        else
        {
            UserInfo userInfo = (UserInfo) message.getTargetInfo();
            Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if( conversation != null )
            {
                // The bitmap is requested only when the user has an avatar. On result code 0 the
                // whole list is redrawn.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if( !TextUtils.isEmpty(userInfo.getAvatar()) )
                        {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage, Bitmap bitmap)
                                {
                                    if( responseCode == 0 )
                                    {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    }
                });
                // The refresh is queued right after the avatar request is posted to the UI thread.
                // The two run on different threads, so their relative order is not fixed.
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
            }
        }
    }

    public void setNullConversation(boolean hasConversations)
    {
        // Forwards the flag unchanged to the view.
        getV().setNullConversation(hasConversations);
    }


    public void onDestroy()
    {
        // Quitting the looper ends the background thread and discards any messages still queued.
        // Later posts to mBackgroundHandler are not delivered.
        mThread.getLooper().quit();
    }
}
