/*
 * Keeps one app-wide, ordered list of bubble view info objects, reached through getInstance;
 * entries are added, read and removed by position.
 */
package com.sydedex.im.manager;

import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleViewInfo;

import java.util.ArrayList;
import java.util.List;

public class TCBubbleViewInfoManager {

    private static TCBubbleViewInfoManager mManager;
    private List<TCBubbleViewInfo> mList;


    /**
     * Creates the instance on first call, testing for null again while holding the class lock
     * before building it.
     */
    public static TCBubbleViewInfoManager getInstance() {
        if (mManager == null) {
            synchronized (TCBubbleViewInfoManager.class) {
                if (mManager == null) {
                    mManager = new TCBubbleViewInfoManager();
                }
            }

        }
        return mManager;
    }

    private TCBubbleViewInfoManager() {
        mList = new ArrayList<>();
    }

    public void add(TCBubbleViewInfo info) {
        mList.add(info);
    }

    /**
     * Removing shifts later entries down one index; an index outside 0 to size()-1 throws.
     */
    public void remove(int index) {
        mList.remove(index);
    }

    public void clear() {
        mList.clear();
    }

    public TCBubbleViewInfo get(int index) {
        return mList.get(index);
    }

    public int size() {
        return mList.size();
    }

}
