/*
 * Shows a vertically paged feed of user videos and drives paid chat, sharing, reporting and
 * download for whichever user is on screen. The feed lives in the shared static lists
 * DataCreate.datas and DataCreate.userList. initData builds the pager, then either posts the
 * location to the presenter or, on failure or denial, asks it for the user list straight away.
 * Presenter callbacks such as getUserListSuccess, getChatInfo, getChatCount and getAppPay carry
 * each flow forward. curPlayPos, set when a page starts playing, is the index into
 * DataCreate.datas that chat, share, report and download all read, so those actions need a page to
 * have been selected first.
 */
package com.sydedex.im.mvp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.vizhuo.lib.base.VBaseFragment;
import com.sydedex.im.Adapter.VideoAdapter2;
import com.sydedex.im.R;
import com.sydedex.im.bean.ChatCountBean;
import com.sydedex.im.bean.CurUserBean;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.bean.MainPageChangeEvent;
import com.sydedex.im.bean.PauseVideoEvent;
import com.sydedex.im.bean.PayBean;
import com.sydedex.im.bean.PayResult;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.chat.activity.ChatActivity;
import com.sydedex.im.chat.database.UserEntry;
import com.sydedex.im.chat.entity.Event;
import com.sydedex.im.chat.entity.EventType;
import com.sydedex.im.chat.utils.ThreadUtil;
import com.sydedex.im.chat.utils.ToastUtil;
import com.sydedex.im.jzvd.JzvdStdTikTok;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.activity.ConversationListActivity;
import com.sydedex.im.mvp.activity.adapter.PopopWindowAdapter;
import com.sydedex.im.mvp.activity.adapter.ShareAdapter;
import com.sydedex.im.mvp.activity.screen.ScreenActivity;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.dialog.NoVideoTipsDialog;
import com.sydedex.im.mvp.presenter.MainPresenter;
import com.sydedex.im.mvp.view.CommomSureDialog;
import com.sydedex.im.mvp.view.IMainView;
import com.sydedex.im.mvp.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.sydedex.im.mvp.view.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.sydedex.im.utils.DownLoadManager;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.PermissionUtil;
import com.sydedex.im.utils.RxBus;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;
import com.sydedex.im.view.CommomDialog;
import com.sydedex.im.view.CommonProgressDialog;
import com.sydedex.im.view.PayDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName RecommendFragment
 * @Description 推荐
 */
public class RecommendFragment extends VBaseFragment<MainPresenter> implements IMainView, VideoAdapter2.OnItemListener {
    /**
     * Pages fill the screen, so the code always treats getChildAt(0) as the visible page and looks
     * up its player by the videoplayer id.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Shares its click handler with ivScreen, so both open the filter screen.
     */
    @BindView(R.id.tv_loading_select)
    TextView tv_loading_select;
    /**
     * Unread-message badge; setUnReadMsg is the only place that shows or hides it.
     */
    @BindView(R.id.iv_main_message)
    ImageView ivMainMessage;
    @BindView(R.id.iv_user_info)
    ImageView ivUserInfo;
    /**
     * Shown with the spinning loading image in place of the list whenever the feed is empty after
     * a load.
     */
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.loading)
    ImageView loading;
    /**
     * age, sex and origin form the filter sent with every getUserList call. onActivityResult
     * replaces them from the filter screen; sex starts at 0 and the strings start null.
     */
    private String age;
    /**
     * Static, so it holds the last player found on the visible page across instances; onResume,
     * autoPlayVideo and the pause subscription all overwrite it.
     */
    public static JzvdStdTikTok player;
    /**
     * Stays -1 until the first autoPlayVideo runs, and every DataCreate.datas.get(curPlayPos) call
     * below depends on that having happened.
     */
    private int curPlayPos = -1;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private int sex = 0;
    private String origin;
    private VideoAdapter2 adapter;
    /**
     * Subscribed in initData and unsubscribed in onDestroyView, so PauseVideoEvent stops reaching
     * the view code once the views are gone.
     */
    private Subscription pauseSubscription;
    //统计微信是否成功支付
    public static String oid;
    private IWXAPI msgApi;
    /**
     * The message "what" the Alipay worker thread uses to hand its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The purchase count last chosen in the pay dialog. It is stored before the pay request so the
     * Alipay handler can send it as buy_num after success.
     */
    public static int paycounts;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * Alipay result sent from the worker thread is handled there, where toasts and the post can
     * run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.shortToast(getActivity(), "支付成功");

                        // A TreeMap sends the parameters sorted by key: buy_num, buy_type, uid.
                        Map<String, String> map = new TreeMap<>();
                        map.put("uid", MMkvManger.getUid());
                        map.put("buy_num", paycounts + "");
                        // paytype is set in getChatCount: 0 for a non-VIP dialog gives buy_type
                        // "1", and 1 for a VIP dialog gives "3".
                        if (paytype == 0) {
                            map.put("buy_type", "1");
                        } else {
                            map.put("buy_type", "3");
                        }
                        // Reports the purchase to the gateway. A failed post removes the
                        // "zhifucome" key that getAppPay stores.
                        newOkGoUtils.getInstance().okGoPost(UrlManager.gateway, map, new okGoListenter() {
                            @Override
                            public void onSuccess(String s) {
                                Gson gson = new Gson();
                            }

                            @Override
                            public void onFail(String s) {
                                SpTools.removeString(getActivity(), "zhifucome");
                            }
                        });
                    } else {
                        // Every status other than "9000", cancellation included, ends up here.
                        ToastUtil.shortToast(getActivity(), "支付失败");
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only when this fragment is the visible tab, so a hidden tab does not
        // start playing.
        if (getUserVisibleHint()) {
            if (recyclerView != null) {
                if (recyclerView.getChildAt(0) != null) {
                    player = recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
                    if (player != null) {
                        // Clicking the start button lets the player's own click logic resume the
                        // paused video instead of reloading it with startVideo.
                        player.startButton.performClick();
                    }
                    // The badge is re-read because onEvent may have missed changes while the
                    // fragment was paused.
                    int count = JMessageClient.getAllUnReadMsgCount();
                    setUnReadMsg(count);

                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start-button click in onResume, so the same video continues on return.
        Jzvd.goOnPlayOnPause();
    }



    @Override
    public void onDestroy() {
        // Unregistered before teardown so onEvent is no longer delivered to a destroyed fragment.
        JMessageClient.unRegisterEventReceiver(this);
        // Releases every player and lets the player library handle back state, so no video keeps
        // playing after the fragment dies.
        Jzvd.releaseAllVideos();
        Jzvd.backPress();
        // Stops the spinner that getUserListSuccess starts on an empty feed.
        if (loading.getAnimation() != null) {
            loading.getAnimation().cancel();
            loading.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        pauseSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * 设置流式布局
     */
    private void setViewPagerLayoutManager() {
        // The adapter wraps DataCreate.datas itself, so getUserListSuccess only appends to that
        // list and sends range notifications.
        adapter = new VideoAdapter2(getActivity(), DataCreate.datas);
        // A vertical pager layout that reports first layout, page release and page selection
        // through the listener below.
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(this);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一个视频
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the one playing; a release for another
                // position leaves playback alone.
                if (curPlayPos == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Selecting the page that already plays is ignored, so the video is not restarted.
                if (curPlayPos == position) return;
                autoPlayVideo(position);
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // When a detaching page's player holds the URL the current player is playing,
                // playback is released. This stops a video scrolled off screen, but a fullscreen
                // player is kept.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }


    /**
     * 刷新列表
     */
    private void setRefreshEvent() {
        // Only load-more is enabled in initData, so onRefresh is never needed and stays empty.
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载下一页数据
                getP().getUserList(getActivity(), sex, origin, age);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Delivered by JMessageClient because initData registered this fragment; setUnReadMsg switches
     * to the UI thread, so this may run on any thread.
     */
    public void onEvent(MessageEvent event) {
        //更新未读消息
        int count = JMessageClient.getAllUnReadMsgCount();
        setUnReadMsg(count);
    }

    /**
     * 自动播放当前页的视频
     */
    private void autoPlayVideo(int position) {
        // The position argument is only recorded; the player comes from the first child. The
        // caller must pass the page that is actually on screen.
        if (recyclerView != null) {
            if (recyclerView.getChildAt(0) != null) {
                player = recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
                if (player != null) {
                    player.startVideo();
                }
                // curPlayPos changes only when a child view exists, so a call before layout leaves
                // it at -1.
                curPlayPos = position;
                // Broadcasts the user on this page over RxBus; position must be a valid index into
                // DataCreate.datas or get throws.
                RxBus.getDefault().post(new CurUserBean(DataCreate.datas.get(position).getUserBean()));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The WeChat API is created once here, and getAppPay reuses it to send pay requests.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Paging is load-more only; pull-to-refresh is switched off and the classic footer shows
        // progress.
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        refreshlayout.setRefreshFooter(footer);
        //分页布局
        setViewPagerLayoutManager();
        //获取经纬度，并查询数据
        getLastKnownLocation();
        //上拉加载
        setRefreshEvent();

        // true resumes the visible page's player through its start button; false pauses whatever
        // is playing.
        pauseSubscription = RxBus.getDefault().toObservable(PauseVideoEvent.class).subscribe(pauseVideoEvent -> {
            if (pauseVideoEvent.isPlayOrPause()) {
                if (recyclerView != null) {
                    if (recyclerView.getChildAt(0) != null) {
                        player = recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
                        if (player != null) {
                            player.startButton.performClick();
                        }
                    }
                }
            } else {
                Jzvd.goOnPlayOnPause();
            }

        });
        // Registration makes JMessageClient deliver MessageEvent to onEvent for badge updates.
        JMessageClient.registerEventReceiver(this);

        MProgressDialog.showProgress(getActivity(),"加载中...");
        int count = JMessageClient.getAllUnReadMsgCount();
        // The badge is set once at start; onEvent and onResume keep it current.
        setUnReadMsg(count);
        getP().getUserShow(MMkvManger.getUid());


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the location request from getLastKnownLocation, and 111 resumes the video
        // download.
        switch (requestCode) {
            case 2:
                // An empty result array, as from an interrupted request, counts as a denial, and
                // the feed then loads without a location.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocationLL();
                } else {
                    getP().getUserList(getActivity(), sex, origin, age);
                }
                break;

            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadVideo();
                }
                break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }


    /**
     * Both the empty-feed text and the filter icon pass the current filter to the screen;
     * onActivityResult accepts its answer with request and result code 100.
     */
    @OnClick({R.id.tv_loading_select, R.id.iv_screen, R.id.iv_message, R.id.iv_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loading_select:
            case R.id.iv_screen:
                //跳转筛选页面
                ScreenActivity.start(getActivity(), this, sex, origin, age);
                break;
            case R.id.iv_message:
                //开始IM   先登录
                if (UserManager.IsImlogin) {
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                } else {
                    // Logs in with the stored credentials. Success caches the avatar path, or null
                    // when there is no avatar file, makes sure a local UserEntry exists and opens
                    // the list. Failure only clears the flag.
                    JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {

                            if (responseCode == 0) {
                                UserManager.IsImlogin = true;
                                UserInfo myInfo = JMessageClient.getMyInfo();
                                File avatarFile = myInfo.getAvatarFile();
                                if (avatarFile != null) {
                                    MMkvManger.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                } else {
                                    MMkvManger.setCachedAvatarPath(null);
                                }
                                String userName = myInfo.getUserName();
                                Log.e("im用户", myInfo.toString());
                                String appKey = myInfo.getAppKey();
                                // A UserEntry is created and saved only when none exists for this
                                // name and app key, so repeated logins add no duplicate rows.
                                UserEntry user = UserEntry.getUser(userName, appKey);
                                if (user == null) {
                                    user = new UserEntry(userName, appKey);
                                    user.save();
                                }
                                Intent intent = new Intent(getActivity(), ConversationListActivity.class);
                                startActivity(intent);
                            } else {
                                UserManager.IsImlogin = false;
                            }

                        }
                    });
                }
                break;
            case R.id.iv_user_info:
                UserInfoActivity.start(getActivity(), MMkvManger.getUid());
                break;
        }
    }

    /**
     * 分享
     *
     * @param type
     */
    private void showShare(int type, String name) {
        // name picks the platform. Types 1 and 2 set the same title, text and image, and any other
        // type leaves them unset.
        OnekeyShare oks = new OnekeyShare();
        oks.setDisappearShareToast(true);
        //指定分享的平台
        oks.setPlatform(name);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share);
        if (type == 1) {
            oks.setTitle("知心人");
            oks.setText("知心人");
            oks.setImageData(bitmap);
        } else if (type == 2) {
            oks.setTitle("知心人");
            oks.setText("知心人");
            oks.setImageData(bitmap);
        }
        //启动分享回调,分享状态
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(MobSDK.getContext());
    }

    @Override
    public void getUserListSuccess(List<UserListInfoBean.DataBean> data) {
        // Each server row becomes a VideoBean with a nested UserBean. The same UserBean is
        // appended to DataCreate.userList and attached to the VideoBean added to DataCreate.datas.
        for (int i = 0; i < data.size(); i++) {
            UserListInfoBean.DataBean dataBean = data.get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setCoverRes(dataBean.getPic_url());
            videoBean.setContent(dataBean.getSignature());
            videoBean.setVideoRes(dataBean.getVideo_url());
            videoBean.setDesc(dataBean.getDesc());

            int follow_status = dataBean.getFollow_status();
            // follow_status 1 marks the user as followed, and 2 or 3 leave the VideoBean's default
            // untouched. Any other value, such as 0, sets it unfollowed.
            switch (follow_status) {
                case 1:
                    videoBean.setFocused(true);
                    break;
                case 2:
                case 3:
                    break;
                default:
                    videoBean.setFocused(false);
                    break;
            }
            VideoBean.UserBean userBean = new VideoBean.UserBean();
            userBean.setUid(dataBean.getUid());
            userBean.setHead(dataBean.getAvatar());
            userBean.setNickName(dataBean.getUsername());
            userBean.setAge(dataBean.getAge());
            userBean.setSex(dataBean.getSex());
            userBean.setSex_name(dataBean.getSex_name());
            userBean.setHeight(dataBean.getHeight());
            userBean.setWeight(dataBean.getWeight());
            userBean.setIs_marriage(dataBean.getIs_marriage());
            userBean.setMarriage(dataBean.getMarriage());
            userBean.setLiveness(dataBean.getLiveness());
            userBean.setDistance(dataBean.getDistance());
            userBean.setOccupation(dataBean.getOccupation());
            userBean.setConstellation_code(dataBean.getConstellation_code());
            userBean.setConstellation(dataBean.getConstellation());
            // The server's origin field is stored as often_place.
            userBean.setOften_place(dataBean.getOrigin());
            userBean.setWorkCount(dataBean.getVideo_count());
            DataCreate.userList.add(userBean);
            videoBean.setUserBean(userBean);
            DataCreate.datas.add(videoBean);
        }
        // The check runs on the whole list after appending, so an empty page still shows the list
        // when earlier pages had items.
        if (DataCreate.datas.size() != 0) {
            refreshlayout.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            if (loading.getAnimation() != null) {
                loading.clearAnimation();
            }
        } else {
            refreshlayout.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            loading.setImageResource(R.mipmap.loading);
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loading.startAnimation(loadingAnimation);
        }
        // The start index is the new size minus the page size. With 10 items and a page of 5, the
        // size becomes 15 and items 10 to 14 are inserted.
        adapter.notifyItemRangeInserted(DataCreate.datas.size() - data.size(), data.size());
        adapter.notifyItemRangeChanged(DataCreate.datas.size() - data.size(), data.size());
        // Ends the footer animation whether or not the page brought items.
        refreshlayout.finishLoadMore();
        refreshlayout.closeHeaderOrFooter();
    }

    Animation loadingAnimation;
    @Override
    public void getChatCount(ChatCountBean.DataBean data) {
        // Without an approved video a tips dialog is shown. Otherwise a daily free chat (day ≥ 1)
        // comes first, then remaining paid ones (time + month). When both are used up, the pay
        // dialog opens in VIP or non-VIP mode.
        if (data.getVideo_num() >= 1) {
            if (data.getDay() >= 1) {
                //免费的
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "可直接和喜欢的人聊天", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {

                            toChat();
                        }
                    }
                }).setTitle("平台每天赠送1个超级对话")
                        .setPositiveButton("确定");
                dialog.show();
            } else {
                // The remaining count is time plus month; for example time 2 and month 1 gives
                // "3".
                if (data.getMonth() + data.getTime() > 0) {
                    //超级对话   判断下还剩几个   然后 先登录 后使用超级对话
                    CommomDialog dialog1 = new CommomDialog(getActivity(), R.style.dialog, "超级对话剩余" + (data.getTime() + data.getMonth()) + "个", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {

                                toChat();
                            }
                        }
                    }).setTitle("确定使用超级对话？")
                            .setPositiveButton("确定");
                    dialog1.show();
                } else {
                    // Is_vip "1" opens the dialog in mode 1 and sets paytype to 1. Anything else,
                    // null included, uses mode 0. mHandler later reads paytype to pick buy_type.
                    if ("1".equals(data.getIs_vip())) {
                        paytype = 1;
                        payDialog = new PayDialog(context, R.style.dialog, 1, "", new PayDialog.OnCloseListener() {
                            @Override
                            public void onClickWeixin(int paycount, String type, String account) {
                                // The count is saved before the request so the Alipay handler can
                                // send it as buy_num.
                                paycounts = paycount;
                                //微信支付
                                getP().getAppPay(MMkvManger.getUid(), "1", type, "APP", account);
                            }


                            @Override
                            public void onClickhifubao(int paycount, String type, String account) {
                                paycounts = paycount;
                                //支付宝支付
                                getP().getAppPayZhifubao(MMkvManger.getUid(), "2", type, "APP", account);
                            }
                        });
                        payDialog.show();
                    } else {
                        paytype = 0;
                        payDialog = new PayDialog(context, R.style.dialog, 0, "", new PayDialog.OnCloseListener() {
                            @Override
                            public void onClickWeixin(int paycount, String type, String account) {
                                paycounts = paycount;
                                //微信支付
                                Log.i("lllellllee", type);
                                getP().getAppPay(MMkvManger.getUid(), "1", type, "APP", account);
                            }


                            @Override
                            public void onClickhifubao(int paycount, String type, String account) {
                                paycounts = paycount;
                                //支付宝支付
                                getP().getAppPayZhifubao(MMkvManger.getUid(), "2", type, "APP", account);
                            }
                        });
                        payDialog.show();
                    }

                }
            }

        } else {
            //提示没有视频
            NoVideoTipsDialog noVideoTipsDialog = new NoVideoTipsDialog("知心人APP，旨在打造一个用短视频方式认识身边人的平台，用户须拍摄短视频，最少1段，最多6段，且无法上传本地他人视频，要求视频是本人且能看到面部，以确保视频的真实性。且必须有审核通过的视频才能进行超级对话功能。");
            // Confirming opens the current user's own profile; cancelling does nothing.
            noVideoTipsDialog.show(getFragmentManager(), "mainactivity");
            noVideoTipsDialog.setOnButtonListener(new NoVideoTipsDialog.OnButtonListener() {
                @Override
                public void onSure() {
                    UserInfoActivity.start(getActivity(), MMkvManger.getUid());

                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Kept in a field so getAppPay can dismiss it once the WeChat request is sent.
     */
    PayDialog payDialog = null;
    /**
     * Static and read by mHandler: 0 for a non-VIP purchase, 1 for VIP.
     */
    public static int paytype;

    /**
     * 微信支付回调
     *
     * @param bean
     */
    @Override
    public void getAppPay(PayBean.DataBean bean) {
        // The order is built from server-supplied, already signed fields. Only packageValue is
        // fixed, to the "Sign=WXPay" value the WeChat SDK expects.
        PayReq request = new PayReq();
        oid = bean.getOrder_id();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // Hands the request to WeChat; the result does not come back through this fragment.
        msgApi.sendReq(request);
        payDialog.dismiss();
        // Stores a marker naming this fragment under "zhifucome"; the Alipay failure path removes
        // the same key.
        SpTools.setString(getActivity(), "zhifucome", "recommendfragment");
    }

    /**
     * 支付宝支付
     *
     * @param dataBean
     */
    @Override
    public void getAppPayZhifubao(String dataBean) {
        // payV2 blocks until the user finishes paying, so it runs on a new thread, and the result
        // map goes to mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(dataBean, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }




    /**
     * "yes" opens the chat, logging into IM first if needed. "be_black" shows a toast. Any other
     * non-empty answer removes the target from the local IM blacklist, and that case and an empty
     * answer both go on to getChatCount.
     */
    @Override
    public void getChatInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("yes".equals(msg)) {
                if (UserManager.IsImlogin) {
                    Log.i("ddddddddddd", "ee");
                    ConsumeFree();

                } else {
                    JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                UserManager.IsImlogin = true;
                                UserInfo myInfo = JMessageClient.getMyInfo();
                                File avatarFile = myInfo.getAvatarFile();
                                if (avatarFile != null) {
                                    MMkvManger.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                } else {
                                    MMkvManger.setCachedAvatarPath(null);
                                }
                                String userName = myInfo.getUserName();
                                Log.e("im用户", myInfo.toString());
                                String appKey = myInfo.getAppKey();
                                UserEntry user = UserEntry.getUser(userName, appKey);
                                if (user == null) {
                                    user = new UserEntry(userName, appKey);
                                    user.save();
                                }
                                ConsumeFree();
                            } else {
                                UserManager.IsImlogin = false;
                            }
                        }
                    });
                }

            } else if ("be_black".equals(msg)) {
                ToastUtil.shortToast(getActivity(), "对方已将你拉黑");
            } else {
                //将他从黑名单移除  再查询超级对话数量
                List<String> users = new ArrayList<>();
                // The IM user name is the current page's uid with the "zxr_" prefix, the same form
                // ConsumeFree uses.
                users.add("zxr_" + DataCreate.datas.get(curPlayPos).getUserBean().getUid());
                // A null callback means the result of the removal is ignored; the count query runs
                // right after.
                JMessageClient.delUsersFromBlacklist(users, null);

                getP().getChatCount(MMkvManger.getUid());
            }
        } else {
            getP().getChatCount(MMkvManger.getUid());
        }
    }

    @Override
    public void updateLike(String likenumber) {

    }

    @Override
    public void updateSuperLike(String msg) {

    }

    /**
     * 免费聊天
     */
    @Override
    public void ConsumeFree() {
        // Fetches the target's IM profile and opens ChatActivity with its name, app key, page
        // avatar and a title. A single conversation is created when none exists yet.
        JMessageClient.getUserInfo("zxr_" + DataCreate.datas.get(curPlayPos).getUserBean().getUid(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    Log.i("ddddddddddd", "rr");
                    mUserInfo = userInfo;
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("targetId", mUserInfo.getUserName());
                    intent.putExtra("targetAppKey", mUserInfo.getAppKey());
                    intent.putExtra("head", DataCreate.datas.get(curPlayPos).getUserBean().getHead());
                    String title = mUserInfo.getNotename();
                    // The title falls back from note name to nickname to user name; a user with no
                    // note but nickname "A" gets "A".
                    if (TextUtils.isEmpty(title)) {
                        title = mUserInfo.getNickname();
                        if (TextUtils.isEmpty(title)) {
                            title = mUserInfo.getUserName();
                        }
                    }
                    intent.putExtra("conv_title", title);
                    startActivity(intent);
                    Conversation conv = JMessageClient.getSingleConversation(mUserInfo.getUserName(), mUserInfo.getAppKey());
                    // A new conversation is announced on EventBus as createConversation so other
                    // screens can list it.
                    if (conv == null) {
                        Conversation newSingleConversation = Conversation.createSingleConversation(mUserInfo.getUserName(), mUserInfo.getAppKey());
                        EventBus.getDefault().post(
                                new Event.Builder()
                                        .setType(EventType.createConversation)
                                        .setConversation(newSingleConversation)
                                        .build());
                    }

                }

            }
        });

    }

    @Override
    public void videoDelete() {

    }

    private UserInfo mUserInfo;

    /**
     * Called after setLongLati from getLocationLL, so the feed loads once the coordinates have
     * been posted.
     */
    @Override
    public void longLati() {
        getP().getUserList(getActivity(), sex, origin, age);
    }

    /**
     * 免费 超级对话
     */
    private void toChat() {
        // Spends the free or super chat on the server for the user on the current page, logging
        // into IM first with the same bookkeeping as onViewClicked.
        if (UserManager.IsImlogin) {
            getP().setConsumeFree(MMkvManger.getUid(), DataCreate.datas.get(curPlayPos).getUserBean().getUid());
        } else {
            JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        UserManager.IsImlogin = true;
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        File avatarFile = myInfo.getAvatarFile();
                        if (avatarFile != null) {
                            MMkvManger.setCachedAvatarPath(avatarFile.getAbsolutePath());
                        } else {
                            MMkvManger.setCachedAvatarPath(null);
                        }
                        String userName = myInfo.getUserName();
                        Log.e("im用户", myInfo.toString());
                        String appKey = myInfo.getAppKey();
                        UserEntry user = UserEntry.getUser(userName, appKey);
                        if (user == null) {
                            user = new UserEntry(userName, appKey);
                            user.save();
                        }
                        // This runs in the login callback, so curPlayPos is read then, not when
                        // the user tapped.
                        getP().setConsumeFree(MMkvManger.getUid(), DataCreate.datas.get(curPlayPos).getUserBean().getUid());
                    } else {
                        UserManager.IsImlogin = false;
                    }
                }
            });
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 100 with data apply a new filter. It replaces sex, origin
        // and age, clears both shared lists and loads again.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                MProgressDialog.showProgress(getActivity(),"加载中...");
                sex = data.getIntExtra("sex", 0);
                origin = data.getStringExtra("origin");
                age = data.getStringExtra("age");
                // Both shared lists are cleared together so they stay parallel, and the adapter is
                // told before the new page arrives.
                DataCreate.userList.clear();
                DataCreate.datas.clear();
                adapter.notifyDataSetChanged();
                getP().getUserList(getActivity(), sex, origin, age);
            }
        }
    }

    /**
     * 更新未读消息数量
     *
     * @param count
     */
    public void setUnReadMsg(int count) {
        // Posts to the UI thread, so IM callbacks on other threads can call this.
        ThreadUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
                // Any count above zero shows the badge; zero or a negative count hides it.
                if (count > 0) {
                    ivMainMessage.setVisibility(View.VISIBLE);
                } else {
                    ivMainMessage.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void payTips(SuperLikeBean.DataBean dataBean) {

    }

    @Override
    public void onChat() {
        //请求超级对话  剩余几个的问题
        getP().getChatInfo(MMkvManger.getUid(), DataCreate.datas.get(curPlayPos).getUserBean().getUid());
    }

    @Override
    public void onHead() {
        // Asks the main screen over RxBus to switch to page 1.
        RxBus.getDefault().post(new MainPageChangeEvent(1));
    }

    @Override
    public void onShare() {
        //分享、下载、举报对话框
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        //初始化控件
        RecyclerView rv = dialogView.findViewById(R.id.rlv_pop_share);
        TextView tv = dialogView.findViewById(R.id.tv_share_cancel);


        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "微信好友");
        map.put("icon", R.mipmap.ic_share_wx);
        data_list.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("name", "朋友圈");
        map1.put("icon", R.mipmap.ic_share_friend);
        data_list.add(map1);

        // The third cell depends on ownership: the user's own video can be downloaded, anyone
        // else's can be reported.
        if (MMkvManger.getUid().equals(DataCreate.datas.get(curPlayPos).getUserBean().getUid())) {
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("name", "下载视频");
            map2.put("icon", R.mipmap.ic_share_download);
            data_list.add(map2);
        } else {
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("name", "举报");
            map2.put("icon", R.mipmap.ic_jubao);
            data_list.add(map2);
        }




        ShareAdapter shareAdapter = new ShareAdapter(data_list);
        //设置布局管理器
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        //设置Adapter
        rv.setAdapter(shareAdapter);

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        //微信好友
                        showShare(1, Wechat.NAME);
                        dialog.dismiss();
                        break;
                    case 1:
                        //朋友圈
                        showShare(2, WechatMoments.NAME);
                        dialog.dismiss();
                        break;
                    case 2:
                        //下载or  举报
                        dialog.dismiss();
                        // Ownership is checked again here, with the same comparison that chose the
                        // third cell's label.
                        if (MMkvManger.getUid().equals(DataCreate.datas.get(curPlayPos).getUserBean().getUid())) {

                            // The download starts here only when requestStoragePermission returns
                            // false.
                            if (!PermissionUtil.requestStoragePermission(getActivity())) {
                                downloadVideo();
                            }
                        } else {
                            //走举报
                            if (popupWindow == null) {
                                //填充PopupWindow布局
                                View rootView = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.popwindow_jubao, null);
                                // While the popup shows, the activity window is dimmed to alpha
                                // 0.5; the dismiss listener below sets it back to 1.
                                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                lp.alpha = 0.5f;//透明度[0.0-1.0]:
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getActivity().getWindow().setAttributes(lp);
                                popupWindow = new PopupWindow(getActivity());
                                popupWindow.setContentView(rootView);
                                // 设置宽度//
                                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                // 设置高度//
                                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                // 设置PopupWindow可获得焦点
                                popupWindow.setFocusable(true);
                                // 设置PopupWindow的背景
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // 设置PopupWindow是否能响应外部点击事件//
                                popupWindow.setOutsideTouchable(false);
                                // 设置PopupWindow是否能响应点击事件//
                                popupWindow.setTouchable(true);
                                recyclerViewPop = rootView.findViewById(R.id.rv_popupwindow);
                                tvClose = rootView.findViewById(R.id.tv_jubao_close);

                                //开始填充recyclerview的内容
                                listPop = new ArrayList<>();
                                listPop.add("广告、营销");
                                listPop.add("诈骗、托儿");
                                listPop.add("色情低俗");
                                listPop.add("恶意骚扰、不文明语言");
                                listPop.add("其他");

                                // Tapping a reason closes the popup and asks for confirmation;
                                // only a confirmed tap submits the report.
                                popopWindowAdapter = new PopopWindowAdapter(getActivity(), listPop);
                                popopWindowAdapter.setOnItemSelectClickListener(new PopopWindowAdapter.MyItemSelectClickListener() {
                                    @Override
                                    public void onClickItem(int position) {
                                        popupWindow.dismiss();
                                        //点击确定提交举报
                                        CommomSureDialog dialog = new CommomSureDialog(context, R.style.dialog, "确定要举报对方？", new CommomSureDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {


                                                    // The report sends the reporter's uid, the current
                                                    // page's uid for two parameters, the chosen reason
                                                    // text and type "2".
                                                    getP().videoAccusation(getActivity(), MMkvManger.getUid(), DataCreate.datas.get(curPlayPos).getUserBean().getUid(), DataCreate.datas.get(curPlayPos).getUserBean().getUid(), listPop.get(position), "2");
                                                }
                                            }
                                        }).setPositiveButton("确定");
                                        dialog.show();
                                    }
                                });
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                recyclerViewPop.setLayoutManager(manager);

                                recyclerViewPop.setAdapter(popopWindowAdapter);
                                tvClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                //设置好参数之后再show
                                popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                if (!popupWindow.isShowing()) {
                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                    lp.alpha = 0.5f;//透明度[0.0-1.0]
                                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    getActivity().getWindow().setAttributes(lp);
                                    popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }


                            // The listener is set again on every report tap, and dismissing always
                            // restores full opacity and clears the dim flag.
                            if (popupWindow != null) {
                                //设置PopupWindow的弹窗消失监听
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                        lp.alpha = 1f;
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        getActivity().getWindow().setAttributes(lp);
                                    }
                                });
                            }


                        }
                        break;
                }
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(dialogView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Zero padding lets the sheet reach both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度铺满、高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();//显示对话框
        // The cancel listener is empty, so cancelling only closes the sheet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

    }

    private PopupWindow popupWindow;
    private RecyclerView recyclerViewPop;
    private TextView tvClose;
    private List<String> listPop;
    private PopopWindowAdapter popopWindowAdapter;

    /**
     * 获取位置
     *
     * @return
     */

    private Location getLastKnownLocation() {
        // Fine and coarse location are checked separately, and only the missing ones are
        // requested, under code 2.
        List<String> missingPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (missingPermissions.size() == 0) {
            return getLocationLL();
        } else {
            // Returns null while the request is pending, and the caller ignores the return value.
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 2);
            return null;
        }


    }

    /**
     * @param
     * @return
     * @description 获取经纬度
     */
    private Location getLocationLL() {

        // Picks the most accurate last known fix from all enabled providers. If there is none, it
        // falls back to the best coarse, low-power provider. It makes no new location request.
        Location bestLocation = null;
        //获取地理位置管理器
        LocationManager mLocationManager = (LocationManager) JMRTCInternalUse.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = mLocationManager.getProviders(true);

        for (String provider : providers) {
            //获取位置
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            // A smaller getAccuracy radius is better, so a 20 m fix replaces a 150 m one.
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        if (bestLocation == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // getBestProvider may return null or empty when no enabled provider fits, and then
            // bestLocation stays null.
            String provider = mLocationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(provider)) {
                bestLocation = mLocationManager.getLastKnownLocation(provider);
            }

        }


        if (bestLocation != null) {
            //保存到缓存里面
            SpTools.setString(getActivity(), "latitude", bestLocation.getLatitude() + "");
            SpTools.setString(getActivity(), "longitude", bestLocation.getLongitude() + "");
            getP().setLongLati(MMkvManger.getUid(), bestLocation.getLongitude() + "", bestLocation.getLatitude() + "");
            Log.i("dssssss", bestLocation.getLatitude() + "    经度：" + bestLocation.getLongitude());

        } else {
            //定位失败
            getP().getUserList(getActivity(), sex, origin, age);
        }


        return bestLocation;

    }

    private CommonProgressDialog mDialog;

    protected void downloadVideo() {
        // The progress dialog cannot be cancelled by the user and is closed by code on success or
        // failure.
        mDialog = new CommonProgressDialog(getActivity());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        new Thread() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, which Android requires before a Handler can be
                // created on that thread.
                Looper.prepare();
                try {
                    //下载函数
                    String videoUrl = DataCreate.datas.get(curPlayPos).getVideoRes();
                    // Gets the progress dialog along with the URL; the dialog is closed on the UI
                    // thread only after this call returns.
                    DownLoadManager.getFileFromServer(getActivity(), videoUrl, mDialog);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    mDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The failure toast uses the application context and runs on the UI
                            // thread.
                            Toast.makeText(JMRTCInternalUse.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

}
