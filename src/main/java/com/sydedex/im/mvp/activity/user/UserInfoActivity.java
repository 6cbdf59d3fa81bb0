/*
 * Shows a user's profile for the uid passed in the Intent, and lets the logged-in user edit parts
 * of their own. initData sets up a three-column grid of the user's videos with drag-to-reorder,
 * then asks UserInfoPresenter for the profile. setUserInfo fills the views and only then requests
 * the video list, which setUserVideo loads into videoList. Edit taps open EditUserInfoActivity
 * with a request code, and onActivityResult uses that code to pick which text view to update and
 * which presenter save call to make. Editing is offered only when uid equals the uid stored in
 * MMkvManger.
 */
package com.sydedex.im.mvp.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.sydedex.im.EditUserInfoActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.video.VideoDraftActivity;
import com.sydedex.im.mvp.dialog.InputDialog;
import com.sydedex.im.mvp.presenter.UserInfoPresenter;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.view.dragRecyclerView.MyAdapter;
import com.sydedex.im.view.dragRecyclerView.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoActivity extends VBaseActivity<UserInfoPresenter> implements IUserInfoView {
    /**
     * The key "UID" must match the one read in initData.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("UID", uid);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.iv_user_info_image)
    CircleImageView ivUserInfoImage;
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

    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_user_set)
    RelativeLayout rlUserSet;


    /**
     * Given to MyAdapter once in initData and afterwards only changed in place. setUserVideo
     * clears and refills it, and onMove swaps its items; each change is followed by an adapter
     * notify call.
     */
    private List<UserVideoBean.DataBean> videoList = new ArrayList<>();
    private MyAdapter videoAdapter;
    private String uid;
    private boolean isRecord = false;




    @Override
    public void initData(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("UID");
        videoAdapter = new MyAdapter(videoList, UserInfoActivity.this,1);
        rlvUserInfo.setLayoutManager(new GridLayoutManager(this, 3));
        rlvUserInfo.setAdapter(videoAdapter);
        // Taps do nothing. A long press starts a drag by hand through mItemTouchHelper, which is
        // assigned a few lines below and is set by the time any press arrives.
        rlvUserInfo.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvUserInfo) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                mItemTouchHelper.startDrag(vh);
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Built-in long-press drag is off, so drags start only from the long-press handler
                // above.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // The grid set in initData takes the first branch, so items can be dragged in all
                // four directions. Swiping is off in both branches.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override

            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Moves the dragged item by swapping neighbours one step at a time, which shifts
                // the items in between by one. Example: a move from 0 to 2 swaps (0,1) then (1,2),
                // so [A,B,C] becomes [B,C,A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(videoList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(videoList, i, i - 1);
                    }
                }
                // notifyItemMoved lets the grid animate just this move instead of redrawing every
                // item.
                videoAdapter.notifyItemMoved(fromPosition, toPosition);

                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new position.
                return true;
            }

            @Override

            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // The gray highlight is set when a drag begins. IDLE is reported when it ends, and
                // clearView below resets the colour.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//设置拖拽颜色
                }
                super.onSelectedChanged(viewHolder, actionState);

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // A transparent background clears the drag highlight.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);//还原

            }
        });
        mItemTouchHelper.attachToRecyclerView(rlvUserInfo);
        // Only the profile is requested here; the video list is requested from setUserInfo once
        // the profile arrives.
        getP().getUserInfo(uid);
    }

    /**
     * Declared here but assigned in initData. The long-press handler reads it when a press
     * happens, not when the listener is created.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    public UserInfoPresenter newP() {
        return new UserInfoPresenter();
    }

    @Override
    public void setUserInfo(UserInfoBean.DataBean bean) {
        // A null profile leaves the views untouched and also skips the video request below.
        if (bean == null) {
            return;
        }
        videoAdapter.setUserBean(bean);
        // Avatars without "http" in them are treated as server paths and prefixed with
        // UrlManager.SERVICE_ADDRESS; for example "/a.png" loads SERVICE_ADDRESS + "/a.png". An
        // empty or null avatar loads nothing.
        if (!TextUtils.isEmpty(bean.getAvatar())){
            if (!bean.getAvatar().contains("http")){
                Glide.with(UserInfoActivity.this).load(UrlManager.SERVICE_ADDRESS+bean.getAvatar()).into(ivUserInfoImage);
            }else {
                Glide.with(UserInfoActivity.this).load(bean.getAvatar()).into(ivUserInfoImage);
            }

        }
        tvUserName.setText(bean.getUsername());
        tvUserAge.setText(bean.getAge() + "岁");
        tvUserHeight.setText(bean.getHeight() + "cm");
        tvUserWeight.setText(bean.getWeight() + "kg");
        tvUserAddress.setText("" + bean.getOrigin());
        // Occupation, constellation and marriage are joined with two spaces, the same format
        // onActivityResult uses when it rebuilds this line.
        tvUserInfo.setText(bean.getOccupation() + "  " + bean.getConstellation() + "  " + bean.getMarriage());
        // Optional text fields are only overwritten when the value is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(bean.getSignature())) {
            tvUserSignature.setText(bean.getSignature());
        }
        if (!TextUtils.isEmpty(bean.getInterests())) {
            tvUserInterest.setText("" + bean.getInterests());
        }
        if (!TextUtils.isEmpty(bean.getWant_live())) {
            tvUserSettleDown.setText("" + bean.getWant_live());
        }
        if (!TextUtils.isEmpty(bean.getSex_partner())) {
            tvUserHope.setText("" + bean.getSex_partner());
        }
        if (!TextUtils.isEmpty(bean.getOften_place())) {
            tvUserResort.setText("" + bean.getOften_place());
        }
        // An is_vip of 1 shows the purchase-to-end range and the VIP row. Any other value clears
        // the text and hides the row.
        if (bean.getIs_vip() == 1) {
            tvUserVip.setText("会员截止日期 (" + bean.getVip_buy_time() + " - " + bean.getVip_end_tim() + ")");
            llUserVip.setVisibility(View.VISIBLE);
        } else {
            tvUserVip.setText("");
            llUserVip.setVisibility(View.GONE);
        }
        // Videos are fetched for the viewed uid, chained after the profile so the two load in
        // order.
        getP().getUserVideo(uid);
    }

    @Override
    public void setUserVideo(List<UserVideoBean.DataBean> dataBeans) {
        // The list is cleared in every case, so a null or empty reply leaves the grid empty rather
        // than showing old videos.
        if (dataBeans != null && !dataBeans.isEmpty()) {
            Log.i("eeeessss","" + dataBeans.get(0).getAvatar());
        }
        videoList.clear();
        if (dataBeans != null) {
            videoList.addAll(dataBeans);
        }
        videoAdapter.notifyDataSetChanged();

    }

    @Override
    public void saveSuccess() {
    }

    /**
     * Stores the title under the "TITLE" argument key; a null dialog is ignored.
     */
    private void setInputDialogTitle(InputDialog dialog, String title) {
        if (dialog == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        dialog.setArguments(bundle);
    }

    @OnClick({R.id.tv_test,R.id.iv_back, R.id.rl_user_set, R.id.tv_user_signature, R.id.ll_user_vip, R.id.ll_user_interest_set, R.id.ll_user_settle_set, R.id.ll_user_hop_set, R.id.ll_user_resort_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_set:
                // Each edit entry first checks that the profile shown belongs to the logged-in
                // user. For other users the tap does nothing.
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    UserMessageActivity.startReslut(this, uid);
                }
                break;
            case R.id.tv_user_signature:
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    // The last argument (111 to 555 across these cases) is the request code that
                    // onActivityResult switches on to pick the text view and the save call. The
                    // current text of the matching view is passed along.
                    EditUserInfoActivity.start(UserInfoActivity.this, "你有什么话，想对他/她说？", "你有什么话，想对他/她说？", tvUserSignature.getText().toString(), 140, 111);
                }
                break;
            case R.id.ll_user_interest_set:
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    EditUserInfoActivity.start(UserInfoActivity.this, "我的兴趣爱好", "填写我的兴趣爱好", tvUserInterest.getText().toString(), 140, 222);
                }
                break;
            case R.id.ll_user_settle_set:
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    EditUserInfoActivity.start(UserInfoActivity.this, "想去哪里定居", "填写想去哪里定居", tvUserSettleDown.getText().toString(), 140, 333);
                }
                break;
            case R.id.ll_user_hop_set:
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    EditUserInfoActivity.start(UserInfoActivity.this, "希望你的另一半", "填写希望你的另一半", tvUserHope.getText().toString(), 140, 444);
                }
                break;
            case R.id.ll_user_resort_set:
                if (TextUtils.equals(uid, MMkvManger.getUid())) {
                    EditUserInfoActivity.start(UserInfoActivity.this, "经常出没的地方", "填写经常出没的地方", tvUserResort.getText().toString(), 140, 555);
                }
                break;
            case R.id.tv_test:
                VideoDraftActivity.start(UserInfoActivity.this);
                break;
        }
    }

    @BindView(R.id.ll_user_resort_set)
    LinearLayout llUserResortSet;
    @BindView(R.id.ll_user_hop_set)
    LinearLayout llUserHopSet;
    @BindView(R.id.ll_user_interest_set)
    LinearLayout llUserInterestSet;
    @BindView(R.id.ll_user_settle_set)
    LinearLayout llUserSettleSet;
    @BindView(R.id.ll_user_vip)
    LinearLayout llUserVip;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch order matters. Request 100 with result 100 is handled first, and any other
        // request with result 100 falls to the field switch. Request 111 reaches the last branch
        // only with result 111.
        if (requestCode == 100 && resultCode == 100) {
            // Header fields are replaced straight from the returned extras rather than refetched;
            // the avatar is reloaded only when "head" is non-empty.
            if (data != null) {
                tvUserAge.setText(data.getStringExtra("age") + "岁");
                tvUserWeight.setText(data.getStringExtra("weight") + "kg");
                tvUserHeight.setText(data.getStringExtra("height") + "cm");
                tvUserAddress.setText((data.getStringExtra("place")));
                tvUserName.setText(data.getStringExtra("username"));
                tvUserInfo.setText(data.getStringExtra("job") + "  " + data.getStringExtra("constellation") + "  " + data.getStringExtra("marriage"));
                if (!TextUtils.isEmpty(data.getStringExtra("head")))
                    Glide.with(UserInfoActivity.this).load(data.getStringExtra("head")).into(ivUserInfoImage);
               

            }
        } else if (resultCode == 100) {
            switch (requestCode) {
                case 111:
                    //个性签名
                    if (data != null) {
                        tvUserSignature.setText(data.getStringExtra("content"));
                    }
                    // The save runs even when data is null, sending whatever the view shows.
                    // Example: content "hi" sets tvUserSignature to "hi", then calls
                    // saveUserSign(uid, "hi").
                    getP().saveUserSign(uid, tvUserSignature.getText().toString());
                    break;
                case 222:
                    //兴趣爱好
                    if (data != null) {
                        tvUserInterest.setText(data.getStringExtra("content"));
                    }
                    getP().saveUserInterests(uid, tvUserInterest.getText().toString());
                    break;
                case 333:
                    if (data != null) {
                        tvUserSettleDown.setText(data.getStringExtra("content"));
                    }
                    getP().saveUserWant(uid, tvUserSettleDown.getText().toString());
                    //想去哪里定居
                    break;
                case 444:
                    //希望你的另一半
                    if (data != null) {
                        tvUserHope.setText(data.getStringExtra("content"));
                    }
                    getP().saveUserPartner(uid, tvUserHope.getText().toString());
                    break;
                case 555:
                    if (data != null) {
                        tvUserResort.setText(data.getStringExtra("content"));
                    }
                    getP().saveUserPlace(uid, tvUserResort.getText().toString());
                    //填写经常出没的地方
                    break;
            }

        } else if (requestCode == 111 && resultCode == 111) {
            // Reloads videos for the stored logged-in uid, not the uid field.
            getP().getUserVideo(MMkvManger.getUid());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new Intent, videos reload for the logged-in uid
        // unless the "caogao" extra is true. The uid field is not reread from the new Intent.
        if (!intent.getBooleanExtra("caogao", false)) {
            getP().getUserVideo(MMkvManger.getUid());
        }
    }

    private void uploadUserExInfo() {
    }

}
