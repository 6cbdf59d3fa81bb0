package com.sydedex.im.mvp.view;

/**
 * View of the welcome screen; the presenter reports nothing back to it.
 */
public interface IWelcomeView {
}
