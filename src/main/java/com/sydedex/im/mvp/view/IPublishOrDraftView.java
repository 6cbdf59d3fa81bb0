package com.sydedex.im.mvp.view;

/**
 * View of the publish screen.
 */
public interface IPublishOrDraftView {
    /**
     * 视频发布成功
     */
    void videoAddSuccuss();
}
