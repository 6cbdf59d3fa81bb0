/*
 * Holds the server endpoint addresses as public static strings. Most are formed by appending an
 * API path to SERVICE_ADDRESS, and that concatenation runs once, when the class is initialized, in
 * declaration order.
 */
package com.sydedex.im.manager;

/**
 * Fields are not final, so any code can reassign one; assigning SERVICE_ADDRESS after
 * initialization leaves the addresses already built from it unchanged.
 */
public class UrlManager {

    /**
     * The base comes from the sydedex.server system property if set, else the built-in default; it
     * must end with a slash because the paths appended below start without one. Example: a base of
     * B/ makes LOGIN B/api/public/login. It has to stay declared above every field that uses it,
     * since static fields initialize in textual order.
     */
    public static String SERVICE_ADDRESS = System.getProperty("sydedex.server", "https://api.app-server.example/");

    /**
     * These two are fixed strings that do not use SERVICE_ADDRESS, so the system property does not
     * change them.
     */
    public static String yinsizhengce = "https://api.app-server.example/fwtk.php";
    public static String yonghuxieyi = "https://api.app-server.example/yhxy.php";

    /**
     * 注册
     */
    public static String REG = SERVICE_ADDRESS + "api/public/reg";


    /**
     * 查询用户
     */
    public static String CHECK_USER = SERVICE_ADDRESS + "api/public/check_user";

    /**
     * 登录
     */
    public static String LOGIN = SERVICE_ADDRESS + "api/public/login";


    /**
     * 获取初始化设置
     */
    public static String APP_INIT = SERVICE_ADDRESS + "api/public/app_init";


    /**
     * 密码重置
     */
    public static String PASSWORD_ALTER = SERVICE_ADDRESS + "api/public/resetpassword";


    /**
     * 上传图片
     */

    public static String UPLOAD_IMG = SERVICE_ADDRESS + "api/public/upload_img";


    /**
     * 保存用户头像
     */
    public static String SAVE_USERHEADE = SERVICE_ADDRESS + "api/user/set_avatar";


    /**
     * 保存用户昵称
     */
    public static String SAVE_USERName = SERVICE_ADDRESS + "api/user/set_username";

    /**
     * 保存用户签名
     */
    public static String SAVE_USERSign = SERVICE_ADDRESS + "api/user/set_signature";


    /**
     * 保存用户想要与什么样的人做朋友
     */
    public static String SAVE_USERPARTNER = SERVICE_ADDRESS + "api/user/set_sex_partner";


    /**
     * 保存用户想要在哪些场景视频聊天
     */
    public static String SAVE_USERWANT = SERVICE_ADDRESS + "api/user/set_want_live";


    /**
     * 保存用户经常出没的地方
     */
    public static String SAVE_USERPlace = SERVICE_ADDRESS + "api/user/set_often_place";

    /**
     * 保存用户兴趣爱好
     */
    public static String SAVE_USERINTERESTES = SERVICE_ADDRESS + "api/user/set_interests";


    /**
     * 首页列表数据
     */
    public static String INDEX = SERVICE_ADDRESS + "api/index/recommendUserList";


    /**
     * 获取用户详情
     */
    public static String GETUSERSHOW = SERVICE_ADDRESS + "api/user/get_user_show";


    /**
     * 用户点赞接口
     */
    public static String LIKE = SERVICE_ADDRESS + "api/user/follow_add";


    /**
     * 用户超级点赞接口
     */
    public static String SUPER_LIKE = SERVICE_ADDRESS + "api/user/favourite_add";


    /**
     * 用户修改信息接口
     */
    public static String SET_USERINFO = SERVICE_ADDRESS + "api/user/set_userinfo";

    /**
     * 用户获取信息
     */
    public static String GET_USERINFO = SERVICE_ADDRESS + "api/user/get_userinfo";


    /**
     * 获取用户通话记录
     */
    public static String IM_LIST = SERVICE_ADDRESS + "api/im/get_im";


    /**
     * 获取添加小视频
     */
    public static String VIDEO_ADD = SERVICE_ADDRESS + "api/user/video_add";
    /**
     * Same path as VIDEO_ADD, VideoAdd and ADD_VIDEO; all four resolve to one endpoint.
     */
    public static String video_Updata = SERVICE_ADDRESS + "api/user/video_add";
    public static String BGM_URL = SERVICE_ADDRESS + "api/Music/getMusicList";
    public static String GET_RULE = SERVICE_ADDRESS + "api/user/get_rule";


    /**
     * 视频列表
     */
    public static String video_GETVieoList = SERVICE_ADDRESS + "api/index/getVideoList";


    /**
     * 上传小视频
     *
     * @see #video_Updata
     * @see #VIDEO_ADD
     */
    public static String VideoAdd = SERVICE_ADDRESS + "api/user/video_add";


    /**
     * 上传推荐标签
     */
    public static String RULE_ADD = SERVICE_ADDRESS + "api/user/rule_add";


    /**
     * 删除视频
     */
    public static String VideoDelete = SERVICE_ADDRESS + "api/user/video_del";


    /**
     * 调整视频位置
     */
    public static String ADJUST_VIDEO = SERVICE_ADDRESS + "api/user/video_sort_adjust";


    /**
     * 添加视频
     */
    public static String ADD_VIDEO = SERVICE_ADDRESS + "api/user/video_add";

    /**
     * 上传经纬度
     */
    public static String LongLati = SERVICE_ADDRESS + "api/User/setLongLati";


    /**
     * 消耗免费视频或免费语音，开始聊天
     */
    public static String ConsumeFree = SERVICE_ADDRESS + "api/user/consumeFree";


    /**
     * 充值
     */
    public static String AppPay = SERVICE_ADDRESS + "api/Pay/appPay";
    /**
     * gateway and AppPay share the api/Pay prefix, so a change to that path segment must be made
     * in both, as well as in OrderResult.
     */
    public static String gateway = SERVICE_ADDRESS + "api/Pay/gateway";

    /**
     * 投诉
     */
    public static String Accusation = SERVICE_ADDRESS + "api/public/accusation";


    /**
     * 判断用户消费能否私聊
     */
    public static String chat_count = SERVICE_ADDRESS + "api/user/getUserAcc";


    /**
     * 用户私聊容器开始
     */

    public static String getChatInfo = SERVICE_ADDRESS + "api/user/getChatInfo";
    public static String delChatInfo = SERVICE_ADDRESS + "api/user/delChatInfo";


    /**
     * OrderResult and CREATE_ORDER sit under different prefixes, api/Pay and api/goods, though
     * both are built from the same base.
     */
    public static String OrderResult = SERVICE_ADDRESS + "api/Pay/getOrderById";
    public static String CREATE_ORDER = SERVICE_ADDRESS + "api/goods/create_order";
}
