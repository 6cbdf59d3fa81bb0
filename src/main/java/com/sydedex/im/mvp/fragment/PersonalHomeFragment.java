/*
 * Shows the profile page for whichever user arrives as a CurUserBean on the RxBus. Each event
 * scrolls to the top, stores the uid, and gives the video grid a fresh adapter over the cleared
 * shared list. It then asks UserInfoPresenter for the user's profile and videos. The presenter
 * answers through setUserInfo, which fills the text rows and avatar, and through setUserVideo,
 * which refills the list in place. Both callbacks dereference videoAdapter, which exists only
 * after the first event. onActivityResult writes edited values back into the rows, and onDestroy
 * ends the bus subscription.
 */
package com.sydedex.im.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.ui.companent.CircleImageView;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.vizhuo.lib.base.VBaseFragment;
import com.sydedex.im.R;
import com.sydedex.im.bean.CurUserBean;
import com.sydedex.im.bean.MainPageChangeEvent;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.presenter.UserInfoPresenter;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.sydedex.im.utils.RxBus;
import com.sydedex.im.view.dragRecyclerView.MyAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class PersonalHomeFragment extends VBaseFragment<UserInfoPresenter> implements IUserInfoView {
    @BindView(R.id.iv_user_info_image)
    CircleImageView ivUserInfoImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.iv_user_into)
    ImageView iv_user_into;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.nsv_user_scroll)
    NestedScrollView nsv_user_scroll;
    @BindView(R.id.rlv_user_info)
    RecyclerView rlvUserInfo;
    @BindView(R.id.tv_user_interest)
    TextView tvUserInterest;
    @BindView(R.id.tv_user_settle_down)
    TextView tvUserSettleDown;
    @BindView(R.id.tv_user_hope)
    TextView tvUserHope;
    @BindView(R.id.tv_user_resort)
    TextView tvUserResort;
    @BindView(R.id.ll_user_interest_set)
    LinearLayout llUserInterestSet;
    @BindView(R.id.ll_user_settle_set)
    LinearLayout llUserSettleSet;
    @BindView(R.id.ll_user_hop_set)
    LinearLayout llUserHopSet;
    @BindView(R.id.ll_user_resort_set)
    LinearLayout llUserResortSet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fillStatusBarView)
    View fillStatusBarView;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.ll_user_vip)
    LinearLayout llUserVip;
    @BindView(R.id.rl_user_set)
    RelativeLayout rlUserSet;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_test)
    TextView tv_test;
    /**
     * Pixel height measured once in initData and reapplied by the global layout listener.
     */
    private int statusHeight;
    /**
     * The same list instance is handed to every MyAdapter; setUserVideo replaces its contents, so
     * the current adapter sees them after notifyDataSetChanged.
     */
    private List<UserVideoBean.DataBean> videoList = new ArrayList<>();
    private MyAdapter videoAdapter;
    /**
     * Kept so onDestroy can unsubscribe; it stays null if initData never ran.
     */
    private Subscription subscription;
    private ItemTouchHelper mItemTouchHelper;
    private VideoBean.UserBean curUserBean;//个人中心数据
    private String uid;
    private boolean isRecord = false;

    @Override
    public LifecycleTransformer bindLifecycle() {
        return null;
    }

    /**
     * Requests go out through getP(), and results come back through this fragment's IUserInfoView
     * methods.
     */
    @Override
    public UserInfoPresenter newP() {
        return new UserInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillStatusBarView.setVisibility(View.VISIBLE);
        tv_test.setVisibility(View.GONE);
        iv_user_into.setVisibility(View.GONE);
        // Sizes the filler view immediately and stores the height for the listener below.
        statusHeight = getStatusBarHeight(getActivity(), fillStatusBarView);
        // The listener is never removed; it re-applies the height only when a layout pass changed it.
        fillStatusBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = fillStatusBarView.getLayoutParams();
                // The early return skips setLayoutParams when the height already matches, which
                // avoids requesting another layout on every pass.
                if (params.height == statusHeight) return;
                params.height = statusHeight;
                fillStatusBarView.setLayoutParams(params);
            }
        });
        subscription = RxBus.getDefault().toObservable(CurUserBean.class)
                .subscribe(curBean -> {
                    scrollToTop();
                    curUserBean = curBean.getUserBean();
                    uid = curUserBean.getUid();

                    // Clearing the list and attaching a new three-column adapter before the
                    // requests keeps the previous user's videos out of the grid.
                    videoList.clear();
                    videoAdapter = new MyAdapter(videoList,getActivity(),2);
                    rlvUserInfo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    rlvUserInfo.setAdapter(videoAdapter);
                    // These two requests are independent, and nothing shown fixes the order in
                    // which their replies arrive.
                    getP().getUserInfo(uid);
                    getP().getUserVideo(uid);
                });
    }

    private void scrollToTop() {
        nsv_user_scroll.scrollTo(0, 0);
    }


    @Override
    public void setUserInfo(UserInfoBean.DataBean data) {
        // A null reply leaves every view as it was.
        if (data == null) {
            return;
        }
        videoAdapter.setUserBean(data);
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // An avatar without "http" anywhere in it is treated as a relative path, so
            // "img/a.png" loads from UrlManager.SERVICE_ADDRESS + "img/a.png".
            if (!data.getAvatar().contains("http")){
                Glide.with(this).load(UrlManager.SERVICE_ADDRESS+data.getAvatar()).into(ivUserInfoImage);
            }else {
                Glide.with(this).load(data.getAvatar()).into(ivUserInfoImage);
            }

        }
        tvUserName.setText(data.getUsername());
        // Numeric fields are concatenated with a unit suffix, so an age of 25 displays as "25岁".
        tvUserAge.setText(data.getAge() + "岁");
        tvUserHeight.setText(data.getHeight() + "cm");
        tvUserWeight.setText(data.getWeight() + "kg");
        tvUserAddress.setText("" + data.getOrigin());
        tvUserInfo.setText(data.getOccupation() + "  " + data.getConstellation() + "  " + data.getMarriage());
        // Each optional field overwrites its row only when non-empty; otherwise the row keeps its
        // current text, which may come from the previous user.
        if (!TextUtils.isEmpty(data.getSignature())) {
            tvUserSignature.setText(data.getSignature());
        }
        if (!TextUtils.isEmpty(data.getInterests())) {
            tvUserInterest.setText(data.getInterests() + "");
        }
        if (!TextUtils.isEmpty(data.getWant_live())) {
            tvUserSettleDown.setText(data.getWant_live() + "");
        }
        if (!TextUtils.isEmpty(data.getSex_partner())) {
            tvUserHope.setText(data.getSex_partner() + "");
        }
        if (!TextUtils.isEmpty(data.getOften_place())) {
            tvUserResort.setText(data.getOften_place() + "");
        }
        // Both branches hide the VIP row; the non-VIP branch also clears its text.
        if (data.getIs_vip() == 1) {
            llUserVip.setVisibility(View.GONE);
        } else {
            tvUserVip.setText("");
            llUserVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVideo(List<UserVideoBean.DataBean> data) {
        if (data != null && !data.isEmpty()) {
            Log.i("eeeessss",data.get(0).getAvatar());
        }
        // A null list leaves the grid unchanged, while an empty list clears it.
        if (data != null) {
            videoList.clear();
            videoList.addAll(data);
            videoAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.iv_back,R.id.ll_user_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                RxBus.getDefault().post(new MainPageChangeEvent(0));
                break;
        }
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity context, View view) {
        int statusBarHeight = 0;
        if (context != null) {
            //获取status_bar_height资源的ID
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = statusBarHeight;
            view.setLayoutParams(params);
        }
        return statusBarHeight;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 100 restores the basic-info rows from individual extras; the
        // "head" image is loaded as given, without the SERVICE_ADDRESS prefix used in setUserInfo.
        if (requestCode == 100 && resultCode == 100) {
            //基本信息回显
            if (data != null) {
                tvUserAge.setText(data.getStringExtra("age"));
                tvUserWeight.setText(data.getStringExtra("weight") + "kg");
                tvUserHeight.setText(data.getStringExtra("height") + "cm");
                tvUserAddress.setText(data.getStringExtra("place"));
                tvUserName.setText(data.getStringExtra("username"));
                tvUserInfo.setText(data.getStringExtra("job") + "  " + data.getStringExtra("constellation") + "  " + data.getStringExtra("marriage"));
                if (!TextUtils.isEmpty(data.getStringExtra("head"))) {
                    Glide.with(this).load(data.getStringExtra("head")).into(ivUserInfoImage);
                }
            }
        } else if (resultCode == 100) {
            switch (requestCode) {
                case 111:

                    if (data != null) {
                        tvUserSignature.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 222:
                    if (data != null) {
                        tvUserInterest.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 333:
                    if (data != null) {
                        tvUserSettleDown.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 444:
                    if (data != null) {
                        tvUserHope.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 555:
                    if (data != null) {
                        tvUserResort.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
            }
        }

    }

    @Override
    public void saveSuccess() {
    }

    private void uploadUserExInfo() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later CurUserBean posts from reaching this destroyed fragment's
        // views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
