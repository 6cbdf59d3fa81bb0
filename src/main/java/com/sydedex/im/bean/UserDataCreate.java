/*
 * Same shape as DataCreate but with separate static lists, so filling the play list leaves the
 * feed untouched.
 */
package com.sydedex.im.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list's data, kept apart from the home feed: one user's videos and their user entries.
 */
public class UserDataCreate {

    public static List<VideoBean> userdatas = new ArrayList<>();

    public static List<VideoBean.UserBean> userList = new ArrayList<>();
}
