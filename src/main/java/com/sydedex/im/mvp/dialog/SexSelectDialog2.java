/*
 * Builds a three-option sheet through SexSelectDialog.sheet and reports picks by position and
 * label through its own listener type. The static showDialog is the only place that sets the
 * listener, so each call creates a new fragment.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydedex.im.R;

/**
 * Bottom sheet to pick the sex filter: 不限 is position 0, 男 1, 女 2. A pick reports to the
 * listener and closes the sheet; 取消 only closes it.
 */
public class SexSelectDialog2 extends DialogFragment {

    private OnSexSelectListener listener;

    /**
     * Makes and shows a new sheet that reports to listener.
     */
    public static void showDialog(FragmentManager manager, OnSexSelectListener listener) {
        SexSelectDialog2 dialog = new SexSelectDialog2();
        // Assigned before show, so it is present once options can be tapped; it is not saved if
        // the system recreates the fragment.
        dialog.listener = listener;
        dialog.show(manager, "SexSelectDialog2");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return SexSelectDialog.sheet(this, R.layout.dialog_sex_select2, R.id.tv_sex2_cancel,
                new int[]{R.id.tv_sex2_unlimited, R.id.tv_sex2_man, R.id.tv_sex2_woman},
                new String[]{"不限", "男", "女"}, this::select);
    }

    private void select(int position, String content) {
        // Dismisses first, then reports, the same order as in SexSelectDialog.
        dismiss();
        if (listener != null) {
            listener.sexSelect(position, content);
        }
    }

    public interface OnSexSelectListener {
        void sexSelect(int position, String content);
    }
}
