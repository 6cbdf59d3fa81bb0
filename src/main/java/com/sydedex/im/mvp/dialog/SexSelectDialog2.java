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
        dialog.listener = listener;
        dialog.show(manager, "SexSelectDialog2");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_sex_select2);
        dialog.findViewById(R.id.tv_sex2_unlimited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0, "不限");
            }
        });
        dialog.findViewById(R.id.tv_sex2_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1, "男");
            }
        });
        dialog.findViewById(R.id.tv_sex2_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2, "女");
            }
        });
        dialog.findViewById(R.id.tv_sex2_cancel).setOnClickListener(new View.OnClickListener() {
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

    private void select(int position, String content) {
        dismiss();
        if (listener != null) {
            listener.sexSelect(position, content);
        }
    }

    public interface OnSexSelectListener {
        void sexSelect(int position, String content);
    }
}
