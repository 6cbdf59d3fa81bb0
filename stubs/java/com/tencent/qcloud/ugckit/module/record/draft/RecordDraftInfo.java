// Stand-in for UGCKit's RecordDraftInfo (not served): the last recording's part files, stored as JSON by RecordDraftManager.
package com.tencent.qcloud.ugckit.module.record.draft;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制草稿：按录制顺序排列的分段文件
 */
public class RecordDraftInfo {

    List<RecordPart> partList = new ArrayList<>();

    public List<RecordPart> getPartList() {
        return partList;
    }

    /**
     * One recorded segment file.
     */
    public static class RecordPart {

        String path;

        public String getPath() {
            return path;
        }
    }
}
