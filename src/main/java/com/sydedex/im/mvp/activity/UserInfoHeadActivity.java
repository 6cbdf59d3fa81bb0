/*
 * Shows a user's profile, chosen by the "UID" extra, together with a three-column grid of that
 * user's videos. initData builds the grid over videoList and asks the UserInfoPresenter for the
 * profile. The presenter answers through setUserInfo, which fills the avatar and text views and
 * only then requests the videos, which arrive in setUserVideo. onActivityResult rewrites the shown
 * fields from result extras, and onNewIntent appends one video built from the new intent's extras.
 * videoList is the list given to the adapter, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.sydedex.im.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.ui.companent.CircleImageView;

import com.bumptech.glide.Glide;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.dialog.InputDialog;
import com.sydedex.im.mvp.presenter.UserInfoPresenter;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.sydedex.im.view.dragRecyclerView.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料界面页
 */
public class UserInfoHeadActivity extends VBaseActivity<UserInfoPresenter> implements IUserInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rlv_user_info)
    RecyclerView rlvUserInfo;
    @BindView(R.id.iv_user_info_image)
    CircleImageView ivUserInfoImage;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.tv_user_interest)
    TextView tvUserInterest;
    @BindView(R.id.tv_user_settle_down)
    TextView tvUserSettleDown;
    @BindView(R.id.tv_user_hope)
    TextView tvUserHope;
    @BindView(R.id.tv_user_resort)
    TextView tvUserResort;
    @BindView(R.id.rl_user_set)
    RelativeLayout rlUserSet;
    @BindView(R.id.ll_user_interest_set)
    LinearLayout llUserInterestSet;
    @BindView(R.id.ll_user_settle_set)
    LinearLayout llUserSettleSet;
    @BindView(R.id.ll_user_hop_set)
    LinearLayout llUserHopSet;
    @BindView(R.id.ll_user_resort_set)
    LinearLayout llUserResortSet;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.ll_user_vip)
    LinearLayout llUserVip;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    @BindView(R.id.iv_user_into)
    ImageView iv_user_into;

    /**
     * Created in initData; setUserInfo, setUserVideo and onNewIntent all assume initData has
     * already run.
     */
    private MyAdapter videoAdapter;
    /**
     * The same list object is handed to the adapter and is only cleared and refilled in place,
     * never replaced, so the adapter always sees the current content.
     */
    private List<UserVideoBean.DataBean> videoList = new ArrayList<>();
    private boolean isRecord = false;

    /**
     * Opens this screen for the given uid, which initData reads back from the "UID" extra.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserInfoHeadActivity.class);
        intent.putExtra("UID", uid);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        iv_user_into.setVisibility(View.GONE);
        // A launch without the extra leaves uid null, and that null is what gets passed to
        // getUserInfo and later to getUserVideo.
        uid = getIntent().getStringExtra("UID");
        videoAdapter = new MyAdapter(videoList, UserInfoHeadActivity.this, 2);

        rlvUserInfo.setLayoutManager(new GridLayoutManager(UserInfoHeadActivity.this, 3));
        rlvUserInfo.setAdapter(videoAdapter);

        getP().getUserInfo(uid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter newP() {
        return new UserInfoPresenter();
    }

    /**
     * Set in initData, then reused for the video request in setUserInfo and onActivityResult and
     * as the owner of videos added in onNewIntent.
     */
    private String uid;

    private void uploadUserExInfo() {

    }

    @Override
    public void saveSuccess() {

    }

    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void setUserInfo(UserInfoBean.DataBean userBean) {
        // A null bean leaves the screen unchanged and also skips the video request at the end, so
        // the grid stays empty.
        if (null == userBean) return;
        videoAdapter.setUserBean(userBean);
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            // contains rather than startsWith: any avatar value with "http" anywhere is loaded as
            // is. Any other value is treated as a path and prefixed with
            // UrlManager.SERVICE_ADDRESS, so "/a.jpg" becomes SERVICE_ADDRESS + "/a.jpg".
            if (!userBean.getAvatar().contains("http")) {
                Glide.with(this).load(UrlManager.SERVICE_ADDRESS + userBean.getAvatar()).into(ivUserInfoImage);
            } else {
                Glide.with(this).load(userBean.getAvatar()).into(ivUserInfoImage);
            }
        }

        tvUserName.setText(userBean.getUsername());
        tvUserAge.setText(userBean.getAge() + "岁");
        tvUserHeight.setText(userBean.getHeight() + "cm");
        tvUserWeight.setText(userBean.getWeight() + "kg");
        // Concatenating with "" turns a null origin into the text "null" instead of failing.
        tvUserAddress.setText("" + userBean.getOrigin());
        // Three values joined by two spaces each; any null part shows up as "null" in the text.
        tvUserInfo.setText(userBean.getOccupation() + "  " + userBean.getConstellation() + "  " + userBean.getMarriage());
        // These optional fields are written only when non-empty, so otherwise the view keeps
        // whatever text the layout gave it.
        if (!TextUtils.isEmpty(userBean.getSignature())) {
            tvUserSignature.setText(userBean.getSignature());
        }

        if (!TextUtils.isEmpty(userBean.getInterests())) {
            tvUserInterest.setText("" + userBean.getInterests());
        }

        if (!TextUtils.isEmpty(userBean.getWant_live())) {
            tvUserSettleDown.setText("" + userBean.getWant_live());
        }

        if (!TextUtils.isEmpty(userBean.getSex_partner())) {
            tvUserHope.setText("" + userBean.getSex_partner());
        }

        if (!TextUtils.isEmpty(userBean.getOften_place())) {
            tvUserResort.setText("" + userBean.getOften_place());
        }

        // Both branches hide llUserVip, and the non-VIP branch also blanks tvUserVip.
        if (userBean.getIs_vip() == 1) {
            llUserVip.setVisibility(View.GONE);

        } else {
            tvUserVip.setText("");
            llUserVip.setVisibility(View.GONE);
        }
        // The videos are requested only after the profile has arrived, giving the order
        // getUserInfo, setUserInfo, getUserVideo, setUserVideo.
        getP().getUserVideo(uid);
    }

    @Override
    public void setUserVideo(List<UserVideoBean.DataBean> data) {
        // Clearing first makes a repeated delivery replace the grid rather than duplicate it, and
        // null data yields an empty grid.
        videoList.clear();
        if (null != data) {
            videoList.addAll(data);
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Puts title under "TITLE" in a fresh Bundle, which replaces any arguments the dialog already
     * had; a null dialog is ignored.
     */
    private void setInputDialogTitle(InputDialog dialog, String title) {
        if (null == dialog) return;
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        dialog.setArguments(args);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // iv_back is the only id routed here, and its click closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result both 100 carry a full set of header fields. Unlike setUserInfo, age
        // gets no unit suffix here, and the avatar is loaded exactly as given, without the
        // SERVICE_ADDRESS prefix.
        if (requestCode == 100 && resultCode == 100) {
            if (null != data) {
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
            // Any other request that returns result 100 carries one edited text under "content".
            // The request code picks the view: 111 signature, 222 interest, 333 settle down, 444
            // hope, 555 resort. Other codes do nothing.
            switch (requestCode) {
                case 111:
                    if (null != data) {
                        tvUserSignature.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 222:
                    if (null != data) {
                        tvUserInterest.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 333:
                    if (null != data) {
                        tvUserSettleDown.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 444:
                    if (null != data) {
                        tvUserHope.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
                case 555:
                    if (null != data) {
                        tvUserResort.setText(data.getStringExtra("content"));
                    }
                    uploadUserExInfo();
                    break;
            }
        } else if (requestCode == 111 && resultCode == 111) {
            // Reached only for request 111 with result 111, because result 100 is caught above; it
            // asks the presenter for the video list again.
            getP().getUserVideo(uid);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "caogao" extra counts as false, so the video is appended; only an explicit
        // true skips it.
        boolean caogao = intent.getBooleanExtra("caogao", false);
        if (!caogao) {
            // Builds the grid item locally from the intent's extras instead of reloading, and adds
            // it after the existing videos.
            UserVideoBean.DataBean videoBean = new UserVideoBean.DataBean();
            videoBean.setDesc(intent.getStringExtra("desc"));
            videoBean.setUid(uid);
            videoBean.setPic_url(intent.getStringExtra("coverURL"));
            videoBean.setVideo_url(intent.getStringExtra("videoURL"));
            videoBean.setVideoid(intent.getStringExtra("videoId"));
            videoList.add(videoBean);
            videoAdapter.notifyDataSetChanged();
        }
    }
}
