/*
 * Lists background music tracks from the presenter, lets the user download one, and hands the
 * chosen local file back to the screen that opened it. initData builds a RecyclerView over
 * bgminfo_list, asks the presenter for tracks and registers a download listener. Tracks arrive in
 * GetBgmListSuccess, and download progress, success and failure arrive through that listener; each
 * update is applied on the UI thread by list position. A tap on a row's button either starts a
 * download or, for a downloaded track, finishes with the track's position, path and name as the
 * result.
 */
package com.sydedex.im.mvp.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.liteav.basic.log.TXCLog;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.NewBean.BgmBean;
import com.sydedex.im.mvp.activity.adapter.TCMusicAdapter;
import com.sydedex.im.mvp.presenter.Bgm_presenter;
import com.sydedex.im.mvp.view.Bgm_View;
import com.sydedex.im.view.SampleProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgMusicSelectActivity extends VBaseActivity<Bgm_presenter> implements Bgm_View {


    private static String TAG = "BgMusicSelectActivity";
    @BindView(R.id.BGM_back)
    ImageView Bgm_back;
    @BindView(R.id.bgm_recycler_view)
    RecyclerView bgm_recycler_view;

    /**
     * Passed to the adapter when it is created; positions from the adapter and from the
     * presenter's callbacks all index into this list.
     */
    private List<BgmBean.DataBean> bgminfo_list;
    private TCMusicAdapter BGM_adapter;
    private Context mContext;
    private Bgm_presenter.LoadBgmListener mLoadBgmListener;
    @BindView(R.id.tv_bgm_empty)
    TextView tv_bgm_empty;

    /**
     * Launches the screen with no extras; the choice is reported through setResult in
     * backToEditActivity, so a caller that wants it must start this screen for a result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BgMusicSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        mContext = this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_muicselect;
    }

    @Override
    public void initData(Bundle saveInstance) {
        bgminfo_list = new ArrayList<>();
        bgm_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        bgm_recycler_view.addItemDecoration(new SpaceItemDecoration(5));
        BGM_adapter = new TCMusicAdapter(bgminfo_list, context);
        bgm_recycler_view.setAdapter(BGM_adapter);
        BGM_adapter.setOnClickSubItemListener(new TCMusicAdapter.OnClickSubItemListener() {
            @Override
            public void onClickUseBtn(SampleProgressButton button, int position) {
                BgmBean.DataBean tcBgmInfo = bgminfo_list.get(position);
                if (tcBgmInfo.status == 1) {
                    tcBgmInfo.status = 2;
                    BGM_adapter.updateItem(position, tcBgmInfo);
                    downloadMusic(position);
                } else if (tcBgmInfo.status == 3) {
                    backToEditActivity(position, tcBgmInfo.localPath);
                }
            }
        });
        // Requests the track list with the two string arguments passed through as given; the list
        // comes back through GetBgmListSuccess.
        getP().Bgm_GetData("5", "1");
        initListener();
    }


    private void backToEditActivity(int pos, String path) {
        // Detaching first keeps later download callbacks from changing the list of an activity
        // that is finishing.
        getP().setOnLoadBgmListener(null);
        Intent intent = new Intent();
        intent.putExtra("bgm_position", pos);
        intent.putExtra("bgm_path", path);
        intent.putExtra("bgm_name", bgminfo_list.get(pos).getMusic_name());
        // The opener receives result code 1 with the extras bgm_position, bgm_path and bgm_name.
        setResult(1, intent);
        finish();
    }

    @Override
    public Bgm_presenter newP() {
        return new Bgm_presenter();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the presenter stops calling into this activity.
        getP().setOnLoadBgmListener(null);
        super.onDestroy();
    }


    @Override
    public void GetBgmListSuccess(final List<BgmBean.DataBean> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty list changes nothing and leaves the empty-state text as it was. A
                // non-empty one is appended rather than swapped in, so a repeated delivery adds
                // the tracks again.
                if (list.size() > 0) {
                    getP().getLocalPath((ArrayList<BgmBean.DataBean>) list);
                    tv_bgm_empty.setVisibility(View.GONE);
                    bgminfo_list.addAll(list);
                    BGM_adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Starts a download only when the item has no localPath, or when the path no longer names a
     * regular file, in which case the stale path is cleared first. If the file is still there, no
     * download is started.
     */
    private void downloadMusic(int position) {
        BgmBean.DataBean tcBgmInfo = bgminfo_list.get(position);
        TXCLog.i(TAG, "tcBgmInfo name = " + tcBgmInfo.getMusic_name() + ", url = " + tcBgmInfo.getMusic_url());
        if (TextUtils.isEmpty(tcBgmInfo.localPath)) { //判断下载路径是否为空
            getP().downloadBgmInfo(tcBgmInfo.getMusic_name(), position, tcBgmInfo.getMusic_url());
            tcBgmInfo.status = 2;
            tcBgmInfo.progress = 0;
            BGM_adapter.updateItem(position, tcBgmInfo);
        } else {
            File file = new File(tcBgmInfo.localPath);
            if (!file.isFile()) {
                tcBgmInfo.localPath = "";
                tcBgmInfo.status = 2;
                tcBgmInfo.progress = 0;
                BGM_adapter.updateItem(position, tcBgmInfo);
                getP().downloadBgmInfo(tcBgmInfo.getMusic_name(), position, tcBgmInfo.getMusic_url());
            }
        }
    }

    private void initListener() {
        mLoadBgmListener = new Bgm_presenter.LoadBgmListener() {
            @Override
            public void onBgmDownloadSuccess(final int position, final String filePath) {
                try {
                    // Waits 200 ms on whichever thread reports success before posting the update;
                    // an interrupt is only printed.
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BgmBean.DataBean tcBgmInfo = bgminfo_list.get(position);
                        // Setting status 3 with filePath is what makes the next tap on this row
                        // return the file instead of downloading it.
                        tcBgmInfo.status = 3;
                        tcBgmInfo.localPath = filePath;
                        BGM_adapter.updateItem(position, tcBgmInfo);
                    }
                });
            }

            @Override
            public void onDownloadFail(final int position, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BgmBean.DataBean tcBgmInfo = bgminfo_list.get(position);
                        // A failure returns the row to status 1 with zero progress, so the same
                        // button starts a new download.
                        tcBgmInfo.status = 1;
                        tcBgmInfo.progress = 0;
                        BGM_adapter.updateItem(position, tcBgmInfo);
                        Toast.makeText(context, getResources().getString(R.string.bgm_select_activity_download_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(int position, final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //根据position显示下载进度
                        BgmBean.DataBean tcBgmInfo = bgminfo_list.get(position);
                        tcBgmInfo.status = 2;
                        tcBgmInfo.progress = progress;
                        BGM_adapter.updateItem(position, tcBgmInfo);
                    }
                });
            }
        };
        // Registered after the list request; download callbacks start only once a row's button
        // begins a download.
        getP().setOnLoadBgmListener(mLoadBgmListener);
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;


        public SpaceItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = mSpace;
            outRect.top = 0;
        }
    }

    @Override
    public void AddBgmListSuccess(List<BgmBean.DataBean> list) {
    }
}
