/*
 * Pages through user entries, one full-screen player view per page. Each page gets its own video
 * player when it is built, and that player is stopped when the page is removed. The PlayerInfo
 * records in playerInfoList tie each live player to its page position, so a player can be found by
 * position or by instance, and onDestroy can stop them all. UpAdaperData grows the entry list and
 * trims its oldest entries once it holds ten. Two private helpers look up an IM user, send a
 * friend invitation and store that invitation locally on success.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.chat.database.FriendRecommendEntry;
import com.sydedex.im.chat.database.UserEntry;
import com.sydedex.im.chat.entity.FriendInvitation;
import com.sydedex.im.chat.model.InfoModel;
import com.sydedex.im.manager.UrlManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private static String TAG = "MyPagerAdapter";
    /**
     * Entries backing the pages; the caller's list is kept and is changed in place by
     * UpAdaperData.
     */
    private List<UserListInfoBean.DataBean> infoData;
    private Context mContext;

    /**
     * Creates and registers a player for page pos. Autoplay is off, and the URL is read from
     * infoData at the time of the call.
     */
    protected PlayerInfo instantiatePlayerInfo(int pos) {
        TXCLog.d(TAG, "instantiatePlayerInfo " + pos);
        PlayerInfo playerInfo = new PlayerInfo();

        TXVodPlayer player = new TXVodPlayer(mContext);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        playConfig.setMaxCacheItems(5);
        player.setConfig(playConfig);

        player.setAutoPlay(false);
        playerInfo.playURL = infoData.get(pos).getVideo_url();
        playerInfo.txVodPlayer = player;
        playerInfo.pos = pos;

        // Registering the record is what lets findPlayerInfo, destroyPlayerInfo and onDestroy
        // reach this player later.
        playerInfoList.add(playerInfo);
        return playerInfo;

    }

    protected void destroyPlayerInfo(int pos) {
        // Repeats until no record matches, so several records for one position are all stopped and
        // removed; each pass removes one match, which is why the loop ends.
        while (true) {
            PlayerInfo playerInfo = findPlayerInfo(pos);
            if (playerInfo == null) {
                break;
            }
            playerInfo.txVodPlayer.stopPlay(true);
            playerInfoList.remove(playerInfo);
            TXCLog.d(TAG, "destroyPlayerInfo " + pos);
        }
    }

    /**
     * Linear scan that returns the first record at pos, or null when that page has no player.
     */
    public PlayerInfo findPlayerInfo(int pos) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            if (playerInfo.pos == pos) {
                return playerInfo;
            }
        }
        return null;
    }

    /**
     * Compares references, so it only finds the exact player instance that instantiatePlayerInfo
     * created; returns null when that player is not registered.
     */
    public PlayerInfo findPlayerInfo(TXVodPlayer player) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            if (playerInfo.txVodPlayer == player) {
                return playerInfo;
            }
        }
        return null;
    }

    /**
     * Stops every registered player and empties the registry, whichever pages are still attached.
     */
    public void onDestroy() {
        Iterator<PlayerInfo> iterator = playerInfoList.iterator();
        for (; iterator.hasNext(); ) {
            iterator.next().txVodPlayer.stopPlay(true);
        }
        playerInfoList.clear();
    }

    /**
     * Registry of live players, one per built page. instantiatePlayerInfo fills it;
     * destroyPlayerInfo and onDestroy shrink it.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

    public MyPagerAdapter(List<UserListInfoBean.DataBean> infoData, Context context) {
        this.infoData = infoData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The page count follows infoData directly. UpAdaperData does not notify the pager, so the
        // caller must call notifyDataSetChanged after using it.
        return infoData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which instantiateItem returns as the page object.
        return view == o;
    }

    /**
     * Appends the new entries while fewer than ten are held; otherwise it first drops the five
     * oldest. E.g. 12 entries plus 4 new: 7 remain, then 11.
     */
    public void UpAdaperData(List<UserListInfoBean.DataBean> userListInfo) {
        if (infoData.size() < 10) {
            infoData.addAll(userListInfo);

        } else {
            // 去掉最前面的 5 条
            for (int i = 0; i < 5; i++) {
                // The size is at least ten on this branch, so five removals from the front never
                // run out of entries.
                infoData.remove(0);

            }
            infoData.addAll(userListInfo);

        }


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
        UserListInfoBean.DataBean userInfo = infoData.get(position);
        // Inflated without a parent; the view is attached to the container only at the end.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);

        // Each page view's id is its page position.
        view.setId(position);
        initView(view, userInfo);  //初始化监听事件
        TXCloudVideoView preView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);//预览

        // Each built page gets a new player registered under this position; destroyItem removes it
        // again by the same position.
        PlayerInfo playerInfo = instantiatePlayerInfo(position);
        playerInfo.playerView = preView;

        playerInfo.txVodPlayer.setPlayerView(preView);

        // Loads the URL that was copied into the record.
        playerInfo.txVodPlayer.startPlay(playerInfo.playURL);

        container.addView(view);

        return view;
    }

    private void initView(View view, UserListInfoBean.DataBean userListInfoBean) {
        //获取布局中的控件
        ImageView iv_main_image = view.findViewById(R.id.iv_main_image);
        ImageView iv_main_like = view.findViewById(R.id.iv_main_like);
        TextView tv_review_status = view.findViewById(R.id.tx_video_review_status);

        // Appends the entry's avatar path to the service address and crops the image to a circle;
        // the face drawable shows until it loads.
        Glide.with(mContext).load(UrlManager.SERVICE_ADDRESS + userListInfoBean.getAvatar()).apply(new RequestOptions().bitmapTransform(new CircleCrop()).placeholder(R.drawable.face).fitCenter()).into(iv_main_image);
        iv_main_like.setOnClickListener(adapterOnclick);
        tv_review_status.setVisibility(View.GONE);
    }

    private View.OnClickListener adapterOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
        // Stops and unregisters the page's player before its view leaves the container.
        destroyPlayerInfo(position);
        container.removeView((View) object);
    }

    /**
     * Returns without a request for an empty or null name. On success it stores the found user in
     * InfoModel as friendInfo and then sends an invitation to the same name.
     */
    private void getUserInfo(String searchUserName) {
        if (TextUtils.isEmpty(searchUserName)) {
            return;
        }
        JMessageClient.getUserInfo(searchUserName, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    InfoModel.getInstance().friendInfo = userInfo;
                    userInfo.isFriend();
                    //发送好友邀请
                    addUserinfo(searchUserName);
                }
            }
        });
    }

    /**
     * Sends a friend invitation whose reason is a fixed string plus the user's own user name. The
     * shown name falls back from nickname to user name. On success it saves a recommendation entry
     * keyed by the user's own entry, the target name and the app key.
     */
    private void addUserinfo(String searchUserName) {
        final UserInfo mMyInfo = JMessageClient.getMyInfo();
        final String nickName = InfoModel.getInstance().getNickName();
        final Long finalUid = InfoModel.getInstance().getUid();
        //给对方看的自己的名称
        final String finalMyShowName = !TextUtils.isEmpty(nickName) ? nickName : InfoModel.getInstance().getUserName();
        //好友邀请理由
        final String reason = "2131820912" + mMyInfo.getUserName();

        final String targetAvatar = InfoModel.getInstance().getAvatarPath();


        ContactManager.sendInvitationRequest(searchUserName, null, reason, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    UserEntry friend = UserEntry.getUser(mMyInfo.getUserName(), mMyInfo.getAppKey());
                    FriendRecommendEntry friendRecommendEntry = FriendRecommendEntry.getEntry(friend, searchUserName, mMyInfo.getAppKey());
                    // With no stored entry for this pair, a new one is created in the inviting
                    // state. An existing entry is set back to inviting with the new reason, so a
                    // repeat invite updates it instead of adding another.
                    if (friendRecommendEntry == null) {
                        friendRecommendEntry = new FriendRecommendEntry(
                                finalUid,
                                searchUserName,
                                "",
                                finalMyShowName,
                                mMyInfo.getAppKey(),
                                targetAvatar,
                                finalMyShowName,
                                reason,
                                FriendInvitation.INVITING.getValue(),
                                friend,
                                100
                        );
                    }
                    //刷新信息
                    else {
                        friendRecommendEntry.state = FriendInvitation.INVITING.getValue();
                        friendRecommendEntry.reason = reason;
                    }
                    friendRecommendEntry.save();
                    Log.e(TAG, "gotResult: 申请成功");
                } else if (responseCode == 871317) {
                    Log.e(TAG, "gotResult: 不能添加自己为好友");

                } else {
                    Log.e(TAG, "gotResult: 申请失败");
                }
            }
        });
    }


}
