/*
 * Shows the user's collections, switching one container between an all-items list and a folder
 * list. A logged-out user is sent to LoginActivity and this activity finishes without building
 * views, so the bound fields stay null. Otherwise initViews sets the layout, loads the all-items
 * fragment and binds the views. The two tab labels recolour themselves and reload their fragment
 * as root. The new-collect label opens a dialog for creating a folder.
 */
package com.pelmevex.app89296.activity.My;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.fragment.CollectFolderFragment;
import com.pelmevex.app89296.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.dialog.collect.NewCollectorFolderDialog;

import account.UserManager;

public class MyCollectionActivity extends BaseActivity {

    public static final String logTag = "MyCollectionActivity";

    @BindView(R.id.coll_title)
    TextView collTitle;
    //返回按钮
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_folder)
    TextView tvFolder;
    @BindView(R.id.tv_new_collect)
    TextView tvNewCollect;
    /**
     * Created once in initViews and reused on every click of the all tab.
     */
    public MyCollectFragment collectFragment;//所有收藏
    /**
     * Created lazily on the first folder tab click and reused afterwards.
     */
    public CollectFolderFragment folderFragment;//收藏夹


    @Override
    public void init(Bundle savedInstanceState) {

        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            initViews();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_personal_collection);
        // The all-items fragment is the starting page and is kept in collectFragment for later tab
        // switches.
        loadRootFragment(R.id.fragment_container,collectFragment = new MyCollectFragment());

        setSlideBack();
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; the listeners below need the bound fields.
        ButterKnife.bind(this);
        collTitle.setText("我的收藏");
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUniversalTitle(collTitle);
        //所有收藏
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab turns blue (#ff4b8dff) and the other turns dark grey (#222222).
                tvFolder.setTextColor(Color.parseColor("#222222"));
                tvAll.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container,collectFragment);
            }
        });
        //收藏夹
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a single folder fragment instance however often the tab is clicked.
                if(folderFragment==null){
                    folderFragment = new CollectFolderFragment();
                }
                tvAll.setTextColor(Color.parseColor("#222222"));
                tvFolder.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container,folderFragment);
            }
        });
        tvNewCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewCollectorFolderDialog(mContext, null).show();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Back press finishes the activity directly, without the base activity's default handling.
        finish();
    }
}
