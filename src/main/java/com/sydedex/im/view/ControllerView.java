/*
 * The constructor inflates the layout into this view, finds the avatar and the three action views,
 * and makes this view their single click handler. setVideoData fills the avatar, nickname and text
 * from a VideoBean. onClick maps each of the four views to one listener method, and the listener
 * can be set or replaced at any time.
 */
package com.sydedex.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.utils.OnVideoControllerListener;

/**
 * Overlay on a feed video: the poster's avatar, like, super chat and share buttons on the right,
 * nickname and text at the bottom. Clicks go to the OnVideoControllerListener.
 */
public class ControllerView extends RelativeLayout implements View.OnClickListener {

    private CircleImageView ivHead;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvShare;
    private TextView tvNickname;
    private TextView tvContent;
    private OnVideoControllerListener listener;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout's views as children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_controller, this);
        ivHead = findViewById(R.id.iv_controller_head);
        tvLike = findViewById(R.id.tv_controller_like);
        tvComment = findViewById(R.id.tv_controller_comment);
        tvShare = findViewById(R.id.tv_controller_share);
        tvNickname = findViewById(R.id.tv_controller_nickname);
        tvContent = findViewById(R.id.tv_controller_content);
        ivHead.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    /**
     * Shows the video's user (avatar and nickname) and its text.
     */
    public void setVideoData(VideoBean videoBean) {
        VideoBean.UserBean userBean = videoBean.getUserBean();
        // Glide shows the default head drawable until the avatar has loaded.
        Glide.with(getContext()).load(userBean.getHead()).placeholder(R.drawable.jmui_head_icon).into(ivHead);
        // A nickname abc is shown as @abc.
        tvNickname.setText("@" + userBean.getNickName());
        tvContent.setText(videoBean.getContent());
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setListener do nothing.
        if (listener == null) {
            return;
        }
        // Views are matched by reference, so only the four wired views reach the listener;
        // tvComment calls onCommentClick.
        if (v == ivHead) {
            listener.onHeadClick();
        } else if (v == tvLike) {
            listener.onLikeClick();
        } else if (v == tvComment) {
            listener.onCommentClick();
        } else if (v == tvShare) {
            listener.onShareClick();
        }
    }
}
