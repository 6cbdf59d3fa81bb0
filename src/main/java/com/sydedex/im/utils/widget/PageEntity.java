package com.sydedex.im.utils.widget;

/**
 * Base type of the data of one page in a paged view. PageViewInstantiateListener receives it,
 * typed as a subclass, when it makes the page's view.
 */
public class PageEntity {
}
