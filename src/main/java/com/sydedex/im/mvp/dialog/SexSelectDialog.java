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

    private OnSexSelectListener listener;

    public void showDialog(FragmentManager manager, OnSexSelectListener listener) {
        this.listener = listener;
        show(manager, "SexSelectDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_sex_select);
        dialog.findViewById(R.id.tv_sex_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0, "男");
            }
        });
        dialog.findViewById(R.id.tv_sex_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1, "女");
            }
        });
        dialog.findViewById(R.id.tv_sex_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 从底部弹出, full width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
