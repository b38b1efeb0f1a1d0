package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.base.BaseActivity;

public class JoinBoardActivity extends BaseActivity {
    public ImageView backIv;
    public RecyclerView rv;

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
