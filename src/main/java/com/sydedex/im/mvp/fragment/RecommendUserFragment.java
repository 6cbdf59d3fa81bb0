/*
 * Shows a vertical, page-by-page video feed for a single user, built from a video list and a
 * profile passed in the fragment arguments. Each page auto-plays as it is selected. The page also
 * offers sharing, downloading, deleting, reporting and opening a chat. It keeps its feed in the
 * static lists of UserDataCreate, and it keeps the current page index in curPlayPos, which every
 * action reads. Starting a chat runs through the presenter: chat info is fetched first, then the
 * remaining super-chat count, and if none is left, a WeChat or Alipay purchase runs and its result
 * comes back through mHandler.
 */
package com.sydedex.im.mvp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import com.sydedex.im.bean.PayBean;
import com.sydedex.im.bean.PayResult;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserDataCreate;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.chat.activity.ChatActivity;
import com.sydedex.im.chat.database.UserEntry;
import com.sydedex.im.chat.entity.Event;
import com.sydedex.im.chat.entity.EventType;
import com.sydedex.im.chat.utils.ToastUtil;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.activity.PlayListActivity;
import com.sydedex.im.mvp.activity.adapter.PopopWindowAdapter;
import com.sydedex.im.mvp.activity.adapter.ShareAdapter;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.dialog.Commom2Dialog;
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
import com.sydedex.im.view.KnowDialog;
import com.sydedex.im.view.PayDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MainPresenter's view, and also as VideoAdapter2's item listener, so both presenter
 * replies and page buttons (share, head, chat) land in this class.
 */
public class RecommendUserFragment extends VBaseFragment<MainPresenter> implements IMainView, VideoAdapter2.OnItemListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_main_message)
    ImageView ivMainMessage;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_user_info)
    ImageView ivUserInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private String age;
    /**
     * Index into UserDataCreate.userdatas of the page now playing. It stays -1 until autoPlayVideo
     * first runs, so the share, chat and download actions depend on a page having started playing.
     */
    private int curPlayPos = -1;
    private int sex = 0;
    private String origin;
    private CommonProgressDialog mDialog;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private VideoAdapter2 adapter;
    private PopupWindow popupWindow;
    private PopopWindowAdapter popopWindowAdapter;
    private List<String> listPop;
    private TextView tvClose;
    private RecyclerView recyclerViewPop;
    private IWXAPI msgApi;
    /**
     * Order id of the latest WeChat payment request, kept static so it can be read outside this
     * fragment instance.
     */
    public static String oid;
    /**
     * Quantity chosen in the pay dialog. mHandler later sends it as buy_num when an Alipay payment
     * succeeds.
     */
    public static int paycounts;
    /**
     * Set to 1 when the payer is a VIP and 0 otherwise. mHandler maps 0 to buy_type "1" and any
     * other value to "3".
     */
    public static int paytype;
    /**
     * The chat target resolved by ConsumeFree. It is only read inside that callback.
     */
    private UserInfo mUserInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the Jzvd player that was playing when the fragment was paused, so returning to
        // the screen continues the video.
        JzvdStd.goOnPlayOnResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current Jzvd player, so audio does not keep running while the fragment is in
        // the background.
        JzvdStd.goOnPlayOnPause();
    }


    /**
     * Binds the adapter to the shared static UserDataCreate.userdatas list. Because of that,
     * entries appended later by loadArgumentVideos only need notify calls, not a new adapter. This
     * method must run before loadArgumentVideos, which notifies this adapter.
     */
    private void setViewPagerLayoutManager() {
        adapter = new VideoAdapter2(getActivity(), UserDataCreate.userdatas);
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(this);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first layout plays the page PlayListActivity.initPos, the same index that
                // loadArgumentVideos scrolls to.
                autoPlayVideo(PlayListActivity.initPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the players only when the page leaving the screen is the one this
                // fragment started. A release of some other page leaves playback alone.
                if (curPlayPos == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the page that is already playing would restart it, so that case
                // returns early.
                if (curPlayPos == position) return;
                autoPlayVideo(position);
            }
        });


        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // When a page scrolls off, its player is released only if it holds the URL now
                // playing and is not in fullscreen. This stops off-screen audio without killing a
                // video the user has expanded.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * Starts the page at position and announces its owner. It uses the first attached child of the
     * RecyclerView as the page to play, so it relies on the pager layout keeping the selected page
     * at child 0. position must be a valid index into UserDataCreate.userdatas, otherwise the get
     * call throws.
     */
    private void autoPlayVideo(int position) {
        // Returns early before layout, or after the view is gone, when there is no child to play.
        if (recyclerView == null || recyclerView.getChildAt(0) == null) {
            return;
        }
        // Stores the player in RecommendFragment's static field, so code outside this fragment can
        // reach the same player.
        RecommendFragment.player = recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
        if (RecommendFragment.player != null) {
            RecommendFragment.player.startVideoAfterPreloading();
        }
        // curPlayPos is set even when no player view was found, so the selected index still tracks
        // the page.
        curPlayPos = position;
        // Posts the page owner on RxBus as a CurUserBean, so subscribers learn whose video is
        // showing.
        RxBus.getDefault().post(new CurUserBean(UserDataCreate.userdatas.get(position).getUserBean()));
    }

    /**
     * Downloads the current page's video on a background thread behind a progress dialog. The
     * dialog is passed to DownLoadManager, and it can't be cancelled by back or an outside touch
     * while the transfer runs.
     */
    protected void downloadVideo() {
        mDialog = new CommonProgressDialog(getActivity());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a Looper, for code on it that needs one (for example a
                // Handler or a Toast created there).
                Looper.prepare();
                try {
                    Log.i("ddddddddd", UserDataCreate.userdatas.get(curPlayPos).getVideoRes());

                    // Blocks this worker thread until DownLoadManager finishes. The dialog is then
                    // dismissed on the UI thread.
                    DownLoadManager.getFileFromServer(getActivity(), UserDataCreate.userdatas.get(curPlayPos).getVideoRes(), mDialog);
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
                            Toast.makeText(JMRTCInternalUse.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();

    }
    /**
     * The what code that marks an Alipay result message sent from getAppPayZhifubao to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the fragment. The Alipay result, produced on a worker thread, is therefore handled on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.shortToast(getActivity(),"支付成功");

                        // After a successful payment, the purchase is reported to
                        // UrlManager.gateway with the user id and quantity. For example, a VIP
                        // (paytype 1) buying 5 sends buy_num "5" and buy_type "3".
                        Map<String, String> params = new TreeMap<>();
                        params.put("uid", MMkvManger.getUid());
                        params.put("buy_num", paycounts + "");
                        if (paytype == 0) {
                            params.put("buy_type", "1");
                        } else {
                            params.put("buy_type", "3");
                        }
                        newOkGoUtils.getInstance().okGoPost(UrlManager.gateway, params, new okGoListenter() {
                            @Override
                            public void onSuccess(String result) {
                                Gson gson = new Gson();
                            }

                            @Override
                            public void onFail(String result) {
                                // If the purchase report fails, the "zhifucome" key is removed.
                                // getAppPay stores that same key.
                                SpTools.removeString(getActivity(), "zhifucome");
                            }
                        });

                    } else {
                        ToastUtil.shortToast(getActivity(),"支付失败");

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }
    /**
     * Holds the open purchase dialog, so getAppPay can dismiss it once the WeChat request has been
     * sent.
     */
    PayDialog payDialog=null;
    @Override
    public void initData(Bundle savedInstanceState) {
        // This screen shows only the back icon, so the message, filter, main-message and user-info
        // icons are hidden.
        ivMessage.setVisibility(View.GONE);
        ivScreen.setVisibility(View.GONE);
        ivMainMessage.setVisibility(View.GONE);
        ivUserInfo.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

        // Registers with WeChat once here, so getAppPay can later send payment requests through
        // msgApi.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Glide.with(getActivity()).load(R.mipmap.ic_back).into(ivUserInfo);
        // Pull-to-refresh and load-more are both off, because the feed is fixed to the videos
        // passed in the arguments.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
        // The adapter must exist before loadArgumentVideos notifies it, so this order is required.
        setViewPagerLayoutManager();
        loadArgumentVideos();


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void getUserListSuccess(List<UserListInfoBean.DataBean> listOrigin) {

    }

    @Override
    public void longLati() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled. The download starts only when the first requested
        // permission was granted; a denial or an empty result does nothing.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo();
            }
        }
    }


    /**
     * Three icons are bound, but only iv_back has a case, and it simply goes back.
     */
    @OnClick({R.id.iv_message, R.id.iv_back,  R.id.iv_main_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Opens the ShareSDK one-key share for one platform, passed by name (WeChat friends or
     * Moments). The share uses the bundled share image and a fixed title and text. Types 1 and 2
     * set the same content, and any other type shares with no title, text or image.
     */
    private void showShare(int type, String platformToShare) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setDisappearShareToast(true);
        oks.setPlatform(platformToShare);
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
        // The share callbacks are empty, so success, error and cancel all pass without feedback.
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


    /**
     * Turns the "videolist" and "bean" arguments into feed entries. Each video gets a VideoBean
     * whose UserBean combines per-video fields (uid, avatar) with profile fields from the single
     * "bean". Both arguments must be present, since data.size() and dataBean are used without null
     * checks.
     */
    public void loadArgumentVideos() {
        ArrayList<UserVideoBean.DataBean> data = getArguments().getParcelableArrayList("videolist");
        UserInfoBean.DataBean dataBean = getArguments().getParcelable("bean");

        // The loop appends to the static lists rather than replacing them, so any entries already
        // in UserDataCreate stay ahead of these.
        for (int i = 0; i < data.size(); i++) {
            UserVideoBean.DataBean bean = data.get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setCoverRes(bean.getPic_url());
            videoBean.setContent(bean.getDesc());
            videoBean.setVideoRes(bean.getVideo_url());
            videoBean.setVideoId(bean.getVideoid());
            videoBean.setDesc(bean.getDesc());
            VideoBean.UserBean userBean = new VideoBean.UserBean();

            userBean.setUid(bean.getUid());
            userBean.setHead(bean.getAvatar());
            userBean.setNickName(dataBean.getUsername());
            userBean.setAge(dataBean.getAge());
            // Sex is set only when the text is digits only. For example, "2" becomes 2, while "M"
            // or an empty value leaves the UserBean's default in place. The isEmpty check matters
            // because isNumeric accepts an empty string.
            if (!TextUtils.isEmpty(dataBean.getSex()) && isNumeric(dataBean.getSex())) {
                userBean.setSex(Integer.parseInt(dataBean.getSex()));
            }
            userBean.setSex_name(dataBean.getSex_name());
            userBean.setHeight(dataBean.getHeight());
            userBean.setWeight(dataBean.getWeight());
            userBean.setIs_marriage(dataBean.getIs_marriage());
            userBean.setMarriage(dataBean.getMarriage());

            userBean.setOccupation(dataBean.getOccupation());
            userBean.setConstellation_code(dataBean.getConstellation_code());
            userBean.setConstellation(dataBean.getConstellation());
            userBean.setOften_place(dataBean.getOrigin());
            userBean.setDistance(dataBean.getDistance());
            userBean.setWorkCount(dataBean.getVideo_count());
            UserDataCreate.userList.add(userBean);
            videoBean.setUserBean(userBean);
            UserDataCreate.userdatas.add(videoBean);
        }
        refreshlayout.setVisibility(View.VISIBLE);
        // The inserted range starts where this batch begins. For example, with 0 existing entries
        // and 3 videos, positions 0 to 2 are inserted. With 2 existing entries and 3 videos,
        // positions 2 to 4 are inserted.
        adapter.notifyItemRangeInserted(UserDataCreate.userdatas.size() - data.size(), data.size());
        adapter.notifyItemRangeChanged(UserDataCreate.userdatas.size() - data.size(), data.size());
        // Jumps to the video picked on the previous screen. onInitComplete then plays this same
        // initPos.
        recyclerView.scrollToPosition(PlayListActivity.initPos);

    }

    /**
     * Returns true when the whole string is made of ASCII digits. Because the pattern uses *, an
     * empty string also matches and returns true. A sign or decimal point, as in "-1" or "1.5",
     * returns false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void payTips(SuperLikeBean.DataBean dataBean) {

    }

    @Override
    public void updateLike(String msg) {

    }

    @Override
    public void updateSuperLike(String msg) {

    }

    /**
     * Decides what a chat request leads to, using the user's quota. With no approved video, it
     * explains the rule and offers to open the own profile. With a free daily chat (day ≥ 1), it
     * offers to chat. With month + time ≤ 0, it opens the purchase dialog. Otherwise it shows the
     * remaining count, so month 2 and time 1 shows 3 left. The chat-offer dialogs call toChat on
     * confirm.
     */
    @Override
    public void getChatCount(ChatCountBean.DataBean data) {

                if (data.getVideo_num() >= 1) {//是否上传视频 先审核 才可以申请超级对话
                    if (data.getDay() >= 1) {    //是否拥有超级对话功能（免费）
                        new CommomDialog(getActivity(), R.style.dialog, "可直接和喜欢的人聊天", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    toChat();
                                }
                            }
                        }).setTitle("平台每天赠送1个超级对话").setPositiveButton("确定").show();
                    } else {
                        if (data.getMonth() + data.getTime() <= 0) {//是否剩余超级聊天次数
                            if ("1".equals(data.getIs_vip())) {//判断是否为VIP
                                // paytype is set before the dialog opens, so mHandler later
                                // reports this purchase with the right buy_type.
                                paytype = 1;
                                payDialog = new PayDialog(context, R.style.dialog,1, "", new PayDialog.OnCloseListener() {
                                    @Override
                                    public void onClickWeixin(int size, String money, String money2) {//购买超级对话 微信
                                        // paycounts is recorded before the order is requested, so
                                        // the success handler can report the quantity. "1" selects
                                        // WeChat; the presenter answers through getAppPay.
                                        paycounts = size;
                                        getP().getAppPay(MMkvManger.getUid(), "1", money, "APP", money2);
                                    }

                                    @Override
                                    public void onClickhifubao(int size, String type, String money2) {//购买超级对话 支付宝
                                        paycounts = size;
                                        // "2" selects Alipay; the presenter answers through
                                        // getAppPayZhifubao with the order string.
                                        getP().getAppPayZhifubao(MMkvManger.getUid(), "2", type, "APP", money2);
                                    }
                                });
                                payDialog.show();


                            } else {
                                paytype = 0;
                                payDialog = new PayDialog(context, R.style.dialog, 0,"",new PayDialog.OnCloseListener() {
                                    @Override
                                    public void onClickWeixin(int size, String money, String money2) {//购买超级对话 微信
                                        paycounts = size;
                                        getP().getAppPay(MMkvManger.getUid(), "1", money, "APP", money2);
                                    }

                                    @Override
                                    public void onClickhifubao(int size, String type, String money2) {//购买超级对话 支付宝
                                        paycounts = size;
                                        getP().getAppPayZhifubao(MMkvManger.getUid(), "2", type, "APP", money2);
                                    }
                                });
                                payDialog.show();

                            }


                        } else {
                            new CommomDialog(getActivity(), R.style.dialog, "超级对话剩余" + (data.getTime() + data.getMonth()) + "个", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        toChat();
                                    }
                                }
                            }).setTitle("确定使用超级对话？").setPositiveButton("确定").show();

                        }
                    }

                } else {
                    // Users without an approved video can't use the feature. Confirming this
                    // dialog opens the user's own profile, where videos are managed.
                    String content="知心人APP，旨在打造一个用短视频方式认识身边人的平台，用户须拍摄短视频，最少1段，最多6段，且无法上传本地他人视频，要求视频是本人且能看到面部，以确保视频的真实性。且必须有审核通过的视频才能进行超级对话功能。";
                    NoVideoTipsDialog noVideoTipsDialog = new NoVideoTipsDialog(content);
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

    @Override
    public void ConsumeFree() {
        // Looks up the chat target's IM account by adding the zxr_ prefix to the page owner's uid.
        // Nothing happens unless the lookup returns status 0.
        JMessageClient.getUserInfo("zxr_" + UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo info) {
                if (status == 0) {
                    mUserInfo = info;
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("targetId", mUserInfo.getUserName());
                    intent.putExtra("targetAppKey", mUserInfo.getAppKey());
                    // The avatar comes from the feed entry at curPlayPos rather than from the IM
                    // profile.
                    intent.putExtra("head", UserDataCreate.userdatas.get(curPlayPos).getUserBean().getHead());
                    // The chat title falls back from the note name to the nickname and then to the
                    // user name, taking the first one that is not empty.
                    String notename = mUserInfo.getNotename();
                    if (TextUtils.isEmpty(notename)) {
                        notename = mUserInfo.getNickname();
                        if (TextUtils.isEmpty(notename)) {
                            notename = mUserInfo.getUserName();
                        }
                    }
                    intent.putExtra("conv_title", notename);

                    startActivity(intent);
                    // When this is a first chat with the user, a local conversation is created and
                    // a createConversation event is posted on EventBus, so listeners can add it to
                    // their list.
                    Conversation conversation = JMessageClient.getSingleConversation(mUserInfo.getUserName(), mUserInfo.getAppKey());
                    if (conversation == null) {
                        conversation = Conversation.createSingleConversation(mUserInfo.getUserName(), mUserInfo.getAppKey());
                        EventBus.getDefault().post(
                                new Event.Builder()
                                        .setType(EventType.createConversation)
                                        .setConversation(conversation)
                                        .build());
                    }
                }
            }
        });
    }

    @Override
    public void videoDelete() {
        // Finishes the host activity with result 111 after the presenter reports the deletion, so
        // the caller gets that result code.
        getActivity().setResult(111);
        getActivity().finish();
    }

    /**
     * Runs after the user confirms a chat in getChatCount. It asks the presenter to spend a super
     * chat on the current page's owner. If the IM session is not yet logged in, it logs in first
     * with the stored registration credentials and only then spends the chat. A failed login only
     * clears the flag, and no chat is spent.
     */
    private void toChat() {
        if (UserManager.IsImlogin) {
            getP().setConsumeFree(MMkvManger.getUid(),UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid());

        }else {
            JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        UserManager.IsImlogin = true;
                        // After login, the own avatar path is cached, or cleared when there is
                        // none, and a local UserEntry row is saved if one does not yet exist for
                        // this user name and app key.
                        UserInfo user = JMessageClient.getMyInfo();
                        File file = user.getAvatarFile();
                        if (file != null) {
                            MMkvManger.setCachedAvatarPath(file.getAbsolutePath());
                        } else {
                            MMkvManger.setCachedAvatarPath(null);
                        }
                        String userName = user.getUserName();
                        Log.e("im用户", user.toString());
                        String appKey = user.getAppKey();
                        UserEntry entry = UserEntry.getUser(userName, appKey);
                        if (null == entry) {
                            entry = new UserEntry(userName, appKey);
                            entry.save();
                        }
                        getP().setConsumeFree(MMkvManger.getUid(),UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid());
                    }else {
                        UserManager.IsImlogin = false;
                    }
                }
            });
        }

    }

    /**
     * Builds the bottom share sheet for the current page. Its grid order decides what each
     * position does: 0 is WeChat friends and 1 is Moments. For the user's own video, 2 is download
     * and 3 is delete; for someone else's video, 2 is report and there is no 3.
     */
    @Override
    public void onShare() {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        RecyclerView rvShare = view.findViewById(R.id.rlv_pop_share);
        TextView tvCancel = view.findViewById(R.id.tv_share_cancel);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "微信好友");
        map.put("icon", R.mipmap.ic_share_wx);
        list.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("name", "朋友圈");
        map1.put("icon",R.mipmap.ic_share_friend);
        list.add(map1);


        // The sheet compares the logged-in uid with the current page owner's uid to choose between
        // the owner actions and the report action.
        if (MMkvManger.getUid().equals(UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid())) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("name", "下载视频");
            map2.put("icon", R.mipmap.ic_share_download);
            list.add(map2);
            Map<String, Object> map3 = new HashMap<>();
            map3.put("name", "删除");
            map3.put("icon", R.mipmap.ic_share_delete);
            list.add(map3);
        } else {

            Map<String, Object> map2 = new HashMap<>();
            map2.put("name", "举报");
            map2.put("icon", R.mipmap.ic_jubao);
            list.add(map2);

        }

        ShareAdapter shareAdapter = new ShareAdapter(list);
        rvShare.setLayoutManager(new GridLayoutManager(context, 3));
        rvShare.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                switch (position) {
                    case 0:
                        showShare(1, Wechat.NAME);
                        dialog.dismiss();
                        break;
                    case 1:
                        showShare(2, WechatMoments.NAME);
                        dialog.dismiss();

                        break;
                    case 2:
                        dialog.dismiss();
                        // Position 2 checks ownership again, using the same test as when the sheet
                        // was built, to tell download from report.
                        if (MMkvManger.getUid().equals(UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid())) {
                            // The download starts at once only when requestStoragePermission
                            // returns false. Otherwise onRequestPermissionsResult starts it after
                            // the permission is granted.
                            if (!PermissionUtil.requestStoragePermission(getActivity())) {
                                downloadVideo();
                            }
                        } else {
                            // The report popup is built on first use and reused afterwards. Later
                            // uses only show it again if it is hidden. The activity window is
                            // dimmed to alpha 0.5 while it is open.
                            if (popupWindow == null) {
                                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_jubao, null);
                                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                params.alpha = 0.5f;
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getActivity().getWindow().setAttributes(params);
                                popupWindow = new PopupWindow(getActivity());
                                popupWindow.setContentView(rootView);
                                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.setTouchable(true);
                                recyclerViewPop = rootView.findViewById(R.id.rv_popupwindow);
                                tvClose = rootView.findViewById(R.id.tv_jubao_close);

                                listPop = new ArrayList<>();
                                listPop.add("广告、营销");
                                listPop.add("诈骗、托儿");
                                listPop.add("色情低俗");
                                listPop.add("恶意骚扰、不文明语言");
                                listPop.add("其他");

                                popopWindowAdapter = new PopopWindowAdapter(getActivity(), listPop);
                                // Tapping a reason closes the popup and asks for confirmation. The
                                // accusation then sends the reporter's uid, the page owner's uid
                                // in two arguments, the reason text taken from listPop by
                                // position, and "2".
                                popopWindowAdapter.setOnItemSelectClickListener(new PopopWindowAdapter.MyItemSelectClickListener() {
                                    @Override
                                    public void onClickItem(int position) {
                                        popupWindow.dismiss();
                                        new CommomSureDialog(context, R.style.dialog, "确定要举报对方？", new CommomSureDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    getP().videoAccusation(getActivity(), MMkvManger.getUid(), UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid(), UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid(), listPop.get(position), "2");
                                                }
                                            }
                                        }).setPositiveButton("确定").show();
                                    }
                                });
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recyclerViewPop.setLayoutManager(layoutManager);
                                recyclerViewPop.setAdapter(popopWindowAdapter);
                                tvClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else if (!popupWindow.isShowing()) {
                                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                params.alpha = 0.5f;
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getActivity().getWindow().setAttributes(params);
                                popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                            // The dismiss listener sets the window alpha back to 1, so closing the
                            // popup by any route restores the normal brightness.
                            if (popupWindow != null) {
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                        params.alpha = 1f;
                                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        getActivity().getWindow().setAttributes(params);
                                    }
                                });
                            }
                        }
                        break;
                    case 3:
                        dialog.dismiss();
                        // Position 3 only exists on the owner's sheet. It closes any open report
                        // popup, then removes the current video.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        // Deletion is allowed only while more than one video is in the feed. With
                        // one video left, a dialog asks the user to keep it. videoDelete runs when
                        // the presenter confirms.
                        if (UserDataCreate.userdatas != null && UserDataCreate.userdatas.size() > 1) {
                            new Commom2Dialog(getActivity(), R.style.dialog, new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        getP().videoDelete(MMkvManger.getUid(), UserDataCreate.userdatas.get(curPlayPos).getVideoId());
                                    }
                                }
                            }).setTitle("确定要删除视频").setPositiveButton("确定").show();
                        } else {
                            new KnowDialog(context, R.style.dialog, "保留一段吧，别都删了...").show();
                        }

                        break;
                    default:
                        break;
                }

            }
        });


        dialog.setContentView(view);
        // Removes the dialog's window padding and pins it full width at the bottom, so the sheet
        // spans the screen edge to edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

    }

    @Override
    public void onHead() {
        // Tapping the avatar on a page just returns to the previous screen, since this feed
        // already belongs to that user.
        getActivity().onBackPressed();
    }

    @Override
    public void onChat() {

        // Starts the chat flow for the current page's owner. The presenter's reply comes back
        // through getChatInfo.
        getP().getChatInfo(MMkvManger.getUid(),UserDataCreate.userdatas.get(curPlayPos).getUserBean().getUid());

    }

    /**
     * Turns the server's WeChat order into a PayReq and sends it through the API registered in
     * initData. It also saves the order id in the static oid and stores "recommenduserfragment"
     * under the "zhifucome" key. payDialog must be set, which happens when the purchase starts
     * from getChatCount.
     */
    @Override
    public void getAppPay(PayBean.DataBean dataBean) {
        PayReq req = new PayReq();
        oid = dataBean.getOrder_id();
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp();
        req.sign = dataBean.getSign();
        msgApi.sendReq(req);
        payDialog.dismiss();
        SpTools.setString(getActivity(), "zhifucome", "recommenduserfragment");

    }

    @Override
    public void getAppPayZhifubao(String dataBean) {
        // The order string from the server goes unchanged into Alipay's payV2.
        final String orderInfo = dataBean;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment finishes, so it runs on its own thread. Its
                // result map is handed to mHandler to be handled there.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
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

    @Override
    public LifecycleTransformer bindLifecycle() {
        return null;
    }

    /**
     * Handles the presenter's chat check. "yes" opens the chat directly through ConsumeFree,
     * logging into IM first if needed. "be_black" shows a toast that the other user has blocked
     * you. Any other reply, including null, falls back to getChatCount, which decides about free,
     * remaining or purchased super chats.
     */
    @Override
    public void getChatInfo(String msg) {
        if (msg!=null){
            if ("yes".equals(msg)){
                if (UserManager.IsImlogin) {
                    ConsumeFree();
                }else {
                    // Same login sequence as in toChat: cache the avatar, ensure a UserEntry row,
                    // then continue. Here it continues to ConsumeFree. On failure, only the login
                    // flag is cleared.
                    JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                UserManager.IsImlogin = true;
                                UserInfo user = JMessageClient.getMyInfo();
                                File file = user.getAvatarFile();
                                if (file != null) {
                                    MMkvManger.setCachedAvatarPath(file.getAbsolutePath());
                                } else {
                                    MMkvManger.setCachedAvatarPath(null);
                                }
                                String userName = user.getUserName();
                                Log.e("im用户", user.toString());
                                String appKey = user.getAppKey();
                                UserEntry entry = UserEntry.getUser(userName, appKey);
                                if (null == entry) {
                                    entry = new UserEntry(userName, appKey);
                                    entry.save();
                                }
                                ConsumeFree();
                            }else {
                                UserManager.IsImlogin = false;
                            }
                        }
                    });
                }
            }else if ("be_black".equals(msg)){
                ToastUtil.shortToast(getActivity(), "对方已将你拉黑");
            }else {
                getP().getChatCount(MMkvManger.getUid());
            }


        }else {
            getP().getChatCount(MMkvManger.getUid());
        }

    }
}
