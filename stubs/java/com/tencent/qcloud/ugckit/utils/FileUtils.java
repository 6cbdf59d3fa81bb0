// Stand-in for UGCKit's FileUtils (not served): file removal used for recorded part files.
package com.tencent.qcloud.ugckit.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Deletes the file at path; true when it was deleted.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
