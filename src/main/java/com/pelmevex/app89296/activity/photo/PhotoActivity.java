package com.pelmevex.app89296.activity.photo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Album picker page: its title bar with the preview and commit buttons.
 */
public class PhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_yulan)
    TextView tv_yulan;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
    }
}
