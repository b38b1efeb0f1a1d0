/*
 * Inflates the video edit page and binds seven of its views to fields: the title bar parts, the
 * player, the frame list and the two-sided range bar. Nothing else happens in init, so none of
 * these views gets data, a video or a listener here.
 */
package com.pelmevex.app89296.activity.photo.refactor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

/**
 * Video edit page: the video, its frame strip and the range bar under the title bar.
 */
public class NewEditVideoActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    AliyunRenderView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seekBar)
    TwoSideSeekBar seekBar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_video);
        // Must run after setContentView, because ButterKnife looks up each @BindView id in the
        // layout just set; called earlier, it would find none of the ids.
        ButterKnife.bind(this);
    }
}
