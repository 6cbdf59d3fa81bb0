/*
 * Static helpers over the app-wide greenDAO session from App.getDaoInstant(): one inserts a video
 * draft, the other loads every stored draft unfiltered.
 */
package com.sydedex.im.db;

import com.sydedex.im.App;

import java.util.List;

public class DbManager {

    public static void saveVideo(VideoDraftEntity videoDraftEntity){
        App.getDaoInstant().getVideoDraftEntityDao().insert(videoDraftEntity);
    }

    public static List<VideoDraftEntity> getVideoList(){
        return App.getDaoInstant().getVideoDraftEntityDao().queryBuilder()
                .build()
                .list();
    }
}
