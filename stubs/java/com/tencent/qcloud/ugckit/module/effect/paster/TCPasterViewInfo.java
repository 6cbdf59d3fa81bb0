// Stand-in for UGCKit's TCPasterViewInfo (not served): a sticker entry; the app only keeps these in a list.
package com.tencent.qcloud.ugckit.module.effect.paster;

/**
 * 贴纸信息. TCPasterViewInfoManager stores and returns these entries without reading them.
 */
public class TCPasterViewInfo {
}
