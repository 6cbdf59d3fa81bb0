package com.sydedex.im.utils;

import android.view.View;
import android.view.ViewGroup;

import com.sydedex.im.utils.widget.PageEntity;

/**
 * The type bound lets the caller pass typed page data to instantiateItem without casting.
 */
public interface PageViewInstantiateListener<T extends PageEntity> {

    /**
     * Instantiate item view
     * 实例化展示的view
     * @param container ViewPager
     * @param position  position
     * @param pageEntity item data
     * @return View
     */
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
