// Stand-in for the Tencent IM SDK (a service, not served): a conversation as passed to refresh listeners; the app reads nothing from it.
package com.tencent.imsdk;

public class TIMConversation {
}
