/*
 * Sends a new video's uid, cover URL, video URL, description and id to the server in one POST.
 * Success notifies the attached view; failure shows the error text as a short toast.
 */
package com.sydedex.im.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.view.IPublishOrDraftView;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.util.Map;
import java.util.TreeMap;

public class PublishOrDraftPresenter extends VBasePresent<IPublishOrDraftView> {
    public void VideoAdd(String uid, String coverURL, String videoURL, String desc, String videoId){
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("coverURL", coverURL);
        map.put("videoURL", videoURL);
        map.put("desc", desc);
        map.put("videoId", videoId);

        newOkGoUtils.getInstance().okGoPost(UrlManager.VideoAdd, map, new okGoListenter() {
            @Override
            public void onSuccess(String result) {


                // Any exception thrown while notifying the view is caught and dropped, so the
                // success callback never throws outward.
                try {
                    getV().videoAddSuccuss();

                } catch (Exception e) {

                }

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }
}
