/*
 * Shows the text from its arguments with two buttons, each of which dismisses and then calls the
 * matching OnButtonListener method if a listener is set. The text lives in the arguments, so it
 * survives recreation of the fragment; the listener does not.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sydedex.im.R;

/**
 * 温馨提示 shown when the user has no video yet, with 去拍摄 (onSure) and 取消 (onCancel). Either
 * button dismisses it before calling the listener.
 */
public class NoVideoTipsDialog extends DialogFragment {

    /**
     * Null after recreation, in which case the buttons only close the dialog.
     */
    private OnButtonListener onButtonListener;

    /**
     * Needed by the FragmentManager to recreate the dialog; the text is kept in the arguments.
     */
    public NoVideoTipsDialog() {
    }

    /**
     * Only this constructor puts the text into the arguments; the empty one leaves them unset.
     */
    public NoVideoTipsDialog(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    /**
     * Read when a button is tapped, so it may be set after show.
     */
    public void setOnButtonListener(OnButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_no_video_tips);
        TextView contentTxt = dialog.findViewById(R.id.tv_no_video_tips_content);
        contentTxt.setText(getArguments().getString("text"));
        dialog.findViewById(R.id.tv_no_video_tips_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener opens the
                // next screen.
                dismiss();
                if (onButtonListener != null) {
                    onButtonListener.onSure();
                }
            }
        });
        dialog.findViewById(R.id.tv_no_video_tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonListener != null) {
                    onButtonListener.onCancel();
                }
            }
        });
        return dialog;
    }

    public interface OnButtonListener {
        void onSure();

        void onCancel();
    }
}
