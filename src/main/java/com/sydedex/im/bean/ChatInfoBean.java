package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/getChatInfo: data "yes" when a chat with the user is open, "be_black" when
 * the other side blocked the user, anything else or nothing otherwise.
 */
public class ChatInfoBean extends SMResponse<String> {
}
