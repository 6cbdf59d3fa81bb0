package com.sydedex.im.mvp.view;

/**
 * View of the about screen; the presenter reports nothing back to it.
 */
public interface IAboutUsView {
}
