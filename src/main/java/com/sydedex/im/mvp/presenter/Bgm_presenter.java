/*
 * Fetches a paged BGM list from the server for the view, marks entries already saved on the
 * device, and downloads single files while reporting progress. Download callbacks go to one
 * registered LoadBgmListener, tagged with the entry's position. A successful download writes its
 * local path into the default MMKV store, and getLocalPath later reads that store back to fill
 * localPath and status. The listener field is shared between the setter and the download callbacks
 * and guarded by the presenter's own monitor.
 */
package com.sydedex.im.mvp.presenter;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.mmkv.MMKV;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.NetWork.Bean.SMResponse;
import com.sydedex.im.bean.NewBean.BgmBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.video.TCBGMDownloadProgress;
import com.sydedex.im.mvp.view.Bgm_View;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Bgm_presenter extends VBasePresent<Bgm_View> {
    private static String TAG = Bgm_presenter.class.getSimpleName();
    /**
     * This one listener receives the callbacks of every download. It is read and written only
     * while holding the presenter's monitor.
     */
    private Bgm_presenter.LoadBgmListener mLoadBgmListener;

    /**
     * Posts page_size and page_num to BGM_URL. On success the parsed data list goes straight to
     * the view; on failure the only result is a toast with the reason.
     */
    public void Bgm_GetData(String page_size, String page_num) {
        Map<String, String> params = new TreeMap<>();
        params.put("page_size", page_size);
        params.put("page_num", page_num);

        newOkGoUtils.getInstance().okGoPost(UrlManager.BGM_URL, params, new okGoListenter() {
            @Override
            public void onSuccess(String msg) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic
                // SMResponse<List<DataBean>> type, which a plain class literal would lose to
                // erasure.
                SMResponse<List<BgmBean.DataBean>> response = gson.fromJson(
                        msg,
                        new TypeToken<SMResponse<List<BgmBean.DataBean>>>() {
                        }.getType()
                );


                List<BgmBean.DataBean> list = response.getData();
                getV().GetBgmListSuccess(list);
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showShort(reason);
            }
        });
    }


    /**
     * Fills localPath for each entry from the default MMKV store, keyed by music name with an
     * empty-string default. A second pass then sets status to 3 for entries whose stored path is
     * non-empty. A null or empty list is left untouched. For example, an entry whose name was
     * saved by downloadBgmInfo gets that path and status 3, while one never saved gets an empty
     * path and keeps its status.
     */
    public void getLocalPath(ArrayList<BgmBean.DataBean> BgmList) {
        if (BgmList == null || BgmList.size() == 0) {
            return;
        }
        for (BgmBean.DataBean Bgm : BgmList) {
            Bgm.localPath = MMKV.defaultMMKV().getString(Bgm.getMusic_name(), "");
        }
        for (BgmBean.DataBean Bgm : BgmList) {
            if (!Bgm.localPath.equals("")) {
                Bgm.status = 3;
            }
        }
    }

    public String GetMusicCunLenght(String loaclPath) {
        MediaPlayer player = new MediaPlayer();
        player.release();

        return "00" + ":" + "00";
    }

    /**
     * Synchronized so the download callbacks, which copy the field under the same lock, see the
     * latest listener.
     */
    public synchronized void setOnLoadBgmListener(LoadBgmListener listener) {
        mLoadBgmListener = listener;
    }

    public interface LoadBgmListener {
        void onDownloadProgress(int position, int progress);

        void onBgmDownloadSuccess(int position, String bgmFilePath);

        void onDownloadFail(int position, String message);
    }


    /**
     * 下载BGM文件，成功后将本地路径按文件名存入MMKV
     *
     * @param bgmFileName         BGM 文件名
     * @param position
     * @param localFilePath
     */
    public void downloadBgmInfo(final String bgmFileName, final int position, String localFilePath) {
        // Each call builds its own downloader for one file. position is echoed back in every
        // listener call so the receiver can match the callbacks to an entry.
        TCBGMDownloadProgress bgmDownloader = new TCBGMDownloadProgress(bgmFileName, position, localFilePath);
        bgmDownloader.start(new TCBGMDownloadProgress.Downloadlistener() {
            @Override
            public void onDownloadSuccess(String localFilePath) {
                TXCLog.i(TAG, "onDownloadSuccess, filePath = " + localFilePath);
                // The listener is copied under the lock and called outside it, so the listener's
                // own code runs without holding the presenter's monitor.
                LoadBgmListener listener;
                synchronized (Bgm_presenter.this) {
                    listener = mLoadBgmListener;
                }
                if (listener != null) {
                    listener.onBgmDownloadSuccess(position, localFilePath);
                }

                synchronized (Bgm_presenter.this) {
                    // The path is stored under bgmFileName, but getLocalPath looks paths up by
                    // getMusic_name, so it finds this entry only when the caller passed the music
                    // name here. The write comes after the listener call, so the listener runs
                    // before the path is persisted.
                    MMKV.defaultMMKV().encode(bgmFileName, localFilePath);
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                TXCLog.i(TAG, "onDownloadProgress, progress = " + progress);

                LoadBgmListener listener;
                synchronized (Bgm_presenter.this) {
                    listener = mLoadBgmListener;
                }
                if (listener != null) {
                    listener.onDownloadProgress(position, progress);
                }
            }

            @Override
            public void onDownloadFail(String msg) {
                LoadBgmListener listener;
                synchronized (Bgm_presenter.this) {
                    listener = mLoadBgmListener;
                }
                if (listener != null) {
                    listener.onDownloadFail(position, msg);
                }
            }
        });
    }
}
