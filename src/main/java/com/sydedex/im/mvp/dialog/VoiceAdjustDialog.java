/*
 * Shows a bottom sheet, run as an activity, with two seek bars and one button, and reports each
 * change to one registered listener. start opens it with a slide-in animation and the overridden
 * finish plays the slide-out. initData makes the window full width at the bottom of the screen and
 * connects both seek bars. Each seek bar reports its progress divided by 100 as a float ratio.
 * Calls are skipped while no listener has been set through setListener.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;

public class VoiceAdjustDialog extends VBaseActivity {

    @BindView(R.id.btn_voice_accon)
    Button btnVoiceAccon;
    @BindView(R.id.sb_voice_orginal)
    SeekBar sbVoiceOrginal;
    @BindView(R.id.sb_voice_music)
    SeekBar sbVoiceMusic;

    /**
     * The context must be an Activity, because it is cast to one to set the enter animation; any
     * other context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VoiceAdjustDialog.class);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_voice_adjust;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Window dialogWindow = getWindow();
        // Removes the decor view's padding so the sheet's content reaches the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is full width and as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        // A tap outside the window finishes the activity through the overridden finish, so the
        // exit animation also plays.
        setFinishOnTouchOutside(true);
        sbVoiceMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Converts progress to a ratio: a progress of 50 gives 0.5 and a progress of
                    // 100 gives 1.0.
                    listener.onMusicChange((float) (progress / 100.0));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbVoiceOrginal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Uses the same progress/100 conversion as the music bar, but reports through
                    // onOrginalChange.
                    listener.onOrginalChange((float) (progress / 100.0));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Starts out null, so seek bar moves and button clicks do nothing until setListener is called.
     */
    private OnVoiceAdjustListener listener;

    public void setListener(OnVoiceAdjustListener listener) {
        this.listener = listener;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_voice_accon)
    public void onViewClicked() {
        if (listener != null) {
            listener.onAcconClick(this);
        }
    }

    /**
     * The two ratio callbacks receive progress/100; onAcconClick receives the dialog instance
     * itself.
     */
    public interface OnVoiceAdjustListener {
        void onOrginalChange(float ratio);

        void onMusicChange(float ratio);

        void onAcconClick(VoiceAdjustDialog adjustDialog);
    }
}
