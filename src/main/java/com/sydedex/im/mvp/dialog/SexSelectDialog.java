/*
 * Provides two helpers. sheet wires option views to a callback by position and the cancel view to
 * dismiss; SexSelectDialog2 also uses it. fromBottom pins a dialog to the bottom of the screen at
 * full width; RadioSelectDialog also uses it. This class passes two options to sheet and routes
 * picks through select, which dismisses before calling the listener given to showDialog.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydedex.im.R;

/**
 * Bottom sheet to pick a sex: 男 is position 0, 女 is position 1. A pick reports to the listener
 * and closes the sheet; 取消 only closes it.
 */
public class SexSelectDialog extends DialogFragment {

    /**
     * Set only by showDialog and not saved, so a recreated sheet closes on a pick without
     * reporting it.
     */
    private OnSexSelectListener listener;

    /**
     * The listener is stored before show, so it is in place before any option can be tapped.
     */
    public void showDialog(FragmentManager manager, OnSexSelectListener listener) {
        this.listener = listener;
        show(manager, "SexSelectDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return sheet(this, R.layout.dialog_sex_select, R.id.tv_sex_cancel,
                new int[]{R.id.tv_sex_man, R.id.tv_sex_woman}, new String[]{"男", "女"}, this::select);
    }

    /**
     * A sheet of the fragment's layout whose option views (ids) report their position and label
     * to picked; the cancel view only closes it.
     */
    static Dialog sheet(final DialogFragment fragment, int layout, int cancel, int[] ids, final String[] labels,
                        final OnSexSelectListener picked) {
        Dialog dialog = new Dialog(fragment.requireContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(layout);
        // ids and labels pair by index; if labels is shorter than ids, tapping the extra option
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            // A final copy per pass gives each click listener its own position.
            final int position = i;
            dialog.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked.sexSelect(position, labels[position]);
                }
            });
        }
        dialog.findViewById(cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling picked, so the listener never hears of a cancel.
                fragment.dismiss();
            }
        });
        return fromBottom(dialog);
    }

    /**
     * Shows the dialog from the bottom at full width (从底部弹出); returns it.
     */
    static Dialog fromBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        return dialog;
    }

    private void select(int position, String sex) {
        dismiss();
        if (listener != null) {
            listener.sexSelect(position, sex);
        }
    }

    public interface OnSexSelectListener {
        void sexSelect(int position, String sex);
    }
}
