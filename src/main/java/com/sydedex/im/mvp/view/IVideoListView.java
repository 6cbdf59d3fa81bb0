package com.sydedex.im.mvp.view;

/**
 * View of a video list; the presenter reports nothing back to it.
 */
public interface IVideoListView {
}
