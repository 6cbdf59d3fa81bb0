// Stand-in for UGCKit's RecordDraftManager (not served): the last record draft kept as Gson JSON in SharedPreferences.
package com.tencent.qcloud.ugckit.module.record.draft;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the draft of the last recording: the recorder adds each finished part with saveLastPart,
 * and the app deletes the draft's part files at start. Stored under one key of the "record_draft" preferences.
 */
public class RecordDraftManager {

    private static final String NAME = "record_draft";
    private static final String KEY_LAST = "last_draft";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public RecordDraftManager(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The last draft, or null when none is stored.
     */
    public RecordDraftInfo getLastDraftInfo() {
        String json = sp.getString(KEY_LAST, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, RecordDraftInfo.class);
    }

    /**
     * Appends a recorded part file to the last draft, creating the draft if needed.
     */
    public void saveLastPart(String path) {
        RecordDraftInfo info = getLastDraftInfo();
        if (info == null) {
            info = new RecordDraftInfo();
        }
        RecordDraftInfo.RecordPart part = new RecordDraftInfo.RecordPart();
        part.path = path;
        info.partList.add(part);
        sp.edit().putString(KEY_LAST, gson.toJson(info)).apply();
    }

    /**
     * Forgets the last draft. Its part files are left for the caller to delete.
     */
    public void deleteLastRecordDraft() {
        sp.edit().remove(KEY_LAST).apply();
    }
}
