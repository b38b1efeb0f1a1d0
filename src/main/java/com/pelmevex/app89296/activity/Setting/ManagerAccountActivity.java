/*
 * Lists the locally saved login accounts and lets the user delete one by swiping it. loadAccounts
 * builds the adapter from AccountUtils, first saving the signed-in user if that user is missing
 * from the saved list. initView then attaches that adapter, the swipe menu and this activity as
 * the menu click listener, so init must call the two in that order. Deleting another account
 * removes it from the database and the list at once, while deleting the row at the adapter's
 * current position goes through logout. Event-bus callbacks keep the adapter in step with login
 * and account changes, and leaving after a change restarts MainTabActivity.
 */
package com.pelmevex.app89296.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Setting.adapter.AccountManagerAdapter;
import com.pelmevex.app89296.js.system.SystemCookieUtil;
import com.pelmevex.app89296.util.AccountUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import dialog.LoadingDialogFactory;

import java.util.List;

import event.AccountChangedEvent;

import settings.AppSettings;

import state.StateManager;

import account.UserManager;

import userdb.UserLoginDbManager;

public class ManagerAccountActivity extends BaseActivity implements OnSwipeMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    public AccountManagerAdapter accountAdapter;
    public LinearLayoutManager layoutManager;
    public ProgressDialog progressDialog;
    /**
     * Only rows whose view type is 1 get a menu, and any other view type gets no swipe action. The
     * menu holds a single red delete item, 70 dp wide.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (viewType == 1) {
                int width = DensityUtils.dp2px(mContext, 70.0f);

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)))
                        .setText("删除")
                        .setTextColor(Color.WHITE)//字体颜色
                        .setTextSize(16) //字体大小
                        .setWidth(width)
                        .setHeight(-1); // 高度铺满
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
            }
        }
    };

    /**
     * Relies on loadAccounts having created accountAdapter and layoutManager first; if called
     * earlier, the recycler view would receive null.
     */
    private void initView() {
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);

        // The progress dialog is created once here and reused by every logout attempt.
        progressDialog = LoadingDialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    private void loadAccounts() {
        accountAdapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        // If the signed-in uid has no saved entry, the current user's entity is stored first, when
        // there is one. The list is then read again so that the user appears in it.
        List<UserLoginEntity> userLoginEntities = AccountUtils.getLoginUsers();

        if (AccountUtils.getLoginUser(UserManager.getInstance().getUid()) == null) {
            if (UserManager.getInstance().getUserLoginEntity() != null) {
                AccountUtils.saveLoginUser(UserManager.getInstance().getUserLoginEntity());
            }
            userLoginEntities = AccountUtils.getLoginUsers();
        }

        accountAdapter.setAccounts(userLoginEntities);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);

        // This registration is matched by the unregister in onDestroy. The onEvent methods below
        // are called only while the activity is registered.
        MyApplication.getBus().register(this);
        loadAccounts();
        initView();
    }

    @Override
    public void onBackPressed() {
        // If the adapter reports an account change, the main tab screen is restarted with
        // restart=true before this screen finishes; otherwise back only finishes.
        if (accountAdapter != null && accountAdapter.isAccountChanged()) {
            // 跳到首页
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reloads the full account list from storage whenever user info is updated.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        List<UserLoginEntity> userLoginEntities = AccountUtils.getLoginUsers();
        accountAdapter.setAccounts(userLoginEntities);
    }

    /**
     * Marks the newly logged-in uid in the list, then refreshes the shared state.
     */
    public void onEventMainThread(LoginEvent event) {
        int uid = event.getUid();
        accountAdapter.setLoggedInUid(uid);
        StateManager.getInstance().refresh();
    }

    /**
     * Moves the selection to the position carried by the event.
     */
    public void onEventMainThread(AccountChangedEvent event) {
        int position = event.getPosition();
        accountAdapter.setSelectedAccount(position);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int direction, int menuPosition) {
        menuBridge.closeMenu();
        // Only direction 0 is handled. For any other direction the menu is just closed.
        if (direction == 0) {
            // RecyclerView的Item位置
            int position = adapterPosition - 1;

            // The current-account check compares the raw adapter position, while the list index
            // one lower is what gets passed on, e.g. adapter position 3 becomes index 2.
            if (accountAdapter.getCurrentPosition() == adapterPosition) {
                // 若要删除的是当前用户
                logout(position);
            } else {
                // 删除账号
                UserLoginDbManager.getInstance().deleteUser(accountAdapter.getAccounts().get(position));
                // The entry is removed from the database first and then from the in-memory list,
                // and notifyDataSetChanged redraws all rows.
                accountAdapter.getAccounts().remove(position);
                accountAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Logs out through AccountUtils with a callback that shows the progress dialog on start and
     * dismisses it on success or failure. On success it clears stored user info and cookies,
     * deletes the account at position from the database and restarts the main tab screen. On
     * failure only a toast is shown and nothing is removed.
     */
    public final void logout(final int position) {
        AccountUtils.logoutAccount(new AccountUtils.AccountCheckCallback() {
            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                AppSettings.getInstance().clearUserInfo();
                SystemCookieUtil.removeCookie();
                UserLoginDbManager.getInstance().deleteUser(accountAdapter.getAccounts().get(position));
                // 跳转到首页
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setAppTheme() {

    }
}
