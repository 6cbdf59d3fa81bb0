/*
 * Static lists without locking: every screen shares and changes the same instances for the whole
 * process.
 */
package com.sydedex.im.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's data, shared by its screens: the videos in feed order and their users.
 */
public class DataCreate {

    public static List<VideoBean> datas = new ArrayList<>();

    public static List<VideoBean.UserBean> userList = new ArrayList<>();
}
