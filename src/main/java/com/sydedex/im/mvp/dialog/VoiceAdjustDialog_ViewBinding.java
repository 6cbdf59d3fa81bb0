/*
 * Connects VoiceAdjustDialog's annotated fields and its click handler to views in the layout. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * finds each required view, casts it, and stores it on the target. It also sends debounced button
 * clicks to onViewClicked. unbind clears all three fields and the button listener; a second call
 * throws IllegalStateException because target is already null.
 */
package com.sydedex.im.mvp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class VoiceAdjustDialog_ViewBinding implements Unbinder {
    private VoiceAdjustDialog target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View btnVoiceAcconView;

    public VoiceAdjustDialog_ViewBinding(VoiceAdjustDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceAdjustDialog_ViewBinding(final VoiceAdjustDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btn_voice_accon, "field 'btnVoiceAccon' and method 'onViewClicked'");
        target.btnVoiceAccon = Utils.castView(view, R.id.btn_voice_accon, "field 'btnVoiceAccon'", Button.class);
        btnVoiceAcconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.sbVoiceOrginal = Utils.findRequiredViewAsType(source, R.id.sb_voice_orginal, "field 'sbVoiceOrginal'", SeekBar.class);
        target.sbVoiceMusic = Utils.findRequiredViewAsType(source, R.id.sb_voice_music, "field 'sbVoiceMusic'", SeekBar.class);
    }

    @Override
    public void unbind() {
        VoiceAdjustDialog target = this.target;
        // Nulling target below makes unbind a one-time operation; this check reports a repeated
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnVoiceAccon = null;
        target.sbVoiceOrginal = null;
        target.sbVoiceMusic = null;

        btnVoiceAcconView.setOnClickListener(null);
        btnVoiceAcconView = null;
    }
}
