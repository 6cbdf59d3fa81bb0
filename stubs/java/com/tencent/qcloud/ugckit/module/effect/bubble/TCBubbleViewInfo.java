// Stand-in for UGCKit's TCBubbleViewInfo (not served): a bubble-subtitle entry; the app only keeps these in a list.
package com.tencent.qcloud.ugckit.module.effect.bubble;

/**
 * 气泡字幕信息. TCBubbleViewInfoManager stores and returns these entries without reading them.
 */
public class TCBubbleViewInfo {
}
