package com.sydedex.im.mvp.view;

/**
 * View of the settings screen; the presenter reports nothing back to it.
 */
public interface ISettingView {
}
