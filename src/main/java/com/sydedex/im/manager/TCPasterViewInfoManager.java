/*
 * Holds one app-wide, ordered list of paster view info objects, reached through getInstance and
 * managed by position, with getSize giving the count.
 */
package com.sydedex.im.manager;

import com.tencent.qcloud.ugckit.module.effect.paster.TCPasterViewInfo;

import java.util.ArrayList;
import java.util.List;

public class TCPasterViewInfoManager {

    private static TCPasterViewInfoManager mInstance;
    private List<TCPasterViewInfo> mPasterViewInfoList;


    /**
     * Builds the instance lazily, rechecking for null under the class lock before creating it.
     */
    public static TCPasterViewInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (TCPasterViewInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new TCPasterViewInfoManager();
                }
            }
        }
        return mInstance;
    }

    private TCPasterViewInfoManager() {
        mPasterViewInfoList = new ArrayList<>();
    }

    public void add(TCPasterViewInfo info) {
        mPasterViewInfoList.add(info);
    }

    public void remove(int index) {
        mPasterViewInfoList.remove(index);
    }

    public void clear() {
        mPasterViewInfoList.clear();
    }

    /**
     * Positions run from 0 to getSize()-1; other indices throw IndexOutOfBoundsException.
     */
    public TCPasterViewInfo get(int index) {
        return mPasterViewInfoList.get(index);
    }

    public int getSize() {
        return mPasterViewInfoList.size();
    }

}
