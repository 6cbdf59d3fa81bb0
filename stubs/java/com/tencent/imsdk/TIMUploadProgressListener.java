// Stand-in for the Tencent IM SDK (a service, not served): message upload progress listener.
package com.tencent.imsdk;

public interface TIMUploadProgressListener {

    void onMessagesUpdate(TIMMessage msg, int elemIndex, int taskId, int progress);
}
