/*
 * Hosts the app's two main pages in a ViewPager: a recommendation feed at index 0 and the personal
 * home page at index 1. onCreate sets the login flag, starts the IM login through the presenter
 * and removes clip files left by the last recording draft. initData builds the pager and
 * subscribes to MainPageChangeEvent on RxBus so other components can switch pages. On each page
 * change it posts a PauseVideoEvent and stores the index in the static curMainPage. When launched
 * with isRegist true, it shows a tips dialog whose confirm button clears the isEditVideo flag and
 * opens the user's info page.
 */
package com.sydedex.im.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tencent.qcloud.ugckit.module.record.draft.RecordDraftInfo;
import com.tencent.qcloud.ugckit.module.record.draft.RecordDraftManager;
import com.tencent.qcloud.ugckit.utils.ACache;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.rtmp.TXLiveBase;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.ChatCountBean;
import com.sydedex.im.bean.MainPageChangeEvent;
import com.sydedex.im.bean.PauseVideoEvent;
import com.sydedex.im.bean.PayBean;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.mvp.activity.adapter.CommPagerAdapter;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.dialog.NoVideoTipsDialog;
import com.sydedex.im.mvp.fragment.PersonalHomeFragment;
import com.sydedex.im.mvp.fragment.RecommendFragment;
import com.sydedex.im.mvp.presenter.MainPresenter;
import com.sydedex.im.mvp.view.IMainView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.RxBus;
import com.sydedex.im.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MainActivity extends VBaseActivity<MainPresenter> implements IMainView {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Pages in index order; MainPageChangeEvent.getPage() and onPageSelected both use these
     * indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    private RecommendFragment recommendFragment = new RecommendFragment();
    private PersonalHomeFragment personalHomeFragment = new PersonalHomeFragment();
    /**
     * Time of the last back press that showed the exit toast. It is 0 at first, so the first press
     * always passes the EXIT_TIME check.
     */
    private long lastTime;
    /**
     * Window in milliseconds in which a second back press exits.
     */
    private final int EXIT_TIME = 2000;
    private ACache aCache;
    private Subscription pageSubscription;
    /**
     * Index of the page last selected in the pager, static so other classes can read it without a
     * reference to this activity. It stays 0 until onPageSelected fires.
     */
    public static int curMainPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
    /**
     * With isregist true, initData shows the video tips dialog after the pager is set up.
     */
    public static void start(Context context,boolean isregist) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isRegist",isregist);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        aCache = ACache.get(context);
        Log.i("liteavsdk", "liteav sdk version is : " + TXLiveBase.getSDKVersionStr());

        fragments.add(recommendFragment);
        fragments.add(personalHomeFragment);
        // Passes one empty title per fragment.
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"", ""});
        viewPager.setAdapter(pagerAdapter);

        // Any component can switch pages by posting a MainPageChangeEvent, until onDestroy ends
        // the subscription.
        pageSubscription = RxBus.getDefault().toObservable(MainPageChangeEvent.class).subscribe(event -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(event.getPage());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 posts PauseVideoEvent(true) and page 1 posts PauseVideoEvent(false); any
                // other index only updates curMainPage.
                curMainPage = position;
                if (position == 0) {
                    RxBus.getDefault().post(new PauseVideoEvent(true));
                } else if (position == 1) {
                    RxBus.getDefault().post(new PauseVideoEvent(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Defaults to false when launched through start(Context), so the dialog appears only after
        // start(context, true).
        boolean isRegist = getIntent().getBooleanExtra("isRegist", false);


        if (isRegist){


            String text = "知心人APP，旨在打造一个用短视频方式认识身边人的平台，用户须拍摄短视频，最少1段，最多6段，且无法上传本地他人视频，要求视频是本人且能看到面部，以确保视频的真实性。";
            NoVideoTipsDialog dialog = new NoVideoTipsDialog(text);
            dialog.show(getSupportFragmentManager(),"mainactivity");
            dialog.setOnButtonListener(new NoVideoTipsDialog.OnButtonListener() {
                @Override
                public void onSure() {
                    // The flag is cleared in both SpTools and the ACache store, so readers of
                    // either one see false before the info page opens.
                    SpTools.setBoolean(MainActivity.this, "isEditVideo", false);
                    aCache.put("isEditVideo", false);
                    UserInfoActivity.start(MainActivity.this, MMkvManger.getUid());
                }

                @Override
                public void onCancel() {

                }
            });



        }
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    @Override
    protected void onDestroy() {
        // Ends the page-switch subscription made in initData; without it, later
        // MainPageChangeEvents would still reach this destroyed activity's pager.
        pageSubscription.unsubscribe();
        super.onDestroy();
    }




    @Override
    public void onBackPressed() {
        // If more than EXIT_TIME ms have passed, a press on page 1 only returns to page 0 and
        // leaves lastTime alone, while a press on page 0 shows the toast and starts the window.
        // For example, with the toast at t=10000, a press at t=11500 gives 1500 <= 2000 and exits,
        // but a press at t=12500 gives 2500 and shows the toast again.
        if (System.currentTimeMillis() - lastTime > EXIT_TIME) {
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            } else {
                Toast.makeText(this.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void payTips(SuperLikeBean.DataBean data) {

    }

    @Override
    public void videoDelete() {

    }

    @Override
    public void longLati() {

    }

    @Override
    public void getUserListSuccess(List<UserListInfoBean.DataBean> dataBeanList) {

    }

    @Override
    public void updateSuperLike(String msg) {

    }

    @Override
    public void updateLike(String msg) {

    }

    @Override
    public void getChatInfo(String msg) {

    }

    @Override
    public void getChatCount(ChatCountBean.DataBean data) {

    }

    @Override
    public void getAppPay(PayBean.DataBean data) {

    }

    @Override
    public void getAppPayZhifubao(String msg) {

    }

    @Override
    public void ConsumeFree() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the login flag, starts the IM login, calls TCUserMgr.getInstance() with its result
        // discarded, then cleans up old draft clips.
        SpTools.setBoolean(this, "login_zt", true);
        getP().LoginIm(this);
        TCUserMgr.getInstance();
        checkLastRecordPart();
    }

    /**
     * 清除分片临时文件
     */
    private void checkLastRecordPart() {
        // Returns early when there is no last draft or it has no parts. Otherwise it removes the
        // draft record first, then deletes each part's file on its own background thread, so
        // creating the activity does not wait on file I/O.
        RecordDraftManager draftManager = new RecordDraftManager(this);

        RecordDraftInfo lastDraftInfo = draftManager.getLastDraftInfo();
        if (lastDraftInfo == null) {
            return;
        }
        List<RecordDraftInfo.RecordPart> parts = lastDraftInfo.getPartList();
        if (parts == null || parts.size() <= 0) {
            return;
        }
        draftManager.deleteLastRecordDraft();
        for (RecordDraftInfo.RecordPart recordPart : parts) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtils.deleteFile(recordPart.getPath());
                }
            }).start();
        }


    }
}
