// Stand-in for the Tencent IM SDK (a service, not served): a message as passed to upload listeners; the app reads nothing from it.
package com.tencent.imsdk;

public class TIMMessage {
}
