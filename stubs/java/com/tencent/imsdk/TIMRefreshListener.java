// Stand-in for the Tencent IM SDK (a service, not served): conversation refresh listener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {

    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
