/*
 * Builds the dialog from the layout and the title stored in its arguments, then routes both
 * buttons to the single listener field. It must be created through newInstance, since
 * onCreateDialog reads the arguments that newInstance sets. showDialog adds it under a fixed tag.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydedex.im.R;

/**
 * Text input dialog, e.g. for the nickname. The title comes from the "TITLE" argument. The
 * buttons only report to the listener; the listener decides when to dismiss, so a caller can keep
 * the dialog open for a value it rejects.
 */
public class InputDialog extends DialogFragment {

    /**
     * Not saved with the fragment: after the system recreates the dialog this is null, and taps do
     * nothing until setListener runs again.
     */
    private OnInputDialogClickListener listener;

    public static InputDialog newInstance(String title) {
        InputDialog dialog = new InputDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        dialog.setArguments(args);
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "InputDialog");
    }

    /**
     * Read when a button is tapped, so it may be set after showDialog.
     */
    public void setListener(OnInputDialogClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_input);
        String title = getArguments().getString("TITLE", "");
        TextView titleTxt = dialog.findViewById(R.id.tv_input_title);
        EditText contentEdit = dialog.findViewById(R.id.et_input_content);
        titleTxt.setText(title);
        // Title 昵称 gives the hint 请输入昵称.
        contentEdit.setHint("请输入" + title);
        dialog.findViewById(R.id.tv_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancel(InputDialog.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no empty check here: a blank entry reaches onClickConfirm as an empty
                // string.
                if (listener != null) {
                    // Surrounding spaces are dropped.
                    listener.onClickConfirm(InputDialog.this, contentEdit.getText().toString().trim());
                }
            }
        });
        return dialog;
    }

    public interface OnInputDialogClickListener {
        void onClickCancel(InputDialog dialog);

        void onClickConfirm(InputDialog dialog, String value);
    }
}
