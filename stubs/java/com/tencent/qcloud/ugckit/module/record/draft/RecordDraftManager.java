// Stand-in for UGCKit's RecordDraftManager (not served): the last record draft kept as Gson JSON in SharedPreferences.
package com.tencent.qcloud.ugckit.module.record.draft;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the draft of the last recording, whose part files the app deletes at start. Stored under one key of the "record_draft" preferences.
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
     * Forgets the last draft. Its part files are left for the caller to delete.
     */
    public void deleteLastRecordDraft() {
        sp.edit().remove(KEY_LAST).apply();
    }
}
